/*
 * Shows account settings through data binding to an AccountSettingsClicks item and updates its
 * language value from StringPair events on the EventBus. onPause and onResume work together
 * through MyApplication.isConnected: pausing without leaving sets the flag, and the next resume
 * shows the passcode screen if the stored profile locks the whole app. Back presses are ignored
 * while the passcode fragment is on screen.
 */
package com.weldatro.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.ui.binding.BaseSettingsListBinding;
import app.chat.ui.PassCodeFragment;
import app.viewmodel.AccountSettingsClicks;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.PasscodeSettings;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.data.StringPair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountSettingsActivity extends AppCompatActivity {
    private AccountSettingsClicks pagerAdapter;
    private BaseSettingsListBinding binding;
    /**
     * Static, so it outlives this instance. This class only ever sets it to true.
     */
    public static boolean exitingApp = false;

    /**
     * executePendingBindings applies the new item immediately instead of on the next frame.
     */
    private void setupViewPager() {
        pagerAdapter = new AccountSettingsClicks(this, getSupportFragmentManager());
        binding.setItem(pagerAdapter);
        binding.executePendingBindings();
    }

    @Override
    public void onBackPressed() {
        // While the passcode fragment is found by its tag, back does nothing, so the lock screen
        // cannot be dismissed this way.
        PassCodeFragment fragment = (PassCodeFragment) (getSupportFragmentManager().findFragmentByTag(getString(R.string.pass_code)));
        if (fragment == null) {
            SettingsActivity.subSettingsOpen = false;
            exitingApp = true;
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_account_settings);
        setupViewPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration happens in onStart and lasts until onDestroy, so events arrive while the
        // activity is stopped too.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringPair event) {
        // The first string of the pair becomes the language value shown by the bound item.
        binding.getItem().language.set(event.first);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ask for the passcode again when the activity comes back
        if (!exitingApp) {
            MyApplication.isConnected = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The passcode screen appears only if the flag is set, a profile exists, the whole app is
        // locked, and either passcode or biometrics is on. For example, pausing without exiting
        // sets the flag, and a resume with whole-app lock 1 and passcode 1 shows the screen in
        // rootViewAccount.
        PasscodeSettings pass = RealmDataStore.getInstance().loadFirstProfile();
        if (MyApplication.isConnected && pass != null && pass.getWholeAppLocked() == 1) {
            if ((pass.getPasscodeEnabled() == 1) || (pass.getBiometricsEnabled() == 1)) {
                AppUtils.showPasscodeIfNeeded(pass, AccountSettingsActivity.this, getSupportFragmentManager(), R.id.rootViewAccount);
            }
        }
        // Cleared on every resume, so a later resume without a pause in between does not prompt
        // again.
        MyApplication.isConnected = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground while registration persists, hence the
        // guard.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }
}
