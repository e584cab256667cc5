package com.weldatro.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.chat.ui.PassCodeFragment;
import app.ui.binding.PlanSelectionBinding;
import app.viewmodel.SettingsPresenter;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.PasscodeSettings;
import com.weldatro.utils.AppUtils;

/**
 * Settings hub: account, chats, notifications, privacy and security, rewards, help, terms and
 * logout, all handled by SettingsPresenter. Sub-screens open over rlSettings.
 */
public class SettingsActivity extends AppCompatActivity {

    /**
     * Set before this screen starts another activity (the presenter and the privacy screen set
     * them), so the pause is not taken for the app going to the background.
     */
    public static boolean leavingToActivity, internalNavigation;
    /**
     * Cleared by the screens opened from here when they are left with back.
     */
    public static boolean childActivityOpen, contactsOpened, internalExit, isSettingsResumed, launchedSubScreen, subSettingsOpen;

    private PlanSelectionBinding binding;
    /**
     * Set only when back finishes the screen, so the pause that follows does not arm the passcode.
     */
    private boolean closing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        SettingsPresenter presenter = new SettingsPresenter(this, getSupportFragmentManager());
        binding.setPresenter(presenter);
        binding.executePendingBindings();
        presenter.setProfileCompletionText(binding.subtitleText);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A pause that is neither a close nor a move to another screen of the app arms the
        // passcode for the next resume.
        if (!closing && !leavingToActivity && !internalNavigation)
            MyApplication.isConnected = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        PasscodeSettings passcodeSettings = RealmDataStore.getInstance().loadFirstProfile();
        // The passcode is shown only when a background pause armed it, a profile is stored, the
        // whole app is locked, and either a PIN or biometrics is on.
        if (MyApplication.isConnected && passcodeSettings != null && passcodeSettings.getWholeAppLocked() == 1
                && (passcodeSettings.getPasscodeEnabled() == 1 || passcodeSettings.getBiometricsEnabled() == 1))
            AppUtils.showPasscodeIfNeeded(passcodeSettings, this, getSupportFragmentManager(), R.id.rlSettings);
        // These are cleared on every resume, whether or not the passcode showed, so one trip to
        // the background asks once. The navigation flags start fresh for the next pause.
        MyApplication.isConnected = false;
        leavingToActivity = false;
        internalNavigation = false;
        isSettingsResumed = true;
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while the passcode is shown, so the lock cannot be skipped.
        if (getSupportFragmentManager().findFragmentByTag(getString(R.string.pass_code)) instanceof PassCodeFragment)
            return;
        // Sub-screens opened over rlSettings are popped first. Only an empty back stack leaves the
        // screen.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            // This must be set before super.onBackPressed(), because finishing pauses the screen
            // and that pause must not arm the passcode.
            closing = true;
            DashboardActivity.forwardPending = false;
            super.onBackPressed();
        }
    }
}
