/*
 * Backs the profile-editing screen: the observable fields are filled once from the stored user,
 * and click handlers update them or open dialogs and the per-field editor. bindView must run
 * before anything that reads the form binding, because the photo preview, the suggestions and
 * saving all use its views. Saving runs as a chain: onSaveClicked checks the two names,
 * checkUsernameAvailability confirms a changed username, saveProfile uploads a newly picked photo,
 * and updateProfile sends all fields, stores the reply and leaves the screen. progressVisibility
 * is hidden while each request of that chain is in flight.
 */
package app.viewmodel;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupMenu;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.chat.ui.EditProfileFragment;
import app.chat.ui.PhoneNumberFragment2;
import app.common.ApiClient;
import app.ui.binding.FormBinding;
import app.ui.binding.StickerPackDialogBinding;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.ApiResponse3;
import com.weldatro.model.LoginResponse;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.WrappedResponse;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.data.NamedCount;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The whole-profile editor: photo, full name, username (checked to be free), birthday and gender
 * are saved together with /user/update; bio, email and phone open their own editor.
 */
public class EditProfileViewModel extends BaseObservable {

    /**
     * Bound to the form and filled from the stored user. Saving takes the names from the edit
     * texts and takes gender and dateOfBirth from their own fields, not from these observables.
     */
    public ObservableField<String> fullName, userName, bio, email, phone, birthDateText, initialLetter;
    /**
     * Each gender button's look: selectGender gives the chosen button the selected drawable and
     * text colour and gives the others the unselected ones.
     */
    public ObservableField<Drawable> maleBackground, femaleBackground, otherBackground;
    public ObservableInt maleTextColor, femaleTextColor, otherTextColor;
    public ObservableInt progressVisibility, avatarPlaceholderVisibility;

    private final EditProfileFragment fragment;
    private final Context context;
    private final FragmentManager fragmentManager;
    /**
     * The screen that opened this one, never null. It picks the editor's container and is passed
     * on to the editor as type.
     */
    private final String check;
    private final RealmDataStore repository;
    /**
     * Read once at construction; a save replaces the stored copy but not this one.
     */
    private PojoLoginData currentUser;
    private FormBinding binding;
    /**
     * A newly picked photo waiting for upload; null keeps the current link.
     */
    private File imageFile;
    /**
     * Set to male, female or other once chosen; any other stored value leaves all three buttons
     * unselected.
     */
    private String gender = "";
    /**
     * yyyy-MM-dd as sent to the server.
     */
    private String dateOfBirth = "";
    /**
     * Usernames from the last reply that had any; an empty reply keeps the older list.
     */
    private List<String> suggestions = new ArrayList<>();

    public EditProfileViewModel(EditProfileFragment fragment, FragmentActivity activity, FragmentManager fragmentManager, String check) {
        this.fragment = fragment;
        this.context = activity;
        this.fragmentManager = fragmentManager;
        // Null becomes empty, so the string comparisons in containerId never see null; an empty
        // value falls through to rlSettings.
        this.check = check != null ? check : "";
        repository = RealmDataStore.getInstance();
        currentUser = repository.getCurrentUserData();

        fullName = new ObservableField<>(currentUser.getFullName());
        userName = new ObservableField<>(currentUser.getUserName());
        bio = new ObservableField<>(currentUser.getBio() != null ? AppUtils.decodeString(currentUser.getBio()) : "");
        email = new ObservableField<>(currentUser.getEmail());
        // Country code and number are joined, so +1 with 5550100 gives +15550100; if either is
        // missing the field is empty.
        phone = new ObservableField<>(currentUser.getPhone() != null && currentUser.getCountryCode() != null
                ? currentUser.getCountryCode() + currentUser.getPhone() : "");
        dateOfBirth = currentUser.getDateOfBirth() != null ? currentUser.getDateOfBirth() : "";
        birthDateText = new ObservableField<>(dateOfBirth);
        // The first letter of the full name in upper case, so ann gives A; an empty or missing
        // name gives an empty string.
        initialLetter = new ObservableField<>(currentUser.getFullName() != null && currentUser.getFullName().length() > 0
                ? currentUser.getFullName().substring(0, 1).toUpperCase() : "");
        maleBackground = new ObservableField<>();
        femaleBackground = new ObservableField<>();
        otherBackground = new ObservableField<>();
        maleTextColor = new ObservableInt();
        femaleTextColor = new ObservableInt();
        otherTextColor = new ObservableInt();
        // The save button's visibility: hidden while a request runs.
        progressVisibility = new ObservableInt(View.VISIBLE);
        boolean hasPhoto = currentUser.getProfilePic() != null && !currentUser.getProfilePic().equals("");
        // The placeholder shows only when there is no photo link; an empty link counts as none.
        avatarPlaceholderVisibility = new ObservableInt(hasPhoto ? View.GONE : View.VISIBLE);
        // This runs after the observables above exist, since selectGender writes to them.
        selectGender(currentUser.getGender() != null ? currentUser.getGender() : "");
    }

