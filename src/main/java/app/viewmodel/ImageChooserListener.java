/*
 * Handles the first sign-up step. The screen's click and text handlers either forward to
 * ChooserCallback or store trimmed form values in this object. Those values feed three calls:
 * username suggestions, a username check that shows loading on the binding, and registration.
 * signUpWithPhoto uploads the picture first, keeps its link in photoLink and passes it to
 * callback.checkUsername. That link must be set before signUp runs, or profile_pic is sent as an
 * empty string. Each request that shows the loader hides it in both onResponse and onFailure, and
 * locked screens are unlocked there as well.
 */
package app.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.chat.ui.AddProfilePhotoFragment;
import app.common.ApiClient;
import app.ui.binding.ProfileEditBinding2;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.ApiResponse3;
import com.weldatro.model.LoginResponse;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.UserNamesResponse;
import com.weldatro.model.WrappedResponse;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.SessionManager;
import com.weldatro.view.activity.SignUpActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter of the first sign-up step (name, username, email, password, photo) and of its photo
 * source dialog. It fetches username suggestions, checks that the username is free, uploads the
 * photo and registers the account.
 */
public class ImageChooserListener {

    /**
     * What the sign-up step and the photo dialog do on the presenter's behalf.
     */
    public interface ChooserCallback {
        void checkUsername(String photoLink);

        void dismissDialog();

        void navigateToGenderDob();

        void onAddPhotoClicked();

        void onCameraClicked();

        void onChooserCancelled();

        void onGalleryClicked();

        void onSuggestionsClicked();

        void onSuggestionsLoaded(UserNamesResponse userNamesResponse);

        void showPasswordKeyboard();

        void validateAndSignUp();
    }

    /**
     * Later cast to Activity for snackbars, touch locking and app version lookups, so it must hold
     * an Activity.
     */
    private Context context;
    private final ChooserCallback callback;
    private ProfileEditBinding2 binding;
    /**
     * They start empty rather than null, so a request sent before the user types carries "" for
     * that key.
     */
    private String fullName = "", userName = "", email = "", password = "";
    /**
     * Link of the uploaded photo, empty without one.
     */
    private String photoLink = "";

    /**
     * For the photo source dialog.
     */
    public ImageChooserListener(AddProfilePhotoFragment fragment) {
        // Takes whatever activity hosts the fragment at construction time.
        this.context = fragment.getActivity();
        this.callback = fragment;
    }

    /**
     * For the sign-up form.
     */
    public ImageChooserListener(FragmentActivity activity, AddProfilePhotoFragment fragment) {
        this.context = activity;
        this.callback = fragment;
    }

    public void setBinding(ProfileEditBinding2 binding) {
        this.binding = binding;
    }

