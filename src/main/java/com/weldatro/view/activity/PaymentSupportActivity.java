/*
 * Shows a payment-support screen whose submit action passes the binding and the argument "1" to
 * PaymentSupportSubmitter; the back id closes the activity.
 */
package com.weldatro.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.ui.binding.PinLockBinding;
import app.viewmodel.PaymentSupportSubmitter;

import com.weldatro.R;

public class PaymentSupportActivity extends AppCompatActivity implements View.OnClickListener {
    private PinLockBinding binding;
    private PaymentSupportSubmitter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment_support);
        presenter = new PaymentSupportSubmitter(this, getSupportFragmentManager());
        setClickListeners();
    }

    void setClickListeners() {
        binding.rlContainer.setOnClickListener(this::onClick);
        binding.btnClose.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Listeners are set on rlContainer and btnClose, and
        // any id other than the two cases below is ignored.
        switch (v.getId()) {
            case R.id.imgBtnBack:
                finish();
                break;
            case R.id.RLSubmitRequest:
                presenter.submitSupportRequest(binding, "1");
                break;
        }
    }
}
