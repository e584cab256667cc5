/*
 * A settings sub-screen that shows the app version and links to the feedback and FAQ screens.
 * isNavigatingAway marks pauses caused by this screen's own navigation, so onPause flags
 * MyApplication.isConnected only for other pauses. onResume then shows the passcode when that flag
 * and the lock settings call for it. Leaving back toward settings also clears
 * SettingsActivity.isSettingsResumed.
 */
package com.weldatro.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.chat.ui.PassCodeFragment;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.PasscodeSettings;
import com.weldatro.utils.AppUtils;

public class HelpAndSupportActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView versionText;
    public boolean isNavigatingAway = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_and_support);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.rlFeedback).setOnClickListener(this);
        findViewById(R.id.rlFAQ).setOnClickListener(this);
        versionText = findViewById(R.id.tvAppVersion);
        // The version name and version code are joined with no separator, so a name "2.1" and a
        // code 15 show as "2.115".
        String versionString = AppUtils.getAppVersionName(this) + AppUtils.getAppVersionCode(this);
        versionText.setText(versionString);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                SettingsActivity.isSettingsResumed = false;
                isNavigatingAway = true;
                finish();
                break;
            case R.id.rlFeedback:
                isNavigatingAway = true;
                Intent feedBackIntent = new Intent(HelpAndSupportActivity.this, FeedbackActivity.class);
                startActivity(feedBackIntent);
                break;
            case R.id.rlFAQ:
                isNavigatingAway = true;
                Intent faqIntent = new Intent(HelpAndSupportActivity.this, PaymentTermsActivity.class);
                // The FAQ reuses PaymentTermsActivity, with a "check" extra set to the FAQ string.
                faqIntent.putExtra("check", getString(R.string.faqs));
                startActivity(faqIntent);
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the passcode fragment exists.
        PassCodeFragment passCodeFragment = (PassCodeFragment) getSupportFragmentManager().findFragmentByTag(getString(R.string.pass_code));
        if (passCodeFragment == null) {
            SettingsActivity.isSettingsResumed = false;
            isNavigatingAway = true;
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause not started by this screen's own navigation flags a passcode check for the
        // next resume.
        if (!isNavigatingAway)
            MyApplication.isConnected = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on every resume so that a later outside pause is flagged again.
        isNavigatingAway = false;
        PasscodeSettings settings = RealmDataStore.getInstance().loadFirstProfile();
        if (MyApplication.isConnected) {
            if (settings != null && settings.getWholeAppLocked() == 1) {
                if (settings.getPasscodeEnabled() == 1 || settings.getBiometricsEnabled() == 1) {
                    AppUtils.showPasscodeIfNeeded(settings, this, getSupportFragmentManager(), R.id.rootViewHelpAndSupport);
                }
            }
        }
        // The flag is consumed here, so only the first resume after a flagged pause can show the
        // passcode.
        MyApplication.isConnected = false;
    }
}
