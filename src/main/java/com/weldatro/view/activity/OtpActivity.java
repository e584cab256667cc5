/*
 * Collects a four-digit code in four single-digit boxes that move focus forward, with the last box
 * or the footer submitting. verifyOtp joins the boxes, rejects fewer than four characters, puts
 * the incoming access token into AppUtils.cachedValue and posts the code with the language. On
 * success the reply's token, or the incoming one if the reply has none, replaces cachedValue and
 * the next screen opens. Otherwise a message is shown and the user can retry.
 */
package com.weldatro.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.common.ApiClient;
import app.ui.binding.ConversationEditBinding;

import com.weldatro.R;
import com.weldatro.model.LoginResponse2;
import com.weldatro.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes the four-digit code sent for a forgotten password (or a forgotten passcode PIN) and
 * checks it with auth/verifyResetOtp. The reply's token opens the password reset, or the PIN
 * reset when is_forgot_password is false.
 */
public class OtpActivity extends AppCompatActivity {

    private ConversationEditBinding binding;
    /**
     * From the "access_token" extra; used as the fallback when the reply carries no token.
     */
    private String accessToken;
    /**
     * With no extras it stays false, which leads to the PIN reset.
     */
    private boolean isForgotPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_sign_up_verify_mobile_number);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            accessToken = extras.getString("access_token");
            isForgotPassword = extras.getBoolean("is_forgot_password");
            if (extras.getString("email") != null)
                binding.tvSubtitle.setText(extras.getString("email"));
        }
        EditText[] digits = {binding.etFirst, binding.etSecond, binding.etThird, binding.etFourth};
        for (int i = 0; i < digits.length; i++) {
            // The last box has no next, so filling it submits instead of moving focus.
            final EditText next = i + 1 < digits.length ? digits[i + 1] : null;
            digits[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                // Reacts only when a box holds exactly one character; clearing a box does nothing
                // and focus never moves back.
                @Override
                public void afterTextChanged(Editable s) {
                    // Each box takes one digit; the last one sends the code.
                    if (s.length() == 1) {
                        if (next != null)
                            next.requestFocus();
                        else
                            verifyOtp();
                    }
                }
            });
        }
        binding.llFooter.setOnClickListener(v -> verifyOtp());
        binding.ibBack.setOnClickListener(v -> finish());
        binding.etFirst.requestFocus();
    }

    private void verifyOtp() {
        String otp = binding.etFirst.getText().toString() + binding.etSecond.getText().toString()
                + binding.etThird.getText().toString() + binding.etFourth.getText().toString();
        // Checks only the joined length, e.g. three filled boxes give "123" and are rejected with
        // invalid_otp.
        if (otp.length() < 4) {
            AppUtils.showSnackbarMessage(this, getString(R.string.invalid_otp));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("otp", otp);
        params.put("language", AppUtils.languageCode);
        // Set before the request; on success it is overwritten with the token chosen below.
        AppUtils.cachedValue = accessToken;
        binding.animView.setVisibility(View.VISIBLE);
        AppUtils.hideKeyboardFromView(this, binding.etFourth);
        ApiClient.getLoggingApiService().verifyResetOtp(params).enqueue(new Callback<LoginResponse2>() {
            @Override
            public void onResponse(Call<LoginResponse2> call, Response<LoginResponse2> response) {
                binding.animView.setVisibility(View.GONE);
                // Success needs HTTP 200 and a body status of 200. HTTP 200 with another status
                // shows the body's message, and any other code shows the parsed error body.
                if (response.code() == 200 && response.body() != null && response.body().getStatus() == 200) {
                    // Falls back to the incoming token if the reply has no data or no token.
                    String token = response.body().getData() != null && response.body().getData().getAccessToken() != null
                            ? response.body().getData().getAccessToken() : accessToken;
                    AppUtils.cachedValue = token;
                    Intent intent;
                    if (isForgotPassword) {
                        intent = new Intent(OtpActivity.this, ResetPasswordActivity.class);
                        intent.putExtra("access_token", token);
                    } else {
                        intent = new Intent(OtpActivity.this, PassCodeActivity.class);
                        // PassCodeActivity receives no token extra, only check 7; the token is
                        // left in AppUtils.cachedValue.
                        intent.putExtra("check", 7);
                    }
                    startActivity(intent);
                    finish();
                } else if (response.code() == 200 && response.body() != null) {
                    AppUtils.showSnackbarMessage(OtpActivity.this, response.body().getMessage());
                } else {
                    AppUtils.showSnackbarMessage(OtpActivity.this, AppUtils.getErrorMessage(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<LoginResponse2> call, Throwable t) {
                // The typed digits stay in the boxes, so the footer can resend them.
                binding.animView.setVisibility(View.GONE);
                AppUtils.showSnackbarMessage(OtpActivity.this, getString(R.string.please_check_internet_connection));
            }
        });
    }
}