    /**
     * Usernames are letters, digits, dots and underscores; anything else typed is dropped.
     */
    public InputFilter getUsernameFilter() {
        // By the InputFilter contract, returning null keeps the typed text and returning a string
        // replaces source[start,end). For example, typing "x" returns null, while pasting "a-b c"
        // (start 0, end 5) keeps "ab" and inserts it.
        return (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (Character.isLetterOrDigit(c) || c == '.' || c == '_')
                    kept.append(c);
            }
            return kept.length() == end - start ? null : kept.toString();
        };
    }

    // Photo source dialog

    public void onFirstButtonClick() {
        // The dialog's first button means camera, the second gallery and the third cancel; tapping
        // outside them dismisses.
        callback.onCameraClicked();
    }

    public void onSecondButtonClick() {
        callback.onGalleryClicked();
    }

    public void onThirdButtonClick() {
        callback.onChooserCancelled();
    }

    public void onRootClick() {
        callback.dismissDialog();
    }

    // Sign-up form

    public void onFirstNameTextChanged(Editable s) {
        fullName = s.toString().trim();
    }

    public void onLastNameTextChanged(Editable s) {
        // The text goes into userName, which verifyUsername and signUp send as user_name.
        userName = s.toString().trim();
    }

    public void onEmailTextChanged(Editable s) {
        email = s.toString().trim();
    }

    public void onPhoneTextChanged(Editable s) {
        // Stored untrimmed here; signUp trims it only when it builds the request.
        password = s.toString();
    }

    public void onCoverClick() {
        callback.onAddPhotoClicked();
    }

    public void onLoaderOverlayClick() {
        // This overlay tap asks for username suggestions, the inner layout tap raises the password
        // keyboard and the root layout tap starts validation and sign-up.
        callback.onSuggestionsClicked();
    }

    public void onInnerLayoutClick() {
        callback.showPasswordKeyboard();
    }

    public void onRootLayoutClick() {
        callback.validateAndSignUp();
    }

    /**
     * Asks the server for free usernames built from the full name.
     */
    public void fetchUsernameSuggestions() {
        // Uses the same checkUnique route as verifyUsername, but with full_name instead of
        // user_name, so the reply's data carries suggestions.
        Map<String, String> params = new HashMap<>();
        params.put("full_name", fullName);
        params.put("language", AppUtils.languageCode);
        ApiClient.getApiService().checkUnique(params).enqueue(new Callback<ApiResponse3>() {
            @Override
            public void onResponse(Call<ApiResponse3> call, Response<ApiResponse3> response) {
                // Acts only on HTTP 200 with a body and data. Any other reply, or a failed call,
                // changes nothing and shows no message.
                if (response.code() == 200 && response.body() != null && response.body().getData() != null)
                    callback.onSuggestionsLoaded(response.body().getData());
            }

            @Override
            public void onFailure(Call<ApiResponse3> call, Throwable t) {
            }
        });
    }

    /**
     * Checks that the typed username is free. Sign-up is only allowed after a free one
     * (AddProfilePhotoFragment.isSocialSignUp); a taken one shows the server's message on the
     * field and brings the suggestions.
     */
    public void verifyUsername(ProfileEditBinding2 binding) {
        Map<String, String> params = new HashMap<>();
        params.put("user_name", userName);
        params.put("language", AppUtils.languageCode);
        // Shown before the request; both callbacks hide it again.
        binding.loaderView.setVisibility(View.VISIBLE);
        ApiClient.getApiService().checkUnique(params).enqueue(new Callback<ApiResponse3>() {
            @Override
            public void onResponse(Call<ApiResponse3> call, Response<ApiResponse3> response) {
                binding.loaderView.setVisibility(View.GONE);
                // The name counts as free only when both the HTTP code and the body status are
                // 200.
                if (response.code() == 200 && response.body() != null && response.body().getStatus() == 200) {
                    AddProfilePhotoFragment.isSocialSignUp = true;
                } else {
                    AddProfilePhotoFragment.isSocialSignUp = false;
                    binding.tilUsername.setErrorEnabled(true);
                    // Uses the body's message when there is a body, such as a 200 reply whose
                    // status is not 200. On an HTTP error the text comes from errorBody.
                    binding.tilUsername.setError(response.body() != null ? response.body().getMessage()
                            : AppUtils.getErrorMessage(response.errorBody()));
                    // A taken name may come back with suggestions in data, which go to the
                    // callback like fetched ones.
                    if (response.body() != null && response.body().getData() != null)
                        callback.onSuggestionsLoaded(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse3> call, Throwable t) {
                binding.loaderView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Uploads the photo first; its link goes into the registration that follows.
     */
    public void signUpWithPhoto(File photoFile, ProfileEditBinding2 binding, String language, String languageCode) {
        String name = photoFile.getName();
        // Takes the part after the last dot, so "IMG_01.png" gives "png". A name with no dot, such
        // as "photo", falls back to "jpg".
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "jpg";
        // The whole file becomes the body with an image/jpeg type, whatever the extension.
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), photoFile);
        binding.loaderView.setVisibility(View.VISIBLE);
        // Locks touches during the upload; both callbacks unlock them, so the screen is not left
        // frozen.
        AppUtils.disableUserInteraction((Activity) context);
        ApiClient.getLoggingApiService().uploadMedia(body, "binary/octet-stream", extension, "0", "image/jpeg", "4")
                .enqueue(new Callback<WrappedResponse>() {
                    @Override
                    public void onResponse(Call<WrappedResponse> call, Response<WrappedResponse> response) {
                        binding.loaderView.setVisibility(View.GONE);
                        AppUtils.enableUserInteraction((Activity) context);
                        if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 200) {
                            // Kept so signUp sends it as profile_pic; the callback then continues
                            // the flow with the same link.
                            photoLink = response.body().getData().getLink();
                            callback.checkUsername(photoLink);
                        } else {
                            // A failed upload keeps photoLink unchanged and shows the server's
                            // error text.
                            AppUtils.showSnackbarMessage((Activity) context, AppUtils.getErrorMessage(response.errorBody()));
                        }
                    }

                    @Override
                    public void onFailure(Call<WrappedResponse> call, Throwable t) {
                        binding.loaderView.setVisibility(View.GONE);
                        AppUtils.enableUserInteraction((Activity) context);
                        // A network failure shows the connection message instead of a server text.
                        AppUtils.showSnackbarMessage((Activity) context, context.getString(R.string.please_check_internet_connection));
                    }
                });
    }

    /**
     * Registers the account. The reply is stored as the logged-in user, like a login, and the
     * next step follows.
     */
    public void signUp(ProfileEditBinding2 binding, String language, String languageCode, AddProfilePhotoFragment fragment) {
        RealmDataStore repository = RealmDataStore.getInstance();
        // Makes a new key pair on every call. keys[0] is sent as public_key, and on success both
        // keys are saved locally.
        String[] keys = AppUtils.generateKeyPairStrings();
        String deviceToken = repository.loadStoredValue();
        SharedPreferences uniqueId = MyApplication.getAppContext().getSharedPreferences("Unique_id", Context.MODE_PRIVATE);

        Map<String, String> params = new HashMap<>();
        params.put("full_name", fullName);
        params.put("user_name", userName);
        params.put("email", email);
        params.put("password", password.trim());
        params.put("profile_pic", photoLink);
        // Uses the given code for language, or the app-wide code when none is passed. app_language
        // joins both values, e.g. "English" and "en" give "English,en".
        params.put("language", languageCode != null ? languageCode : AppUtils.languageCode);
        params.put("app_language", language + "," + languageCode);
        params.put("device_type", "Android");
        params.put("device_token", deviceToken);
        params.put("user_type", "2");
        params.put("login_type", "0");
        // Sends the stored uuid with its dashes removed, or an empty string when none is stored.
        params.put("device_id", uniqueId.getString("uuid", "").replace("-", ""));
        params.put("country", AppUtils.getLocaleCountry());
        params.put("build_version", AppUtils.getAppVersionCode((Activity) context));
        params.put("software_version", AppUtils.getAndroidVersion());
        params.put("app_version", AppUtils.getAppVersionName((Activity) context));
        params.put("public_key", keys[0]);
        // A referral code is added only when the host is a SignUpActivity.
        if (context instanceof SignUpActivity)
            params.put("referral_code", ((SignUpActivity) context).preferences.getReferralCode());

        binding.loaderView.setVisibility(View.VISIBLE);
        AppUtils.disableUserInteraction((Activity) context);
        ApiClient.getApiService().register(params).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                binding.loaderView.setVisibility(View.GONE);
                AppUtils.enableUserInteraction((Activity) context);
                // Success needs HTTP 200, a body and body status 200; anything else shows the
                // server's message in a snackbar.
                if (response.code() == 200 && response.body() != null && response.body().getStatus() == 200) {
                    PojoLoginData profile = response.body().getData();
                    // Clears earlier user records, conversations and messages first, so data of a
                    // previous account does not stay beside the new login.
                    repository.deleteAllUserRecords();
                    repository.clearConversations();
                    repository.deleteAllMessages();
                    SessionManager.getSessionManager().createUserLoginSession();
                    // Caches the new access token app-wide before the profile is stored.
                    AppUtils.cachedValue = profile.getAccessToken();
                    // The generated public key is set on the profile before saveLoginData, so the
                    // stored profile carries it.
                    profile.setPublicKey(keys[0]);
                    repository.saveKeyPair(keys[0], keys[1]);
                    repository.clearEntries();
                    repository.saveLoginData(profile);
                    repository.updateConversationById(profile.getUserId(), profile.getAccessToken());
                    repository.saveUserInfo(profile.getUserId(), keys[0]);
                    // Moves on only after all local storing above has run.
                    callback.navigateToGenderDob();
                } else {
                    AppUtils.showSnackbarMessage((Activity) context, response.body() != null ? response.body().getMessage()
                            : AppUtils.getErrorMessage(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                binding.loaderView.setVisibility(View.GONE);
                AppUtils.enableUserInteraction((Activity) context);
                // Restores the loader and touches just as onResponse does, then shows the
                // connection message.
                AppUtils.showSnackbarMessage((Activity) context, context.getString(R.string.please_check_internet_connection));
            }
        });
    }
}
