/*
 * Drives a single-field edit screen through data binding in one of several modes: group
 * description, group name, bio, email change or verification, and mobile number. setupMode must
 * run first. It fills the bound title, hint, text, counter and visibility fields, sets length
 * limits, stores the resolved mode string and attaches text watchers. onSubmitClicked then
 * branches on that stored mode to one of the network calls. Each call hides the progress view,
 * shows the loader and blocks input until its Retrofit callback restores them. A successful call
 * updates the local store, posts EventBus events and pops the back stack, or, for a phone number,
 * pushes the verification fragment.
 */
package app.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.chat.ui.SignUpVerifyFragment;
import app.common.ApiClient;
import app.ui.binding.EditTextFormBinding;

import com.weldatro.R;
import com.weldatro.Realm.Conversation;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.ApiResponse2;
import com.weldatro.model.ApiResponse3;
import com.weldatro.model.ChatMessage2;
import com.weldatro.model.ConversationMessage2;
import com.weldatro.model.LoginResponse;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.UserDevice;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.country.model.Country;
import com.weldatro.utils.data.NamedCount;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Observable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state lives in public ObservableField and ObservableInt members so a layout can bind to
 * them; the views themselves are reached through the EditTextFormBinding passed to setupMode.
 */
public class ProfileEditViewModel extends Observable {
    public ObservableField<String> title;
    public ObservableField<String> hint;
    /**
     * Mirrors the edited text: setupMode fills it from stored data and watchText updates it on
     * each change; buildUpdatePayload reads it for the new group name or description.
     */
    public ObservableField<String> text;
    /**
     * Remaining characters as a string, computed only in setupMode from the prefilled text, e.g. a
     * 10-character group name gives "15".
     */
    public ObservableField<String> counter;
    /**
     * Set to GONE while a request is in flight and back to VISIBLE in every callback; starts
     * VISIBLE.
     */
    public androidx.databinding.ObservableInt progressVisibility;
    /**
     * Made visible by the group description branch and hidden by every other handled mode.
     */
    public androidx.databinding.ObservableInt secondaryVisibility;
    /**
     * Shown only in group name mode, the one mode with a 25-character limit.
     */
    public androidx.databinding.ObservableInt limitVisibility;
    /**
     * Shown only in mobile number mode and hidden by every other handled mode.
     */
    public androidx.databinding.ObservableInt actionVisibility;
    /**
     * Hidden only in mobile number mode.
     */
    public androidx.databinding.ObservableInt extraVisibility;
    /**
     * Hidden only in mobile number mode.
     */
    public androidx.databinding.ObservableInt rightVisibility;
    /**
     * Conversation being edited. It must be assigned before setupMode in the two group modes,
     * which read it directly, and before a group submit builds its payload.
     */
    public Conversation conversation;
    private RealmDataStore userRepository;
    private Context context;
    private EditText inputField;
    /**
     * Country whose allowed phone lengths validatePhone and the mobile setup check against;
     * replaced through setCountryRules.
     */
    private Country countryRules;
    /**
     * Stored user, read once in the constructor; it supplies the language, email, bio, phone, user
     * id and token for every request.
     */
    private PojoLoginData currentUser;
    private FragmentManager fragmentManager;
    /**
     * Localized resource string resolved by setupMode, not the raw key passed to it; every later
     * branch compares against getString results.
     */
    private String mode;
    /**
     * Participant JSON filled by buildUpdatePayload and sent by submitGroupUpdate.
     */
    private String participantsJson;
    /**
     * Message JSON filled by buildUpdatePayload and sent by submitGroupUpdate.
     */
    private String messageJson;
    /**
     * Screen the editor was opened from, which picks the container for the verification screen;
     * setupMode may set it to null, and requestPhoneOtp then treats it as the profile.
     */
    private String source = "";
    /**
     * When true, the verification screen goes into the dashboard container whatever the source is.
     */
    private boolean fromSettings = false;
    private EditTextFormBinding binding;

    static {
        new ArrayList<>();
    }

