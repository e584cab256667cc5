/*
 * Shows the outcome of a survey from intent extras. An IS_SUCCESS value of exactly "true" shows
 * success text with the current user's full name and the COINS_VALUE count; any other non-null
 * value shows failure text, and a missing value leaves the layout's own text. Tapping the icon
 * closes the screen.
 */
package com.weldatro.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.ui.binding.ContactInfoBinding;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;

public class PolfishActivity extends AppCompatActivity {
    ContactInfoBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_polfish);
        String isSuccess = getIntent().getStringExtra("IS_SUCCESS");
        // Defaults to 0 when the extra is absent, and is shown only on success.
        int coinsValue = getIntent().getIntExtra("COINS_VALUE",0);
        RealmDataStore dataStore = RealmDataStore.getInstance();

        binding.iconView.setOnClickListener(view -> {
            finish();
        });

        if (isSuccess != null) {
            // Exact, case-sensitive match, so "TRUE" or "1" takes the failure branch.
            if (isSuccess.equals("true")) {
                binding.subtitleText.setText(getResources().getString(R.string.survey_success));
                binding.timeText.setTextColor(getResources().getColor(R.color.green_success));
                binding.timeText.setText("Congratulations "+dataStore.getCurrentUserData().getFullName()+"!");
                // For example, a coinsValue of 50 gives "You have just earned 50 Sample App
                // Coins."
                binding.nameText.setText("You have just earned "+coinsValue+" Sample App Coins.");
            } else {
                binding.subtitleText.setText(getResources().getString(R.string.failure_survey));
                binding.timeText.setTextColor(getResources().getColor(R.color.colorRedText));
                binding.timeText.setText("Sorry "+dataStore.getCurrentUserData().getFullName()+"!");
                binding.nameText.setText("You were not successful in completing the Sample App Survey. But don’t worry, you can try again after sometime.");
            }
        }
    }
}
