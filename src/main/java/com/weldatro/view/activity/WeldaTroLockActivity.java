package com.weldatro.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import app.chat.ui.PassCodeFragment;
import app.ui.binding.SettingsBinding3;
import app.viewmodel.WeldaTroLockViewModel;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.PasscodeSettings;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.data.NamedCount;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The passcode lock settings: enable or disable the lock, lock the whole app or the star chats,
 * change the PIN and pick how soon the lock asks again. The PIN is entered in PassCodeFragment.
 */
public class WeldaTroLockActivity extends AppCompatActivity {

    /**
     * Set when the screen is closed on purpose, so the pause does not arm the passcode.
     */
    public boolean leavingScreen;
    private SettingsBinding3 binding;
    private WeldaTroLockViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_babble_ulock);
        viewModel = new WeldaTroLockViewModel(this);
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
        // The fingerprint switch turns biometrics on or off for the stored lock.
        binding.switchEnable.setChecked(RealmDataStore.getInstance().loadFirstProfile().getBiometricsEnabled() == 1);
        binding.switchEnable.setOnCheckedChangeListener((button, checked) -> viewModel.onFingerprintToggled(checked));
        // The listener is registered in onCreate and unregistered in onDestroy, so events also
        // arrive while the screen is stopped.
        EventBus.getDefault().register(this);
    }

    /**
     * open_pass_code_fragment opens the PIN entry for the given mode; after the PIN screen the lock
     * rows follow the new state (enable_layout_visible: lock now off, disable_layout_visible: lock
     * now on).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NamedCount event) {
        if (event.name.equals("open_pass_code_fragment")) {
            PassCodeFragment fragment = new PassCodeFragment();
            Bundle bundle = new Bundle();
            // event.count is passed on as the PIN screen's "check" mode.
            bundle.putInt("check", event.count);
            fragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The PIN entry is added over the whole content view under the pass_code tag and put
            // on the back stack. This way back removes it before leaving the screen.
            transaction.add(android.R.id.content, fragment, getString(R.string.pass_code));
            transaction.addToBackStack(null);
            transaction.commit();
        } else if (event.name.equals("enable_layout_visible")) {
            viewModel.enableLock();
        } else if (event.name.equals("disable_layout_visible")) {
            viewModel.showDisabledState();
            // This pops the PIN entry that open_pass_code_fragment pushed.
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!leavingScreen)
            MyApplication.isConnected = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        PasscodeSettings passcodeSettings = RealmDataStore.getInstance().loadFirstProfile();
        // This is the same check as in SettingsActivity, but the passcode is drawn over the whole
        // content view.
        if (MyApplication.isConnected && passcodeSettings != null && passcodeSettings.getWholeAppLocked() == 1
                && (passcodeSettings.getPasscodeEnabled() == 1 || passcodeSettings.getBiometricsEnabled() == 1))
            AppUtils.showPasscodeIfNeeded(passcodeSettings, this, getSupportFragmentManager(), android.R.id.content);
        // The flag is cleared on every resume, so one return from the background asks only once.
        MyApplication.isConnected = false;
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            // This must be set before super.onBackPressed(), whose finish pauses the screen.
            leavingScreen = true;
            DashboardActivity.forwardPending = false;
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