    /**
     * Must be called before setImageFile, the suggestion calls or saving, because all of them use
     * the binding. It also loads the current photo into the form.
     */
    public void bindView(FormBinding binding) {
        this.binding = binding;
        if (currentUser.getProfilePic() != null && !currentUser.getProfilePic().equals(""))
            binding.imageProfile.setImageURI(currentUser.getProfilePic());
    }

    /**
     * Names start with no space and have no doubled spaces; a single space between words stays
     * ("Ann Lee").
     */
    public InputFilter noWhitespaceFilter() {
        return (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            // The character before the insertion point, or a space at the very start, so a leading
            // space is dropped.
            char before = dstart > 0 ? dest.charAt(dstart - 1) : ' ';
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                // A whitespace character is dropped when the character before it, kept or dropped,
                // is whitespace. Pasting a  b after x keeps a, one space and b, giving a b.
                if (!Character.isWhitespace(c) || !Character.isWhitespace(before))
                    kept.append(c);
                before = c;
            }
            // Null tells the framework to accept the input unchanged; otherwise the filtered text
            // replaces it.
            return kept.length() == end - start ? null : kept.toString();
        };
    }

    public void setImageFile(File file) {
        imageFile = file;
        // Only the preview changes now; the file is uploaded when the profile is saved.
        binding.imageProfile.setImageURI(android.net.Uri.fromFile(file));
    }

    private void selectGender(String value) {
        gender = value;
        // The drawables and colours are looked up on each call. The three buttons are set
        // independently, so a value that matches none leaves all three unselected.
        Drawable selected = context.getResources().getDrawable(R.drawable.bg_button_gradiant);
        Drawable unselected = context.getResources().getDrawable(R.drawable.bg_gray_outline_button);
        int selectedText = context.getResources().getColor(R.color.colorWhiteText);
        int unselectedText = context.getResources().getColor(R.color.colorPrimary);
        maleBackground.set(value.equals("male") ? selected : unselected);
        femaleBackground.set(value.equals("female") ? selected : unselected);
        otherBackground.set(value.equals("other") ? selected : unselected);
        maleTextColor.set(value.equals("male") ? selectedText : unselectedText);
        femaleTextColor.set(value.equals("female") ? selectedText : unselectedText);
        otherTextColor.set(value.equals("other") ? selectedText : unselectedText);
    }

    public void onMaleSelected(View view) {
        selectGender("male");
    }

    public void onFemaleSelected(View view) {
        selectGender("female");
    }

    public void onOtherSelected(View view) {
        selectGender("other");
    }

    public void onBackClicked(View view) {
        AppUtils.hideKeyboard(context);
        fragmentManager.popBackStack();
    }

    /**
     * The photo source dialog: camera, gallery or cancel.
     */
    public void onImagePickClicked(View view) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        StickerPackDialogBinding chooser = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_image_chooser, null, false);
        dialog.setContentView(chooser.getRoot());
        // The binding's own pass would set its listeners over these ones.
        chooser.executePendingBindings();
        // Each choice closes the dialog before starting the camera or gallery on the fragment; the
        // third choice only closes it.
        chooser.btnFirst.setOnClickListener(v -> {
            dialog.cancel();
            fragment.openCamera();
        });
        chooser.btnSecond.setOnClickListener(v -> {
            dialog.cancel();
            fragment.openGallery();
        });
        chooser.btnThird.setOnClickListener(v -> dialog.cancel());
        // Full width with a transparent window background, so only the layout's own shape shows.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public void onDateOfBirthClicked(View view) {
        Calendar calendar = Calendar.getInstance();
        // The picker starts at the stored birthday, or at today when none is set or it cannot be
        // parsed as yyyy-MM-dd.
        try {
            if (!dateOfBirth.equals(""))
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(dateOfBirth));
        } catch (Exception e) {
            e.printStackTrace();
        }
        DatePickerDialog dialog = new DatePickerDialog(context, (picker, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            // The picker's month is zero-based like Calendar's, so a month argument of 4 becomes
            // 05 in the stored text.
            picked.set(year, month, dayOfMonth);
            dateOfBirth = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(picked.getTime());
            birthDateText.set(dateOfBirth);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Dates after now cannot be chosen.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    private void openFieldEditor(String mode) {
        Fragment next = new PhoneNumberFragment2();
        Bundle bundle = new Bundle();
        // check carries the editor's mode, and type carries the screen this one was opened from.
        bundle.putString("check", mode);
        bundle.putString("type", check);
        next.setArguments(bundle);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The editor is added rather than replacing this screen, with a back-stack entry, so this
        // screen stays underneath and back returns to it.
        transaction.add(containerId(), next, context.getString(R.string.group_description));
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * The editor lies over the screen that opened this one: account settings, settings or the
     * dashboard.
     */
    private int containerId() {
        if (check.equals(context.getString(R.string.settings)))
            return R.id.rootViewAccount;
        if (check.equals(context.getString(R.string.profile)))
            return R.id.containerDashboard;
        // Any other opener, including an empty one, uses rlSettings.
        return R.id.rlSettings;
    }

    public void onBioClicked(View view) {
        openFieldEditor(context.getString(R.string.add_bio));
    }

    public void onEmailClicked(View view) {
        // A verified email, flag 1, opens the change mode; a null or other flag opens
        // verification.
        openFieldEditor(currentUser.getEmailVerified() != null && currentUser.getEmailVerified() == 1
                ? context.getString(R.string.change_email_address) : context.getString(R.string.verify_email_address));
    }

    public void onMobileClicked(View view) {
        openFieldEditor(context.getString(R.string.mobile_no));
    }

    /**
     * Suggested usernames for the typed full name; they are offered by onSuggestionsClicked.
     */
    public void fetchNameSuggestions() {
        Map<String, String> params = new HashMap<>();
        // The suggestions are based on the typed full name, not the username.
        params.put("full_name", binding.editConfirm.getText().toString().trim());
        params.put("language", AppUtils.languageCode);
        // The suggestion anchor is hidden until a reply brings at least one name, so a failed or
        // empty reply leaves it hidden.
        binding.animationLoading.setVisibility(View.GONE);
        ApiClient.getApiService().checkUnique(params).enqueue(new Callback<ApiResponse3>() {
            @Override
            public void onResponse(Call<ApiResponse3> call, Response<ApiResponse3> response) {
                if (response.code() == 200 && response.body() != null && response.body().getData() != null
                        && response.body().getData().getUserNames() != null && response.body().getData().getUserNames().size() > 0) {
                    suggestions = response.body().getData().getUserNames();
                    binding.animationLoading.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse3> call, Throwable t) {
            }
        });
    }

    public void onSuggestionsClicked(View view) {
        // The menu is anchored to the view that is shown only after suggestions have arrived.
        PopupMenu popupMenu = new PopupMenu(context, binding.animationLoading);
        for (String suggestion : suggestions)
            popupMenu.getMenu().add(suggestion);
        popupMenu.setOnMenuItemClickListener(item -> {
            // The chosen name fills the username field with the cursor at its end.
            binding.editName.setText(item.getTitle());
            binding.editName.setSelection(binding.editName.getText().length());
            return false;
        });
        popupMenu.show();
    }

    /**
     * Checks the typed username with the server. With saveAfter 1 the profile is saved once the
     * name is known to be free.
     */
    public void checkUsernameAvailability(int saveAfter) {
        String typed = binding.editName.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("user_name", typed);
        params.put("language", AppUtils.languageCode);
        progressVisibility.set(View.GONE);
        ApiClient.getApiService().checkUnique(params).enqueue(new Callback<ApiResponse3>() {
            @Override
            public void onResponse(Call<ApiResponse3> call, Response<ApiResponse3> response) {
                progressVisibility.set(View.VISIBLE);
                // The name counts as free only when both the HTTP code and the body's status are
                // 200. Any other reply shows the body's message, or the error body's message when
                // there is no body.
                boolean usernameFree = response.code() == 200 && response.body() != null && response.body().getStatus() == 200;
                if (usernameFree) {
                    binding.inputAddress.setErrorEnabled(false);
                    // Any value other than 1 only checks the name.
                    if (saveAfter == 1)
                        saveProfile();
                } else {
                    binding.inputAddress.setErrorEnabled(true);
                    binding.inputAddress.setError(response.body() != null ? response.body().getMessage()
                            : AppUtils.getErrorMessage(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse3> call, Throwable t) {
                // A network failure restores the save button but shows no error.
                progressVisibility.set(View.VISIBLE);
            }
        });
    }

    public void onSaveClicked(View view) {
        // The full name is checked first; when both are empty, only the full-name error is set.
        if (binding.editConfirm.getText().toString().trim().isEmpty()) {
            binding.inputPassword.setErrorEnabled(true);
            binding.inputPassword.setError(context.getString(R.string.please_enter_fullname));
            return;
        }
        // An earlier full-name error is cleared before the username is checked.
        binding.inputPassword.setErrorEnabled(false);
        if (binding.editName.getText().toString().trim().isEmpty()) {
            binding.inputAddress.setErrorEnabled(true);
            binding.inputAddress.setError(context.getString(R.string.please_enter_username));
            return;
        }
        AppUtils.hideKeyboard(context);
        // Only a changed username needs the server check, which then saves once the name is free.
        if (!binding.editName.getText().toString().trim().equals(currentUser.getUserName()))
            checkUsernameAvailability(1);
        else {
            // The user's own name is theirs, whatever the check of another name typed before said.
            binding.inputAddress.setErrorEnabled(false);
            saveProfile();
        }
    }

    /**
     * A new photo is uploaded first and its link saved with the other fields.
     */
    private void saveProfile() {
        if (imageFile == null) {
            // Without a new photo the current link is sent; a null link is sent as an empty
            // string.
            updateProfile(currentUser.getProfilePic());
            return;
        }
        String name = imageFile.getName();
        // The extension is taken after the last dot: photo.png gives png, and a name with no dot
        // gives jpg.
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "jpg";
        progressVisibility.set(View.GONE);
        AppUtils.cachedValue = currentUser.getAccessToken();
        ApiClient.getLoggingApiService().uploadMedia(RequestBody.create(MediaType.parse("image/jpeg"), imageFile),
                "binary/octet-stream", extension, "0", "image/jpeg", "4").enqueue(new Callback<WrappedResponse>() {
            @Override
            public void onResponse(Call<WrappedResponse> call, Response<WrappedResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 200) {
                    // On success the button stays hidden until updateProfile's reply restores it.
                    updateProfile(response.body().getData().getLink());
                } else {
                    progressVisibility.set(View.VISIBLE);
                    AppUtils.showSnackbarMessage((Activity) context, AppUtils.getErrorMessage(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<WrappedResponse> call, Throwable t) {
                progressVisibility.set(View.VISIBLE);
                AppUtils.showSnackbarMessage((Activity) context, context.getString(R.string.please_check_internet_connection));
            }
        });
    }

    private void updateProfile(String profilePic) {
        // The names are read from the form at send time, so edits made during the photo upload are
        // included.
        String fullNameText = binding.editConfirm.getText().toString().trim();
        String userNameText = binding.editName.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("full_name", fullNameText);
        params.put("user_name", userNameText);
        params.put("gender", gender);
        params.put("date_of_birth", dateOfBirth);
        params.put("profile_pic", profilePic != null ? profilePic : "");
        params.put("language", AppUtils.languageCode);
        params.put("phone_verification_required", "0");
        progressVisibility.set(View.GONE);
        AppUtils.cachedValue = currentUser.getAccessToken();
        ApiClient.getLoggingApiService().updateUser(params).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                progressVisibility.set(View.VISIBLE);
                if (response.code() == 200 && response.body() != null) {
                    // A returned access token becomes the cached one and is handed to
                    // updateConversationById with the user's id.
                    if (response.body().getData() != null && response.body().getData().getAccessToken() != null) {
                        AppUtils.cachedValue = response.body().getData().getAccessToken();
                        repository.updateConversationById(currentUser.getUserId(), response.body().getData().getAccessToken());
                    }
                    // When the reply holds the whole profile as saved, it replaces the stored one,
                    // as at login.
                    if (response.body().getData() != null) {
                        repository.clearEntries();
                        repository.saveLoginData(response.body().getData());
                    }
                    // Both events and the pop happen on any 200 reply with a body, whether or not
                    // it held data.
                    EventBus.getDefault().post(new NamedCount("update_user_info", 0));
                    EventBus.getDefault().post(new NamedCount("update_profile", 0));
                    fragmentManager.popBackStack();
                } else {
                    // On an error reply the screen stays open with its fields, ready for another
                    // try.
                    AppUtils.showSnackbarMessage((Activity) context, AppUtils.getErrorMessage(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                progressVisibility.set(View.VISIBLE);
                AppUtils.showSnackbarMessage((Activity) context, context.getString(R.string.please_check_internet_connection));
            }
        });
    }
}
