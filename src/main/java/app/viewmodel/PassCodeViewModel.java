/*
 * Runs a six-digit PIN screen that is hosted either as a fragment (the FormEditBinding
 * constructor) or inside PassCodeActivity (the SettingsBinding4 constructor). The action string
 * given at construction is matched against string resources. It picks the prompt in pinMessage and
 * decides what happens once a PIN matches: the passcode fragment is removed, the secret chats list
 * opens, archived counts are zeroed, or a new PIN can be set. Typed text reaches pinHasher through
 * onPinTextChanged, and onConfirmClick reads it back in two rounds before saving PasscodeSettings.
 * Other screens hear about results through EventBus NamedCount events such as "reset_layout".
 */
package app.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.chat.ui.ChatsFragment;
import app.ui.binding.FormEditBinding;
import app.ui.binding.SettingsBinding4;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.Realm.Conversation;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.ContactModel;
import com.weldatro.model.PasscodeSettings;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.data.NamedCount;
import com.weldatro.view.activity.ForgotPasswordActivity;
import com.weldatro.view.activity.ForwardToActivity;
import com.weldatro.view.activity.PassCodeActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * The bindable state is the two public observable fields, pinMessage and loaderVisibility; the
 * other fields are wiring and PIN state captured at construction.
 */
public class PassCodeViewModel extends Observable {

    /**
     * Used here only to hide the keyboard and to take focus again. Its text is never read, because
     * input arrives through onPinTextChanged.
     */
    private EditText pinField;
    private Context context;
    private FragmentManager fragmentManager;
    public ObservableField<String> pinMessage;
    public ObservableInt loaderVisibility;
    private PasscodeSettings userSettings;
    private RealmDataStore realmManager;
    private Integer userId;
    /**
     * PIN from the first round of onConfirmClick; it stays set after a failed confirmation, so the
     * next attempt is compared with the same value.
     */
    private String firstPin = "";
    /**
     * PIN from the second round, compared with firstPin.
     */
    private String confirmPin = "";
    private Button primaryButton;
    private Button secondaryButton;
    /**
     * Matched with equals against localized resource text, so it must be exactly one of those
     * strings; onBackClick alone uses contains.
     */
    private String passCodeAction = "";
    /**
     * Used only as a holder for the latest typed text, through setPin and getPin.
     */
    private ContactModel pinHasher;
    /**
     * Copied from PassCodeActivity.lockActivity in the second constructor and false for the
     * fragment constructor. When true, back and a successful onVerifyPinWithFlag go through the
     * activity instead of a fragment removal.
     */
    private boolean fromPassCodeActivity = false;

    /**
     * primaryButton receives the binding's cancelButton and secondaryButton its saveButton; the
     * change-PIN path later shows the first and hides the second.
     */
    public PassCodeViewModel(FragmentActivity context, FragmentManager fragmentManager, FormEditBinding formEditBinding, String action) {
        this.fragmentManager = fragmentManager;
        this.context = context;
        pinField = formEditBinding.nameInput;
        primaryButton = formEditBinding.cancelButton;
        secondaryButton = formEditBinding.saveButton;
        passCodeAction = action;
        realmManager = RealmDataStore.getInstance();
        userSettings = realmManager.loadFirstProfile();
        // Requires a current user record; the id is later stored as a string on the settings in
        // onConfirmClick.
        userId = realmManager.getCurrentUserData().getUserId();
        pinHasher = new ContactModel();

        loaderVisibility = new ObservableInt(View.GONE);
        // Default prompt for choosing a new PIN; it stays for any action outside the lists below,
        // for example whole_app.
        pinMessage = new ObservableField<>(MyApplication.getAppContext().getString(R.string.please_enter_six_digit_pin_which_you_will_be_asked_for_register));

        // Each action that needs the existing PIN first gets the enter-passcode prompt. For
        // example, with action equal to the change_pin text, loaderVisibility becomes VISIBLE only
        // when settings exist and their biometrics flag is 1.
        if (action.equals(this.context.getString(R.string.please_enter_passcode_to_proceed))
        || action.equals(this.context.getString(R.string.change_pin))
        || action.equals(this.context.getString(R.string.disable_weldatro_lock))
        || action.equals(this.context.getString(R.string.archive_chat))
        || action.equals(this.context.getString(R.string.secret_chat))
        || action.equals(this.context.getString(R.string.forward))){
            pinMessage.set(this.context.getString(R.string.please_enter_passcode_to_proceed));
            if (userSettings != null && userSettings.getBiometricsEnabled() == 1) {
                loaderVisibility.set(View.VISIBLE);
            } else loaderVisibility.set(View.GONE);
        } else if (action.equals(this.context.getString(R.string.forgot_pin))){
            pinMessage.set(this.context.getString(R.string.enter_the_6_digit_pin_you_used_when_setting_up_weldatro_lock_to_proceed_further_forgot_weldatro_lock));
        }
    }

