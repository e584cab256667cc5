/*
 * Backs the lock settings screen through observable fields for the enable/disable button, the four
 * reminder options and the section visibility. Stored PasscodeSettings are loaded at construction,
 * and the locked look is shown when a passcode or biometrics is on. Enabling goes through a dialog
 * that chooses whole app or archived chats and posts open_pass_code_fragment with a code for the
 * PIN screen. Disabling goes through a confirm dialog that posts code 5. Option clicks and the
 * fingerprint switch save the settings at once.
 */
package app.viewmodel;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.ui.binding.ActionRowBinding;
import app.ui.binding.TwoButtonPanelBinding;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.PasscodeSettings;
import com.weldatro.utils.data.NamedCount;
import com.weldatro.view.activity.AccountSettingsActivity;
import com.weldatro.view.activity.WeldaTroLockActivity;
import com.weldatro.view.activity.DashboardActivity;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class WeldaTroLockViewModel extends BaseObservable {

    /**
     * saveSecurityOption sets exactly one of these true; showDisabledState sets only the stored
     * one.
     */
    public ObservableBoolean option0Selected, option1Selected, option2Selected, option3Selected;
    public ObservableInt optionsVisibility;
    public ObservableBoolean showEnableOption;
    private Context context;
    public ObservableField<String> actionText;
    public ObservableField<Drawable> actionBackground;
    public ObservableBoolean isLockEnabled;
    public ObservableBoolean isDisableVisible;
    private PasscodeSettings userSettings;
    private RealmDataStore realmManager;
    private Dialog securityDialog;
    private WeldaTroLockActivity mActivity;

    public WeldaTroLockViewModel(WeldaTroLockActivity context) {
        this.mActivity = context;
        this.context = context;
        realmManager = RealmDataStore.getInstance();
        // May be null when nothing is stored yet, which the check below allows for.
        userSettings = realmManager.loadFirstProfile();

        actionText = new ObservableField<>(this.context.getResources().getString(R.string.enable));
        actionBackground = new ObservableField<>(this.context.getResources().getDrawable(R.drawable.bg_button_gradiant_blue));
        isLockEnabled = new ObservableBoolean();
        isDisableVisible = new ObservableBoolean();
        option0Selected = new ObservableBoolean();
        option1Selected = new ObservableBoolean();
        option2Selected = new ObservableBoolean();
        option3Selected = new ObservableBoolean();
        optionsVisibility = new ObservableInt(View.GONE);
        showEnableOption = new ObservableBoolean();
        showEnableOption.set(true);

        // Either flag alone is enough to show the locked look.
        if (userSettings != null && (userSettings.getPasscodeEnabled() == 1 || userSettings.getBiometricsEnabled() == 1)){
           showDisabledState();
        }
    }

    /**
     * Selects frequency option 0 and saves it.
     */
    public void onOption0Click(View view) {
        saveSecurityOption(true, false, false, false);
    }

    /**
     * Selects frequency option 1 and saves it.
     */
    public void onOption1Click(View view) {
        saveSecurityOption(false, true, false, false);
    }

    /**
     * Selects frequency option 2 and saves it.
     */
    public void onOption2Click(View view) {
        saveSecurityOption(false, false, true, false);
    }

    /**
     * Selects frequency option 3 and saves it.
     */
    public void onOption3Click(View view) {
        saveSecurityOption(false, false, false, true);
    }

    /**
     * Finishes the lock screen.
     * */
    public void onCloseClick(View view){
        // Clears two static flags on other activities and marks leavingScreen before finishing.
        DashboardActivity.forwardPending = false;
        AccountSettingsActivity.exitingApp = false;
        this.mActivity.leavingScreen = true;
        mActivity.finish();
    }

    /**
     * Method to handle click event of "PassCode" item.
     * Posts an event to open the pass code fragment.
     */
    public void onPassCodeOptionClick(View view) {
        EventBus.getDefault().post(new NamedCount("open_pass_code_fragment", 3));
    }

    /**
     * Method to handle click event of "Add Security" item.
     * Opens up add security dialog.
     */
    public void onAddSecurityClick(View view){
        showSecurityDialog(true);
    }

    public void onToggleClick(View view){
        // The choice rests on the button label: the enable text opens the choice dialog, any other
        // label opens the disable confirmation.
        if (actionText.get().equals(context.getString(R.string.enable)))
            showSecurityDialog(false);
        else showDisableConfirmDialog();
    }

    /**
     * With enableAction true, a row tap edits and saves the loaded settings directly, and the
     * icons first show the stored choice. With false, a tap only posts open_pass_code_fragment
     * with code 0 or 1 and the icons keep their layout defaults.
     */
    private void showSecurityDialog(boolean enableAction) {
        securityDialog = new Dialog(context);
        securityDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActionRowBinding ActionRowBinder = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_add_security, null, false);
        securityDialog.setContentView(ActionRowBinder.getRoot());

        if (enableAction) {
            userSettings = realmManager.loadFirstProfile();
            if (userSettings.getWholeAppLocked() == 1) {
                ActionRowBinder.rightIcon.setVisibility(View.VISIBLE);
                ActionRowBinder.leftIcon.setVisibility(View.GONE);
            } else {
                ActionRowBinder.rightIcon.setVisibility(View.GONE);
                ActionRowBinder.leftIcon.setVisibility(View.VISIBLE);
            }
        }

        // middleLayout and actionButton only close the dialog.
        ActionRowBinder.middleLayout.setOnClickListener((View view) -> securityDialog.cancel());

        ActionRowBinder.actionButton.setOnClickListener((View view) -> securityDialog.cancel());

        // Whole-app row. With enableAction true it saves WholeAppLocked 1 and ArchivedChatsLocked
        // 0; with false it posts code 0.
        ActionRowBinder.bottomLayout.setOnClickListener((View view) -> {
            ActionRowBinder.rightIcon.setVisibility(View.VISIBLE);
            ActionRowBinder.leftIcon.setVisibility(View.GONE);
            securityDialog.cancel();
            if (enableAction) {
                userSettings.setWholeAppLocked(1);
                userSettings.setArchivedChatsLocked(0);
                realmManager.savePasscodeSettings(userSettings);
            } else EventBus.getDefault().post(new NamedCount("open_pass_code_fragment", 0));
        });

        // Archived-chats row, the mirror case: it saves WholeAppLocked 0 and ArchivedChatsLocked
        // 1, or posts code 1.
        ActionRowBinder.topLayout.setOnClickListener((View view) -> {
            ActionRowBinder.rightIcon.setVisibility(View.GONE);
            ActionRowBinder.leftIcon.setVisibility(View.VISIBLE);
            securityDialog.cancel();
            if (enableAction) {
                userSettings.setWholeAppLocked(0);
                userSettings.setArchivedChatsLocked(1);
                realmManager.savePasscodeSettings(userSettings);
            } else EventBus.getDefault().post(new NamedCount("open_pass_code_fragment", 1));
        });

        // The dialog closes only through its own rows or button.
        securityDialog.setCanceledOnTouchOutside(false);
        Objects.requireNonNull(securityDialog.getWindow()).getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        securityDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        securityDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        securityDialog.show();
    }

    /**
     * The stored frequency is the index of the first true flag, checked in order 0 to 3; for
     * example (false, false, true, false) saves 2. The lines before the frequency write back the
     * values already held.
     */
    private void saveSecurityOption(boolean isOption0Selected, boolean isOption1Selected, boolean isOption2Selected, boolean isOption3Selected){
        option0Selected.set(isOption0Selected);
        option1Selected.set(isOption1Selected);
        option2Selected.set(isOption2Selected);
        option3Selected.set(isOption3Selected);
        userSettings.setUserId(userSettings.getUserId());
        userSettings.setWholeAppLocked(userSettings.getWholeAppLocked());
        userSettings.setArchivedChatsLocked(userSettings.getArchivedChatsLocked());
        userSettings.setPasscodeEnabled(userSettings.getPasscodeEnabled());
        userSettings.setBiometricsEnabled(userSettings.getBiometricsEnabled());
        userSettings.setPassCode(userSettings.getPassCode());
        if (isOption0Selected) userSettings.setFrequencySelected(0);
        else if (isOption1Selected) userSettings.setFrequencySelected(1);
        else if (isOption2Selected) userSettings.setFrequencySelected(2);
        else if (isOption3Selected) userSettings.setFrequencySelected(3);
        realmManager.savePasscodeSettings(userSettings);
    }

    /**
     * The fingerprint switch turns biometrics on or off in the lock settings this screen holds, so
     * a later change of another lock setting keeps it.
     */
    public void onFingerprintToggled(boolean enabled) {
        userSettings.setBiometricsEnabled(enabled ? 1 : 0);
        realmManager.savePasscodeSettings(userSettings);
    }

    private void showDisableConfirmDialog(){
        // The negative button posts code 5 to open the PIN screen for disabling; the positive
        // button only closes the dialog.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TwoButtonPanelBinding TwoButtonPanelBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_clear_chat, null, false);
        dialog.setContentView(TwoButtonPanelBinding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        TwoButtonPanelBinding.messageText.setText(context.getString(R.string.disable_weldatro_lock));
        TwoButtonPanelBinding.titleText.setText(context.getString(R.string.you_are_about_to_disable_babble_u_lock));

        TwoButtonPanelBinding.negativeButton.setOnClickListener((View view) -> {
            EventBus.getDefault().post(new NamedCount("open_pass_code_fragment", 5));
            dialog.cancel();
        });

        TwoButtonPanelBinding.positiveButton.setOnClickListener((View view) -> {
            dialog.cancel();
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Switches the screen to its locked look. Only the option matching the stored frequency is
     * checked, so a value outside 0 to 3 checks none.
     */
    public void showDisabledState(){
        // The lock as stored now: the PIN screen has just saved it.
        userSettings = realmManager.loadFirstProfile();
        actionText.set(context.getString(R.string.disable));
        actionBackground.set(context.getResources().getDrawable(R.drawable.bg_button_gradiant_disable));
        isLockEnabled.set(true);
        isDisableVisible.set(true);
        optionsVisibility.set(View.VISIBLE);
        showEnableOption.set(false);
        switch(userSettings.getFrequencySelected()){
            case 0:
                option0Selected.set(true);
                break;
            case 1:
                option1Selected.set(true);
                break;
            case 2:
                option2Selected.set(true);
                break;
            case 3:
                option3Selected.set(true);
                break;
        }
    }

    /**
     * Overwrites the stored settings with a new PasscodeSettings that carries only the current
     * user id. The screen then returns to its unlocked look with the options hidden.
     */
    public void enableLock() {
        userSettings = new PasscodeSettings();
        userSettings.setUserId(String.valueOf(realmManager.getCurrentUserData().getUserId()));
        realmManager.savePasscodeSettings(userSettings);

        actionText.set(context.getString(R.string.enable));
        actionBackground.set(context.getResources().getDrawable(R.drawable.bg_button_gradiant_blue));
        isLockEnabled.set(false);
        isDisableVisible.set(false);
        optionsVisibility.set(View.GONE);
        showEnableOption.set(true);
    }
}