    /**
     * Starts with the progress, secondary, extra and right views visible and the limit and action
     * views hidden; setupMode adjusts them per mode.
     */
    public ProfileEditViewModel(FragmentActivity context, FragmentManager fragmentManager, Country country) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        title = new ObservableField<>("");
        hint = new ObservableField<>("");
        text = new ObservableField<>("");
        counter = new ObservableField<>("");
        new ObservableField<>("");
        progressVisibility = new androidx.databinding.ObservableInt(View.VISIBLE);
        secondaryVisibility = new androidx.databinding.ObservableInt(View.VISIBLE);
        limitVisibility = new androidx.databinding.ObservableInt(View.GONE);
        actionVisibility = new androidx.databinding.ObservableInt(View.GONE);
        extraVisibility = new androidx.databinding.ObservableInt(View.VISIBLE);
        rightVisibility = new androidx.databinding.ObservableInt(View.VISIBLE);
        userRepository = RealmDataStore.getInstance();
        currentUser = userRepository.getCurrentUserData();
        this.countryRules = country;
    }

    /**
     * The country picked in the country list: a number is checked against its lengths.
     */
    public void setCountryRules(Country country) {
        this.countryRules = country;
    }

    /**
     * Replaces any existing input filters with a single length filter, so the given limit is the
     * only filter left on the field.
     */
    public void limitInputLength(int length, EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    /**
     * Leaves without submitting: it posts an update_profile event with a zero count, hides the
     * keyboard for the field set in setupMode, and pops the back stack.
     */
    public void onDoneClicked(View view) {
        EventBus.getDefault().post(new NamedCount("update_profile", Integer.valueOf(0)));
        AppUtils.hideKeyboardFromView(context, inputField);
        fragmentManager.popBackStack();
    }

    /**
     * Each call adds another listener, so repeated calls stack. After each change, the listener
     * first runs the phone check when the stored mode is the mobile string, then copies the text
     * into text. mode must therefore be set before the first edit.
     */
    public void watchText(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mode.equals(context.getString(R.string.mobile_no))) {
                    validatePhone(s);
                }
                text.set(s.toString());
            }
        });
    }

    /**
     * The mode argument is a raw key for the two group modes ("add_group_description",
     * "change_group_name") but a localized string for the others. Only the group and bio branches
     * reach the final watchText on the main field; the email branch returns with no watcher and
     * the mobile branch watches the phone field instead. An unmatched mode returns after only the
     * binding and keyboard setup, leaving this.mode as it was.
     */
    public void setupMode(String mode, EditTextFormBinding binding, String source, boolean flag) {
        this.inputField = binding.editText;
        this.binding = binding;
        this.source = source;
        this.fromSettings = flag;
        // The keyboard is shown before any mode check, so it also opens for an unmatched mode.
        AppUtils.showKeyboard(Objects.requireNonNull(context));
        if (mode.equals("add_group_description")) {
            title.set(context.getString(R.string.group_description));
            hint.set(context.getString(R.string.add_group_description_hint));
            if (conversation.getDescription() != null)
                text.set(AppUtils.decodeString(conversation.getDescription()));
            secondaryVisibility.set(View.VISIBLE);
            actionVisibility.set(View.GONE);
            // A description may span lines, unlike a group name or an email.
            binding.editText.setSingleLine(false);
            if (conversation.getConversationImage() != null) {
                binding.avatarView.setImageURI(conversation.getConversationImage());
            }
            // The localized group_description string is stored, which is what onSubmitClicked and
            // buildUpdatePayload match.
            this.mode = context.getString(R.string.group_description);
            limitInputLength(300, binding.editText);
            if (conversation.getDescription() != null) {
                // Remaining count out of 300 from what the field holds now, e.g. 40 characters
                // give "260"; a negative result leaves counter unchanged.
                int v2 = 300 - binding.editText.getText().length();
                if (v2 >= 0) {
                    counter.set("" + v2);
                }
            }
        } else if (mode.equals("change_group_name")) {
            title.set(context.getString(R.string.change_group_name));
            hint.set(context.getString(R.string.group_name));
            text.set(AppUtils.decodeString(conversation.getConversationName()));
            // The field is filled before the 25-character filter is added, so a longer stored name
            // stays whole. The count below then goes negative, e.g. 30 characters give -5, and
            // counter keeps its old value.
            binding.editText.setText(AppUtils.decodeString(conversation.getConversationName()));
            secondaryVisibility.set(View.GONE);
            actionVisibility.set(View.GONE);
            limitInputLength(25, binding.editText);
            limitVisibility.set(View.VISIBLE);
            // The keyboard shows a Done action because the name is a single line.
            binding.editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            binding.editText.setSingleLine(true);
            int v2 = 25 - binding.editText.getText().length();
            if (v2 >= 0) {
                counter.set(String.valueOf(v2));
            }
            this.mode = context.getString(R.string.change_group_name);
            int v0 = binding.editText.getText().length();
            if (v0 > 0) {
                // Places the cursor after the prefilled text.
                binding.editText.setSelection(v0);
            }
        } else if (mode.equals(context.getString(R.string.add_bio))) {
            // The bio is written straight into the field; text gets it only through the watcher
            // attached after this branch.
            title.set(context.getString(R.string.bio));
            hint.set(context.getString(R.string.bio));
            if (currentUser.getBio() != null) {
                binding.editText.setText(AppUtils.decodeString(currentUser.getBio()));
            }
            secondaryVisibility.set(View.GONE);
            limitInputLength(300, binding.editText);
            binding.editText.setSingleLine(false);
            // Remaining count out of 300, e.g. a 120-character bio gives "180".
            int v2 = 300 - binding.editText.getText().length();
            if (v2 >= 0) {
                counter.set("" + v2);
            }
            this.mode = context.getString(R.string.add_bio);
            int v0 = binding.editText.getText().length();
            if (v0 > 0) {
                binding.editText.setSelection(v0);
            }
        } else if (mode.equals(context.getString(R.string.change_email_address)) || mode.equals(context.getString(R.string.verify_email_address))) {
            // Both email modes share this branch and differ only in the title and the mode string
            // stored for onSubmitClicked.
            if (mode.equals(context.getString(R.string.change_email_address))) {
                title.set(context.getString(R.string.change_email_address));
                this.mode = context.getString(R.string.change_email_address);
            } else {
                title.set(context.getString(R.string.verify_email_address));
                this.mode = context.getString(R.string.verify_email_address);
            }
            hint.set(context.getString(R.string.email));
            // Prefilled with the stored email, which onSubmitClicked later compares against the
            // typed address.
            binding.editText.setText(currentUser.getEmail());
            secondaryVisibility.set(View.GONE);
            actionVisibility.set(View.GONE);
            binding.editText.setSingleLine(true);
            int v0 = binding.editText.getText().length();
            if (v0 > 0) {
                binding.editText.setSelection(v0);
            }
            // email modes do not watch the phone field
            return;
        } else if (mode.equals(context.getString(R.string.mobile_no))) {
            title.set(context.getString(R.string.mobile_no));
            // The saved country code (for example "+1") goes before the number.
            if (currentUser.getCountryCode() != null) {
                try {
                    binding.countryCodeField.setText(currentUser.getCountryCode());
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            if (currentUser.getPhone() != null) {
                binding.phoneField.setText(currentUser.getPhone());
            }
            secondaryVisibility.set(View.GONE);
            rightVisibility.set(View.GONE);
            extraVisibility.set(View.GONE);
            // Only the phone mode shows the action view and hides the secondary, right and extra
            // views.
            actionVisibility.set(View.VISIBLE);
            this.mode = context.getString(R.string.mobile_no);
            try {
                binding.countryCodeField.setText(currentUser.getCountryCode());
                // The prefilled number is only checked for length here, so opening the screen
                // does not send an OTP request.
                if (!TextUtils.isEmpty(binding.phoneField.getText().toString())
                        && !countryRules.getPhoneLengths().contains("" + binding.phoneField.getText().length())) {
                    binding.phoneLayout.setError(context.getResources().getString(R.string.invalid_phone_number));
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // The watcher goes on the phone field, so each edit there re-runs validatePhone.
            watchText(binding.phoneField);
            int v0 = binding.phoneField.getText().length();
            if (v0 > 0) {
                binding.phoneField.setSelection(v0);
            }
            // the phone field is already watched above
            return;
        } else {
            // unknown mode: nothing to set up
            return;
        }
        watchText(binding.editText);
    }

    public void onSubmitClicked(View view) {
        AppUtils.hideKeyboardFromView(context, inputField);
        // Both group modes submit only when the field is not empty.
        if (mode.equals(context.getString(R.string.group_description)) || mode.equals(context.getString(R.string.change_group_name))) {
            if (!TextUtils.isEmpty(binding.editText.getText().toString())) {
                submitGroupUpdate();
            }
        } else if (mode.equals(context.getString(R.string.add_bio))) {
            // Bio is sent even when empty; submitProfileUpdate then sends an empty bio.
            submitProfileUpdate();
        } else if (mode.equals(context.getString(R.string.change_email_address))) {
            if (!TextUtils.isEmpty(binding.editText.getText().toString())) {
                // A new address is checked for uniqueness first and then saved; an unchanged
                // address is saved directly.
                if (!currentUser.getEmail().equals(binding.editText.getText().toString())) {
                    submitEmailChange();
                } else {
                    submitProfileUpdate();
                }
            }
        } else if (mode.equals(context.getString(R.string.mobile_no))) {
            if (TextUtils.isEmpty(binding.phoneField.getText().toString())) {
                AppUtils.showSnackbarMessage((Activity) context, context.getResources().getString(R.string.please_enter_mobile_number));
            } else {
                // Passes the field's own Editable, so this is the same length check the watcher
                // runs; an OTP is requested only when that length is allowed.
                validatePhone(binding.phoneField.getEditableText());
            }
        } else {
            // For verification, an unchanged address goes to checkEmailRegistered; a different one
            // goes through the uniqueness check and save.
            if (mode.equals(context.getString(R.string.verify_email_address))) {
                if (!TextUtils.isEmpty(binding.editText.getText().toString())) {
                    if (currentUser.getEmail().equals(binding.editText.getText().toString())) {
                        checkEmailRegistered();
                    } else {
                        submitEmailChange();
                    }
                }
            }
        }
    }

    /**
     * Posts the first language token and the typed email to resendEmail; appLanguage is a comma
     * list, e.g. "en,fr" gives "en". Only HTTP 200 pops back; any other code or a failure just
     * restores the loader and input.
     */
    private void checkEmailRegistered() {
        String[] token = currentUser.getAppLanguage().split(",");
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("language", token[0]);
        dataMap.put("email", binding.editText.getText().toString());
        // The loader steps shared by every request: hide the progress view, show the loader and
        // block touches; both callbacks undo all three.
        progressVisibility.set(View.GONE);
        showLoader();
        AppUtils.disableUserInteraction((Activity) context);
        ApiClient.getLoggingApiService().resendEmail(dataMap).enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                progressVisibility.set(View.VISIBLE);
                hideLoader();
                AppUtils.enableUserInteraction((Activity) context);
                if (response.code() == 200) {
                    fragmentManager.popBackStack();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                progressVisibility.set(View.VISIBLE);
                hideLoader();
                AppUtils.enableUserInteraction((Activity) context);
            }
        });
    }

    /**
     * Builds the message that records a group name or description change. It then serializes that
     * message and the participant devices into messageJson and participantsJson, so
     * submitGroupUpdate must call it before reading those fields.
     */
    private void buildUpdatePayload() {
        String sent = AppUtils.getCurrentUtcTimestamp();
        ConversationMessage2 message2 = new ConversationMessage2();
        ChatMessage2 chatMessage = new ChatMessage2();
        chatMessage.setRecordId(-1);
        chatMessage.setConversationId(String.valueOf(conversation.getConversationId()));
        chatMessage.setUserId(String.valueOf(currentUser.getUserId()));
        chatMessage.setFriendId(conversation.getFriendId());
        chatMessage.setFullName(AppUtils.escapeText(currentUser.getFullName()));

        if (currentUser.getProfilePic() != null) {
            chatMessage.setProfilePic(currentUser.getProfilePic());
        } else {
            chatMessage.setProfilePic("");
        }

        if (conversation.getConversationImage() != null) {
            chatMessage.setConversationImage(conversation.getConversationImage());
        } else {
            chatMessage.setConversationImage("");
        }

        // The edited value comes from text, kept in step with the field by watchText, and the
        // other value is carried over from the conversation. Action is "7" for a name and "9" for
        // a description.
        if (mode.equals(context.getString(R.string.change_group_name))) {
            chatMessage.setConversationName(AppUtils.escapeText(Objects.requireNonNull(text.get()).trim()));
            if (conversation.getDescription() != null) {
                chatMessage.setDescription(AppUtils.escapeText(conversation.getDescription().trim()));
            } else {
                chatMessage.setDescription("");
            }
            chatMessage.setAction("7");
        } else if (mode.equals(context.getString(R.string.group_description))) {
            chatMessage.setConversationName(AppUtils.escapeText(conversation.getConversationName()));
            chatMessage.setDescription(AppUtils.escapeText(Objects.requireNonNull(text.get()).trim()));
            chatMessage.setAction("9");
        }

        // The language is the first comma-separated token of the stored app language.
        chatMessage.setLanguage(currentUser.getAppLanguage().split(",")[0]);
        chatMessage.setMessage("");
        chatMessage.setIsTranslated("0");
        chatMessage.setMessageTime(sent);
        chatMessage.setIsForwarded("0");
        chatMessage.setMediaType("6");
        chatMessage.setActionDoneBy(currentUser.getUserId().toString());

        // Temp id is whole seconds from the clock, e.g. 1234567 ms gives "1234".
        chatMessage.setTempId(Long.valueOf(System.currentTimeMillis() / 1000).toString());


        // Group-only fields are copied only when isGroup is "1". Any exception here, such as from
        // a null isGroup, is printed and leaves those fields unset while the message is still
        // built.
        try {
            if (conversation.getIsGroup().equals("1")) {
                chatMessage.setIsGroup("1");
                chatMessage.setExitedBy(conversation.getExitedBy());
                if (conversation.getDeletedBy() != null && !conversation.getDeletedBy().equals("")) {
                    chatMessage.setDeletedBy(conversation.getDeletedBy());
                } else {
                    chatMessage.setDeletedBy("");
                }

                if (conversation.getAdminId() != null && !conversation.getAdminId().equals("")) {
                    chatMessage.setAdminId(String.valueOf(conversation.getAdminId()));
                } else {
                    chatMessage.setAdminId("");
                }
                if (conversation.getSubAdmins() != null && !conversation.getSubAdmins().equals("")) {
                    chatMessage.setSubAdmins(conversation.getSubAdmins());
                } else {
                    chatMessage.setSubAdmins("");
                }

                if (conversation.getMessage() != null) {
                    chatMessage.setActionDoneOn(conversation.getMessage().fetchCreatedAt());
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        message2.setMessageId(-1);
        message2.setMessage(chatMessage);
        String conversationId = "";
        try {
            // The friend id becomes the key for looking up participant devices.
            conversationId = chatMessage.getFriendId();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Stays an empty list when the friend id is null or empty, so participantsJson becomes
        // "[]".
        List<UserDevice> conversations = new ArrayList<>();
        if (conversationId != null && !conversationId.equals("")) {
            conversations = userRepository.getConversationList(conversationId);

        }

        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        participantsJson = gson.toJson(conversations);
        messageJson = gson.toJson(chatMessage);
    }

    /**
     * Sends a user update with the language, the locale country and phone_verification_required
     * "0", plus the field for the current mode: the escaped bio (empty when the field is empty) or
     * the raw email.
     */
    private void submitProfileUpdate() {
        String country = AppUtils.getLocaleCountry();
        String[] token = currentUser.getAppLanguage().split(",");
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("language", token[0]);
        dataMap.put("phone_verification_required", "0");
        dataMap.put("country", country);
        if (mode.equals(context.getString(R.string.add_bio))) {
            if (!binding.editText.getText().toString().equals("")) {
                dataMap.put("bio", AppUtils.escapeText(Objects.requireNonNull(binding.editText.getText().toString())));
            } else {
                dataMap.put("bio", "");
            }
        } else if (mode.equals(context.getString(R.string.change_email_address)) || mode.equals(context.getString(R.string.verify_email_address))) {
            dataMap.put("email", binding.editText.getText().toString());
        } else if (mode.equals(context.getString(R.string.mobile_no))) {
            try {
                dataMap.put("country_code", binding.phoneField.getText().toString());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            dataMap.put("phone", binding.phoneField.getText().toString());
        }
        progressVisibility.set(View.GONE);
        showLoader();
        AppUtils.disableUserInteraction((Activity) context);
        ApiClient.getLoggingApiService().updateUser(dataMap).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                progressVisibility.set(View.VISIBLE);
                hideLoader();
                AppUtils.enableUserInteraction((Activity) context);
                // On HTTP 200 the new access token goes to AppUtils.cachedValue and, with the user
                // id, to updateConversationById. Bio saves through setFirstField and posts
                // update_user_info and update_profile. The email modes save through setFirstFlag
                // and post update_user_info only. Any other mode returns here without popping.
                if (response.code() == 200) {
                    AppUtils.cachedValue = response.body().getData().getAccessToken();
                    userRepository.updateConversationById(currentUser.getUserId(), response.body().getData().getAccessToken());
                    if (mode.equals(context.getString(R.string.add_bio))) {
                        userRepository.setFirstField(binding.editText.getText().toString());
                        EventBus.getDefault().post(new NamedCount("update_user_info", 0));
                        EventBus.getDefault().post(new NamedCount("update_profile", 0));
                    } else {
                        if (!mode.equals(context.getString(R.string.change_email_address)) && !mode.equals(context.getString(R.string.verify_email_address))) {
                            return;
                        }
                        userRepository.setFirstFlag(binding.editText.getText().toString());
                        EventBus.getDefault().post(new NamedCount("update_user_info", 0));
                    }
                    fragmentManager.popBackStack();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // On failure the loader and input are restored and the screen stays open.
                progressVisibility.set(View.VISIBLE);
                hideLoader();
                AppUtils.enableUserInteraction((Activity) context);
            }
        });
    }

    /**
     * Runs buildUpdatePayload first because the map sends messageJson and participantsJson. The
     * new name or description is trimmed before escaping, e.g. "  Team  " is sent as the escaped
     * "Team".
     */
    private void submitGroupUpdate() {
        buildUpdatePayload();
        String[] token = currentUser.getAppLanguage().split(",");
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("conversation_id", String.valueOf(conversation.getConversationId()));
        dataMap.put("language", token[0]);
        if (mode.equals(context.getString(R.string.change_group_name))) {
            dataMap.put("conversation_name", AppUtils.escapeText(binding.editText.getText().toString().trim()));
        } else if (mode.equals(context.getString(R.string.group_description))) {
            dataMap.put("description", AppUtils.escapeText(binding.editText.getText().toString().trim()));
        }
        dataMap.put("message", messageJson);
        dataMap.put("participants", participantsJson);
        progressVisibility.set(View.GONE);
        showLoader();
        AppUtils.disableUserInteraction((Activity) context);
        ApiClient.getLoggingApiService().updateConversationInfo(dataMap).enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                hideLoader();
                progressVisibility.set(View.VISIBLE);
                AppUtils.enableUserInteraction((Activity) context);
                // Pops back on any HTTP 200, but the token and local conversation are updated only
                // when the body carries data.
                if (response.code() == 200) {
                    if (response.body().getData() != null) {
                        AppUtils.cachedValue = response.body().getData().getAccessToken();
                        userRepository.updateConversationById(currentUser.getUserId(), response.body().getData().getAccessToken());
                        // The stored name or description takes the edited text.
                        if (mode.equals(context.getString(R.string.change_group_name))) {
                            userRepository.setConversationTitle(conversation.getConversationId(), binding.editText.getText().toString().trim());
                        } else {
                            userRepository.updateConversationSubtitle(conversation.getConversationId(), binding.editText.getText().toString().trim());
                        }
                    }
                    fragmentManager.popBackStack();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                hideLoader();
                progressVisibility.set(View.VISIBLE);
                AppUtils.enableUserInteraction((Activity) context);
            }
        });
    }

    public void onCancelClicked(View unused) {
    }

    /**
     * Reports a rejected email: it shows the server message, restores the loader and input, and
     * puts a red cross at the end of the field.
     */
    private void showError(String message) {
        AppUtils.showSnackbarMessage((Activity) context, message);
        hideLoader();
        progressVisibility.set(View.VISIBLE);
        AppUtils.enableUserInteraction((Activity) context);
        binding.editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_cross_red), null);
    }

    /**
     * Checks the typed email with checkUnique. An HTTP 200 whose body status is also 200 marks the
     * field with a green tick and saves through submitProfileUpdate. Any other body status goes to
     * showError with the body message, and any other HTTP code goes to handleErrorResponse.
     */
    private void submitEmailChange() {
        String[] token = currentUser.getAppLanguage().split(",");
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("email", binding.editText.getText().toString());
        dataMap.put("language", token[0]);
        progressVisibility.set(View.GONE);
        showLoader();
        AppUtils.disableUserInteraction((Activity) context);
        ApiClient.getApiService().checkUnique(dataMap).enqueue(new Callback<ApiResponse3>() {
            @Override
            public void onResponse(Call<ApiResponse3> call, Response<ApiResponse3> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus() == 200) {
                        binding.editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_tick_green), null);
                        submitProfileUpdate();
                    } else {
                        showError(response.body().getMessage());
                    }
                } else {
                    AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                }
                // Runs after each branch of a delivered response, including the one that has just
                // started submitProfileUpdate's request.
                hideLoader();
                progressVisibility.set(View.VISIBLE);
                AppUtils.enableUserInteraction((Activity) context);
            }

            @Override
            public void onFailure(Call<ApiResponse3> call, Throwable t) {
                hideLoader();
                progressVisibility.set(View.VISIBLE);
                AppUtils.enableUserInteraction((Activity) context);
            }
        });
    }


    /**
     * Compares the phone length, written as a string, with the country's allowed lengths, e.g. a
     * 10-digit number is looked up as "10". An allowed length clears the error, hides the keyboard
     * and requests an OTP at once, so typing the last valid digit sends the request. An empty
     * field only clears the error, and any exception, including from a null countryRules, is
     * printed.
     */
    private void validatePhone(Editable s) {
        if (!TextUtils.isEmpty(binding.phoneField.getText().toString())) {
            try {
                // the number is accepted only when its length is one the country allows
                if (!countryRules.getPhoneLengths().contains("" + s.length())) {
                    binding.phoneLayout.setError(context.getResources().getString(R.string.invalid_phone_number));
                } else {
                    binding.phoneLayout.setError(null);
                    binding.phoneLayout.setErrorEnabled(false);
                    AppUtils.hideKeyboardFromView(context, binding.phoneField);
                    requestPhoneOtp();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            binding.phoneLayout.setError(null);
            binding.phoneLayout.setErrorEnabled(false);
        }
    }

    /**
     * Sends the language, user id, country code and phone to resendOtp, after putting the stored
     * access token in AppUtils.cachedValue. On HTTP 200 it opens SignUpVerifyFragment with the
     * country code and number in its arguments. Otherwise it shows the message field of the JSON
     * error body in a snackbar; a body that can't be read or isn't JSON is only printed.
     */
    private void requestPhoneOtp() {


        String[] token = currentUser.getAppLanguage().split(",");
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("language", token[0]);
        dataMap.put("user_id", currentUser.getUserId().toString());
        try {
            dataMap.put("country_code", binding.countryCodeField.getText().toString());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        dataMap.put("phone", binding.phoneField.getText().toString());


        progressVisibility.set(View.GONE);
        showLoader();

        AppUtils.cachedValue = currentUser.getAccessToken();
        AppUtils.disableUserInteraction((Activity) context);
        ApiClient.getLoggingApiService().resendOtp(dataMap).enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                progressVisibility.set(View.VISIBLE);
                hideLoader();
                AppUtils.enableUserInteraction((Activity) context);
                if (response.code() == 200) {
                    SignUpVerifyFragment signUpVerify = new SignUpVerifyFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("check", "add_group_description");
                    try {
                        bundle.putString("country_code", binding.countryCodeField.getText().toString());
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    bundle.putString("phone_number", binding.phoneField.getText().toString());
                    signUpVerify.setArguments(bundle);
                    // A null source counts as the profile, which sends the verify screen to the
                    // dashboard container.
                    if (source == null) {
                        source = context.getString(R.string.profile);
                    }
                    // The verify screen goes into the dashboard container when coming from the
                    // profile or a chat, into account settings' root when the editor lies there,
                    // and into the settings container otherwise. In each case it is added to the
                    // back stack.
                    if (source.equals(context.getString(R.string.profile)) || fromSettings) {
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.add(R.id.containerDashboard, signUpVerify, "verify_mobile_no");
                        transaction.addToBackStack(null);
                        transaction.commit();
                    } else if (source.equals(context.getString(R.string.settings))) {
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.add(R.id.rootViewAccount, signUpVerify, "verify_mobile_no");
                        transaction.addToBackStack(null);
                        transaction.commit();
                    } else {
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.add(R.id.rlSettings, signUpVerify, "verify_mobile_no");
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                } else {
                    try {
                        JSONObject jsonObj = new JSONObject(response.errorBody().string());
                        AppUtils.showSnackbarMessage((Activity) context, jsonObj.getString("message"));
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    } catch (IOException exception) {
                        exception.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                progressVisibility.set(View.VISIBLE);
                hideLoader();
                AppUtils.enableUserInteraction((Activity) context);
            }
        });
    }

    /**
     * Loads the loader.json animation and plays it on each call; hideLoader only hides the view.
     */
    private void showLoader() {
        binding.loaderView.setVisibility(View.VISIBLE);
        binding.loaderView.setAnimation("loader.json");
        // loop the animation until it is hidden
        binding.loaderView.setRepeatCount(-1);
        binding.loaderView.playAnimation();
    }

    private void hideLoader() {
        binding.loaderView.setVisibility(View.GONE);
    }
}