    /**
     * Same setup as the fragment constructor for the activity layout. The mapping is crossed here:
     * primaryButton is the binding's secondaryButton and secondaryButton its primaryButton.
     */
    public PassCodeViewModel(PassCodeActivity context, FragmentManager my_fragmentManager, SettingsBinding4 AccountsRowBinder, String action) {
        this.fragmentManager = my_fragmentManager;
        this.context = context;
        pinField = AccountsRowBinder.messageInput;
        primaryButton = AccountsRowBinder.secondaryButton;
        secondaryButton = AccountsRowBinder.primaryButton;
        passCodeAction = action;
        realmManager = RealmDataStore.getInstance();
        userSettings = realmManager.loadFirstProfile();
        userId = realmManager.getCurrentUserData().getUserId();
        pinHasher = new ContactModel();
        // The cast holds because the parameter is already a PassCodeActivity.
        fromPassCodeActivity = ((PassCodeActivity) this.context).lockActivity;

        loaderVisibility = new ObservableInt(View.GONE);
        pinMessage = new ObservableField<>(MyApplication.getAppContext().getString(R.string.please_enter_six_digit_pin_which_you_will_be_asked_for_register));

        if (action.equals(this.context.getString(R.string.please_enter_passcode_to_proceed))
                || action.equals(this.context.getString(R.string.change_pin))
                || action.equals(this.context.getString(R.string.disable_weldatro_lock))
                || action.equals(this.context.getString(R.string.archive_chat))
                || action.equals(this.context.getString(R.string.secret_chat))
                || action.equals(this.context.getString(R.string.forward))) {
            pinMessage.set(this.context.getString(R.string.please_enter_passcode_to_proceed));
            if (userSettings != null && userSettings.getBiometricsEnabled() == 1) {
                loaderVisibility.set(View.VISIBLE);
            }
            else loaderVisibility.set(View.GONE);
        } else if (action.equals(this.context.getString(R.string.forgot_pin))){
            pinMessage.set(this.context.getString(R.string.enter_the_6_digit_pin_you_used_when_setting_up_weldatro_lock_to_proceed_further_forgot_weldatro_lock));
        }
    }

    /**
     * Three ways out. An action whose text contains the archive_chat text posts finish_activity;
     * an activity-hosted screen delegates to back press; otherwise the fragment is removed.
     */
    public void onBackClick(View view)
    {
        AppUtils.hideKeyboardFromView(MyApplication.getAppContext(), pinField);
        if (passCodeAction.contains(context.getString(R.string.archive_chat))) {
            EventBus.getDefault().post(new NamedCount("finish_activity", 0));
        } else if (fromPassCodeActivity){
            ((PassCodeActivity) context).onBackPressed();
        } else {
            // This path looks the fragment up by the literal tag "fragment_passcode", while
            // several others use the pass_code string resource, so the fragment must carry the tag
            // each path expects.
            fragmentManager.beginTransaction().remove(fragmentManager.findFragmentByTag("fragment_passcode")).commit();
        }
    }

