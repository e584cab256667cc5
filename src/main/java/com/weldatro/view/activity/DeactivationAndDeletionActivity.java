/*
 * Lets the user pick a reason for deactivating the account. Five rows act as one radio group: each
 * tap stores the matching string in the presenter's title and redraws all five icons so only the
 * tapped one looks selected. setupViews makes "this is temporary" the starting title. The password
 * field is set to masked text. The same passcode-on-resume check as the other screens uses the
 * static MyApplication.isConnected flag, which onPause sets unless leaving by back.
 */
package com.weldatro.view.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.ui.binding.DeactivateAccountBindingBase;
import app.chat.ui.PassCodeFragment;
import app.viewmodel.AccountDeactivationPresenter;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.PasscodeSettings;
import com.weldatro.utils.AppUtils;

public class DeactivationAndDeletionActivity extends AppCompatActivity implements View.OnClickListener {

    public boolean backPressed = false;
    private DeactivateAccountBindingBase binding;

    /**
     * Arguments are in row order: temporary, privacy, spend, don't find, other. Callers pass one
     * selected drawable and four unselected ones.
     */
    private void setRadioIcons
            (int temporaryIcon, int privacyIcon, int spendIcon, int dontFindIcon, int otherIcon) {
        binding.temporaryRadio.setImageDrawable(getResources().getDrawable(temporaryIcon));
        binding.privacyRadio.setImageDrawable(getResources().getDrawable(privacyIcon));
        binding.spendRadio.setImageDrawable(getResources().getDrawable(spendIcon));
        binding.dontFindRadio.setImageDrawable(getResources().getDrawable(dontFindIcon));
        binding.otherRadio.setImageDrawable(getResources().getDrawable(otherIcon));

    }

    private void setupViews() {
        // The presenter must be bound before the title is written to it below.
        binding.setViewModel(new AccountDeactivationPresenter(this));
        binding.executePendingBindings();

        // The password input is masked, and the edit text shows a Done action on the soft
        // keyboard.
        binding.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.passwordEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        binding.passwordEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);

        // All five rows share onClick, which acts only on the view ids named in its switch.
        binding.dontFindRow.setOnClickListener(this::onClick);
        binding.otherRow.setOnClickListener(this::onClick);
        binding.privacyRow.setOnClickListener(this::onClick);
        binding.spendTooMuchRow.setOnClickListener(this::onClick);
        binding.temporaryRow.setOnClickListener(this::onClick);
        // The title starts on the temporary reason until another row is tapped.
        binding.getViewModel().title = getString(R.string.this_is_temporary);

    }

    @Override
    public void onBackPressed() {
        PassCodeFragment passCodeFragment = (PassCodeFragment) getSupportFragmentManager().findFragmentByTag(getString(R.string.pass_code));
        // While the passcode fragment is attached, back is ignored.
        if (passCodeFragment == null) {
            AccountSettingsActivity.exitingApp = false;
            // Setting backPressed keeps onPause from raising MyApplication.isConnected as this
            // screen closes.
            backPressed = true;
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // Each case writes the reason title and marks its own icon. Views with any other id change
        // nothing.
        switch (view.getId()) {
            case R.id.rlPrivacyConcern:
                binding.getViewModel().title = getString(R.string.i_have_a_privacy_concern);
                setRadioIcons
                        (R.drawable.ic_unselected_radio_btn, R.drawable.ic_selected_radio_btn, R.drawable.ic_unselected_radio_btn, R.drawable.ic_unselected_radio_btn,
                                R.drawable.ic_unselected_radio_btn);
                break;
            case R.id.rlSpendTooMuch:
                binding.getViewModel().title = getString(R.string.i_spend_too_much_time_using_babbeu);
                setRadioIcons
                        (R.drawable.ic_unselected_radio_btn, R.drawable.ic_unselected_radio_btn, R.drawable.ic_selected_radio_btn, R.drawable.ic_unselected_radio_btn,
                                R.drawable.ic_unselected_radio_btn);
                break;
            case R.id.rlDontFind:
                binding.getViewModel().title = getString(R.string.i_dont_find_weldatro_useful);
                setRadioIcons
                        (R.drawable.ic_unselected_radio_btn, R.drawable.ic_unselected_radio_btn, R.drawable.ic_unselected_radio_btn, R.drawable.ic_selected_radio_btn,
                                R.drawable.ic_unselected_radio_btn);
                break;
            case R.id.rlOther:
                binding.getViewModel().title = getString(R.string.other);
                setRadioIcons
                        (R.drawable.ic_unselected_radio_btn, R.drawable.ic_unselected_radio_btn, R.drawable.ic_unselected_radio_btn, R.drawable.ic_unselected_radio_btn,
                                R.drawable.ic_selected_radio_btn);
                break;
            case R.id.rlThisTemporary:
                binding.getViewModel().title = getString(R.string.this_is_temporary);
                setRadioIcons
                        (R.drawable.ic_selected_radio_btn, R.drawable.ic_unselected_radio_btn, R.drawable.ic_unselected_radio_btn, R.drawable.ic_unselected_radio_btn,
                                R.drawable.ic_unselected_radio_btn);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_deactivation_and_deletion);
        setupViews();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Only a pause that is not a back exit raises the flag, so returning can ask for the
        // passcode.
        if (!backPressed) {
            MyApplication.isConnected = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PasscodeSettings passcodeSettings = RealmDataStore.getInstance().loadFirstProfile();
        if (MyApplication.isConnected && passcodeSettings != null) {
            // The prompt appears only when the whole app is locked and a passcode or biometrics is
            // enabled.
            if (passcodeSettings.getWholeAppLocked() == 1 &&
                    (passcodeSettings.getPasscodeEnabled() == 1 || passcodeSettings.getBiometricsEnabled() == 1)) {
                AppUtils.showPasscodeIfNeeded(passcodeSettings, this, getSupportFragmentManager(), R.id.rootViewDeletion);
            }
        }

        // Cleared on every resume, so one pause triggers at most one prompt.
        MyApplication.isConnected = false;
    }


}