    /**
     * Does nothing unless the stored biometrics flag is 1, and then carries out the same
     * per-action steps as the PIN verify methods. The context parameter is used only for the
     * ForwardToActivity cast.
     */
    public void navigateByAction(FragmentActivity context)
    {
        if (userSettings.getBiometricsEnabled() == 1) {

            AppUtils.hideKeyboardFromView(this.context, pinField);
            // Opens the secret chats list in containerDashboard on the back stack with arguments
            // ispush=false and check set to the secret_chat text, then removes the passcode
            // fragment in a separate transaction.
            if (passCodeAction.equals(this.context.getString(R.string.secret_chat))) {
                Fragment chatsFragment = new ChatsFragment();
                Bundle chatsBundle = new Bundle();
                chatsBundle.putBoolean("ispush", false);
                chatsBundle.putString("check", this.context.getString(R.string.secret_chat));
                chatsFragment.setArguments(chatsBundle);
                FragmentManager fragmentManager = this.fragmentManager;
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.containerDashboard, chatsFragment, this.context.getResources().getString(R.string.secret_chat));
                fragmentTransaction.addToBackStack((String) null);
                fragmentTransaction.commit();
                fragmentManager.beginTransaction().remove(fragmentManager.findFragmentByTag("fragment_passcode")).commit();
            } else if (passCodeAction.equals(this.context.getString(R.string.forward)) || passCodeAction.equals(this.context.getString(R.string.disable_weldatro_lock))
                    || passCodeAction.equals(this.context.getString(R.string.change_pin)) || passCodeAction.equals(this.context.getString(R.string.archive_chat))
                    || passCodeAction.equals(this.context.getString(R.string.secret_chat))) {

                if (passCodeAction.equals(this.context.getString(R.string.archive_chat))) {
                    // Archive access posts check_translation_enable before the pass_code-tagged
                    // fragment is removed, the same sequence as onVerifyPinNavigate.
                    EventBus.getDefault().post(new NamedCount("check_translation_enable", 0));
                    fragmentManager.beginTransaction().remove(fragmentManager.findFragmentByTag(this.context.getString(R.string.pass_code))).commit();
                } else if (passCodeAction.equals(this.context.getString(R.string.disable_weldatro_lock))) {
                    // Zeroes the stored count of every archived conversation, working on a copy of
                    // the returned list, before the screen closes and enable_layout_visible is
                    // posted.
                    List<Conversation> conversations = new ArrayList<>();
                    conversations.addAll(realmManager.listArchivedConversations());
                    if (conversations.size() != 0) {
                        for (int i = 0; i < conversations.size(); i++) {
                            realmManager.updateConversationCount(conversations.get(i).getConversationId(), 0);
                        }
                    }
                    fragmentManager.beginTransaction().remove(fragmentManager.findFragmentByTag(this.context.getString(R.string.pass_code))).commit();
                    EventBus.getDefault().post(new NamedCount("enable_layout_visible", 0));
                } else if (passCodeAction.equals(this.context.getString(R.string.change_pin))) {
                    // Change PIN keeps the screen open and switches it to the new-PIN prompt.
                    // Because pinMessage is no longer the confirm text, the next onConfirmClick
                    // starts the first round.
                    pinMessage.set(MyApplication.getAppContext().getString(R.string.please_enter_six_digit_pin_which_you_will_be_asked_for_register));
                    primaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setVisibility(View.GONE);
                } else if (passCodeAction.equals(this.context.getString(R.string.forward))) {
                    ((ForwardToActivity) context).resetList(true);
                    // The cast on the line above requires the caller to pass a ForwardToActivity;
                    // this branch then removes the fragment by its literal tag.
                    fragmentManager.beginTransaction().remove(fragmentManager.findFragmentByTag("fragment_passcode")).commit();
                } else fragmentManager.beginTransaction().remove(fragmentManager.findFragmentByTag(this.context.getString(R.string.pass_code))).commit();

            } else fragmentManager.beginTransaction().remove(fragmentManager.findFragmentByTag(this.context.getString(R.string.pass_code))).commit();
        }
    }

    /**
     * Every change overwrites the stored value with the whole current text, so pinHasher always
     * holds what is in the field, not an accumulation.
     */
    public void onPinTextChanged(CharSequence s){
        pinHasher.setPin(s.toString());
    }

    /**
     * On a mismatch this method does nothing, unlike the other verify methods, which post
     * reset_layout.
     */
    public void onVerifyPinNavigate(String enteredPin){
        userSettings = realmManager.loadFirstProfile();
        // Exact string comparison against the freshly loaded settings, which must exist at this
        // point.
        if (enteredPin.equals(userSettings.getPassCode())) {
            AppUtils.hideKeyboardFromView(this.context, pinField);
            EventBus.getDefault().post(new NamedCount("check_translation_enable", 0));
            fragmentManager.beginTransaction().remove(fragmentManager.findFragmentByTag(this.context.getString(R.string.pass_code))).commit();
        }
    }

    /**
     * The activity argument must be a ForwardToActivity. On a match the screen leaves by popping
     * the back stack instead of removing a fragment by tag.
     */
    public void onVerifyPinForward(String enteredPin, Activity activity){
        userSettings = realmManager.loadFirstProfile();
        if (enteredPin.equals(userSettings.getPassCode())){
            AppUtils.hideKeyboardFromView(this.context, pinField);
            ((ForwardToActivity) activity).resetList(true);
            fragmentManager.popBackStack();
        } else {
            EventBus.getDefault().post(new NamedCount("reset_layout", 0));
        }
    }

    /**
     * reset_layout is posted on both outcomes; on a match the prompt also switches to the new-PIN
     * text and the passed buttons swap visibility.
     */
    public void onPinResetVisibility(String enteredPin, Button primaryButton, Button secondaryButton){
        userSettings = realmManager.loadFirstProfile();
        if (enteredPin.equals(userSettings.getPassCode())) {
            pinMessage.set(MyApplication.getAppContext().getString(R.string.please_enter_six_digit_pin_which_you_will_be_asked_for_register));
            primaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setVisibility(View.GONE);
        }
        EventBus.getDefault().post(new NamedCount("reset_layout", 0));
    }

    /**
     * On a match it optionally opens the secret chats list first, then closes the PIN screen
     * through PassCodeActivity.finishActivity or by removing the pass_code-tagged fragment,
     * depending on fromPassCodeActivity.
     */
    public void onVerifyPinWithFlag(String enteredPin, boolean isFromSecretChatSelected){
        userSettings = realmManager.loadFirstProfile();
        if (enteredPin.equals(userSettings.getPassCode())) {
            AppUtils.hideKeyboardFromView(this.context, pinField);
            if (isFromSecretChatSelected) {
                Fragment chatsFragment = new ChatsFragment();
                Bundle chatsBundle = new Bundle();
                chatsBundle.putBoolean("ispush", false);
                chatsBundle.putString("check", this.context.getString(R.string.secret_chat));
                chatsFragment.setArguments(chatsBundle);
                FragmentManager fragmentManager = this.fragmentManager;
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.containerDashboard, chatsFragment, this.context.getResources().getString(R.string.secret_chat));
                fragmentTransaction.addToBackStack((String) null);
                fragmentTransaction.commit();
            }
            if (fromPassCodeActivity){
                ((PassCodeActivity) context).finishActivity();
            } else {
                FragmentManager fragmentManager = this.fragmentManager;
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(fragmentManager.findFragmentByTag(this.context.getString(R.string.pass_code))).commit();
            }
        } else {
            EventBus.getDefault().post(new NamedCount("reset_layout", 0));
        }
    }

    public void onForgotPasswordClick(View tv) {
        Intent intent = new Intent(context, ForgotPasswordActivity.class);
        // Starts ForgotPasswordActivity with is_forgot_password set to false.
        intent.putExtra("is_forgot_password", false);
        context.startActivity(intent);
    }

    /**
     * Same archived-count reset as the disable branch of navigateByAction, but it leaves through
     * the activity's back press. The counts are zeroed before the screen closes and the event is
     * posted.
     */
    public void onDisableLockVerified(String enetredPin){
        userSettings = realmManager.loadFirstProfile();
        if (enetredPin.equals(userSettings.getPassCode())) {
            AppUtils.hideKeyboardFromView(context, pinField);
            List<Conversation> conversations = new ArrayList<>();
            conversations.addAll(realmManager.listArchivedConversations());
            if (conversations.size() != 0) {
                for (int i = 0; i < conversations.size(); i++) {
                    realmManager.updateConversationCount(conversations.get(i).getConversationId(), 0);
                }
            }
            ((Activity) context).onBackPressed();
            EventBus.getDefault().post(new NamedCount("enable_layout_visible", 0));
        } else {
            EventBus.getDefault().post(new NamedCount("reset_layout", 0));
        }
    }

    // The first submit stores the entered PIN, the second one must confirm it.
    public void onConfirmClick(View view){
        // A click is handled only while the button's background shares its ConstantState with
        // bg_button_gradiant; with any other background it is ignored.
        if (view.getBackground().getConstantState() == context.getResources().getDrawable(R.drawable.bg_button_gradiant).getConstantState()) {
            // The round is read from the prompt text: the confirm_your_pin text means this is the
            // second round.
            if (pinMessage.get().equals(MyApplication.getAppContext().getString(R.string.confirm_your_pin))) {
                confirmPin = pinHasher.getPin();
                AppUtils.hideKeyboardFromView(context, pinField);
                if (firstPin.equals(confirmPin)) {
                    // A forgotten PIN replaces only the passcode and posts
                    // finish_forgot_password_activity; unlike the other branches it does not call
                    // back press.
                    if (passCodeAction.equals(context.getString(R.string.forgot_pin))) {
                        userSettings.setPassCode(firstPin);
                        realmManager.savePasscodeSettings(userSettings);
                        EventBus.getDefault().post(new NamedCount("finish_forgot_password_activity", 0));
                    } else {
                        if (passCodeAction.equals(context.getString(R.string.change_pin))) {
                            userSettings.setPassCode(firstPin);
                            realmManager.savePasscodeSettings(userSettings);
                            EventBus.getDefault().post(new NamedCount("disable_layout_visible", 0));
                        } else {
                            // First-time setup. The whole_app action locks the whole app; any
                            // other action, for example archive_chat, gives WholeAppLocked 0 and
                            // ArchivedChatsLocked 1. The passcode is enabled and the frequency
                            // reset to 0.
                            userSettings.setUserId(String.valueOf(userId));
                            if (passCodeAction.equals(context.getString(R.string.whole_app))) {
                                userSettings.setWholeAppLocked(1);
                                userSettings.setArchivedChatsLocked(0);
                            } else {
                                userSettings.setWholeAppLocked(0);
                                userSettings.setArchivedChatsLocked(1);
                            }
                            userSettings.setPasscodeEnabled(1);
                            userSettings.setBiometricsEnabled(userSettings.getBiometricsEnabled());
                            userSettings.setPassCode(firstPin);
                            userSettings.setFrequencySelected(0);
                            realmManager.savePasscodeSettings(userSettings);
                            EventBus.getDefault().post(new NamedCount("disable_layout_visible", 0));
                        }
                        ((Activity) context).onBackPressed();
                    }
                } else {
                    // On a mismatch the prompt stays on the confirm text. After a delay equal to
                    // the snackbar's reported duration, the field is focused again and the
                    // keyboard toggled.
                    EventBus.getDefault().post(new NamedCount("reset_layout", 0));
                    long delay = AppUtils.showSnackbarMessage((Activity) context, context.getString(R.string.unable_to_verify_passcode_please_enter_again)).getDuration();
                    new Handler().postDelayed(() -> {
                        pinField.requestFocus();
                        AppUtils.toggleKeyboard(context);
                    }, delay);
                }
            } else {
                // First round. For example, typing 123456 and confirming stores firstPin "123456"
                // and shows the confirm prompt; typing 123456 again then matches and saves.
                pinMessage.set(MyApplication.getAppContext().getString(R.string.confirm_your_pin));
                firstPin = pinHasher.getPin();
                EventBus.getDefault().post(new NamedCount("reset_layout", 0));
            }
        }
    }

    /**
     * Like onVerifyPinWithFlag with the flag set, except that it always removes the fragment
     * tagged "fragment_passcode" instead of checking fromPassCodeActivity.
     */
    public void onSecretChatVerified(String enteredPin){
        userSettings = realmManager.loadFirstProfile();
        if (enteredPin.equals(userSettings.getPassCode())) {
            AppUtils.hideKeyboardFromView(context, pinField);
            Fragment chatsFragment = new ChatsFragment();
            Bundle chatsBundle = new Bundle();
            chatsBundle.putBoolean("ispush", false);
            chatsBundle.putString("check", this.context.getString(R.string.secret_chat));
            chatsFragment.setArguments(chatsBundle);
            FragmentManager fragmentManager = this.fragmentManager;
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.containerDashboard, chatsFragment, this.context.getResources().getString(R.string.secret_chat));
            fragmentTransaction.addToBackStack((String) null);
            fragmentTransaction.commit();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(fragmentManager.findFragmentByTag("fragment_passcode")).commit();
        } else {
            EventBus.getDefault().post(new NamedCount("reset_layout", 0));
        }
    }
}
