/*
 * Logs a user in from the values typed into the login form and, on success, rebuilds local data
 * from the returned profile. The set methods fill a ContactModel as the user types and login reads
 * it afterwards, so they must run first; the open methods and navigateBack only relay to LoginView
 * callbacks. login picks email, user name or phone identification, adds device details and the
 * public half of a stored or newly generated key pair, then shows a loader and blocks input until
 * either callback runs. A successful reply runs the store's delete and clear methods, saves
 * session, user id, keys and profile, and ends in openChatRestore or onLoginComplete.
 */
package app.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.chat.ui.LoginFragment;
import app.ui.binding.LoginBinding;
import app.common.ApiClient;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.Realm.UserAccount;
import com.weldatro.model.ContactModel;
import com.weldatro.model.LoginResponse2;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.SessionManager;
import com.weldatro.utils.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter {
    private LoginView view;
    private SessionManager sessionManager;
    private RealmDataStore realm;
    private Context context;
    /**
     * Filled only by setEmail, setPhone and setPassword; login reads it when building the request.
     */
    private ContactModel loginData;
    /**
     * Holds the user id saved by an earlier successful login, compared with the server's id after
     * this one.
     */
    private UserPrefs userIdStore;
    /**
     * Passed as the getSharedPreferences mode; 0 equals Context.MODE_PRIVATE.
     */
    private int mode = 0;


    public LoginPresenter(LoginFragment ctx, FragmentActivity activity) {
        this.view = ctx;
        this.context = activity;
        loginData = new ContactModel();
        sessionManager = SessionManager.getSessionManager();
        realm = RealmDataStore.getInstance();
        realm.getCurrentUserData();
        userIdStore = new UserPrefs();
    }

    private void hideLoader(LoginBinding binding) {
        binding.loaderView.setVisibility(View.GONE);
    }

    /**
     * A repeat count of -1 keeps the animation looping until hideLoader, which both login
     * callbacks call first.
     */
    private void showLoader(LoginBinding binding) {
        binding.loaderView.setVisibility(View.VISIBLE);
        binding.loaderView.setAnimation("load.json");
        binding.loaderView.setRepeatCount(-1);
        binding.loaderView.playAnimation();
    }


    public void navigateBack() {
        view.onBack();
    }

    public void login(LoginBinding binding, String loginType, String languageCode) {
        String countryCode = AppUtils.getLocaleCountry();
        String deviceToken = realm.loadStoredValue();
        if (deviceToken != null && deviceToken.equals("")) {
            deviceToken = "";
        }

        Map<String, String> params = new HashMap<>();
        // Email login with an "@" and an address isValidEmail accepts sends "email"; email login
        // without "@" sends "user_name", so "sam" becomes a user name. Everything else, including
        // an address with "@" that isValidEmail rejects, falls to the phone branch. getEmail must
        // be non-null whenever loginType matches the email string.
        if (loginType.equals(context.getString(R.string.email)) && loginData.getEmail().contains("@") && AppUtils.isValidEmail(loginData.getEmail()))
            params.put("email", loginData.getEmail());
        else if (loginType.equals(context.getString(R.string.email)) && !loginData.getEmail().contains("@"))
            params.put("user_name", loginData.getEmail());
        else {
            // If reading the picker throws, the error is printed and the request goes out with the
            // phone but no country_code.
            try {
                params.put("country_code", binding.ccp.getSelectedCountryCodeWithPlus());
            } catch (Exception e) {
                e.printStackTrace();
            }

            params.put("phone", loginData.getPhone());
        }

        params.put("password", loginData.getPassword());
        params.put("language", languageCode);
        params.put("device_type", "Android");
        params.put("device_token", deviceToken);
        params.put("user_type", "2");
        // The constructor's context must be an Activity; this cast and the others in login rely on
        // it.
        params.put("build_version", AppUtils.getAppVersionCode((Activity) context));
        params.put("login_type", "0");
        TelephonyManager telephonyManager = (TelephonyManager) MyApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        SharedPreferences sharedPreferences = MyApplication.getAppContext().getSharedPreferences("Unique_id", mode);
        // Reads "uuid" from the "Unique_id" preferences and strips hyphens, so "ab-12" becomes
        // "ab12"; with nothing stored an empty string is sent.
        params.put("device_id", sharedPreferences.getString("uuid", "").replace("-", ""));
        params.put("country", countryCode);
        params.put("software_version", AppUtils.getAndroidVersion());
        params.put("app_version", AppUtils.getAppVersionName((Activity) context));

        String[] storedKeys = realm.getStoredCredentials();
        // Generate a new key pair when none is stored yet
        try {
            if (storedKeys == null || storedKeys.length == 0 || storedKeys[0] == null) {
                storedKeys = AppUtils.generateKeyPairStrings();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Index 0 is sent as the public key; both entries are persisted through saveKeyPair only
        // after a successful login.
        params.put("public_key", storedKeys[0]);
        showLoader(binding);

        // Input stays disabled until a callback re-enables it, so both paths call
        // enableUserInteraction.
        AppUtils.disableUserInteraction((Activity) context);
        // Anonymous classes can capture only effectively final locals, and storedKeys is
        // reassigned above, hence the copy.
        String[] finalStoredKeys = storedKeys;


        ApiClient.getApiService().login(params)
                .enqueue(new Callback<LoginResponse2>() {
                    @Override
                    public void onFailure(Call<LoginResponse2> call, Throwable t) {
                        hideLoader(binding);
                        AppUtils.enableUserInteraction((Activity) context);
                        // Only transport failures land here; server error codes arrive in
                        // onResponse.
                        AppUtils.showSnackbarMessage((Activity) context, context.getString(R.string.please_check_internet_connection));
                    }

                    @Override
                    public void onResponse(Call<LoginResponse2> call, Response<LoginResponse2> response) {
                        hideLoader(binding);
                        String errMessage;
                        AppUtils.enableUserInteraction((Activity) context);

                        // Success needs both HTTP 200 and a status of 200 in the body; HTTP 200
                        // with another body status shows the body's message instead.
                        if (response.code() == 200) {
                            if (response.body().getStatus() == 200) {
                                realm.deleteAllUserRecords();
                                realm.clearConversations();
                                realm.deleteAllMessages();
                                realm.clearConversations();
                                sessionManager.createUserLoginSession();
                                PojoLoginData profileDetails = response.body().getData();
                                profileDetails.setInterests("");

                                try {

                                    // A saved id that differs from the returned one triggers
                                    // another round of clearing before the id is replaced; a
                                    // matching or absent saved id is simply saved. A null returned
                                    // id throws in toString, is printed, and login continues
                                    // without updating the saved id.
                                    if (userIdStore.getUserId() != null) {
                                        if (!userIdStore.getUserId().equals(profileDetails.getUserId().toString())) {
                                            realm.deleteAllUserRecords();
                                            realm.clearConversations();
                                            realm.deleteAllMessages();
                                            userIdStore.clearUserId();
                                        }
                                        userIdStore.saveUserId(profileDetails.getUserId().toString());

                                    } else {
                                        userIdStore.saveUserId(profileDetails.getUserId().toString());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The pair is stored only now that the server has accepted its
                                // public half.
                                realm.saveKeyPair(finalStoredKeys[0], finalStoredKeys[1]);
                                // The new access token goes into the static field the other
                                // presenters read their own tokens into as well.
                                AppUtils.cachedValue = profileDetails.getAccessToken();

                                profileDetails.setPublicKey(finalStoredKeys[0]);
                                realm.clearEntries();
                                realm.saveLoginData(profileDetails);
                                realm.updateConversationById(profileDetails.getUserId(), profileDetails.getAccessToken());

                                // The list holds one account built from the profile, keyed with
                                // the public key sent in the request.
                                List<UserAccount> myAccounts = new ArrayList<>();
                                UserAccount myAccount = new UserAccount();
                                myAccount.setUserId(profileDetails.getUserId());
                                myAccount.setDeviceToken(profileDetails.getDeviceToken());
                                myAccount.setDeviceType(profileDetails.getDeviceType());
                                myAccount.setChatLanguage(profileDetails.getChatLanguage());
                                myAccount.setAppLanguage(profileDetails.getAppLanguage());
                                myAccount.setFullName(profileDetails.getFullName());
                                myAccount.setUserName(profileDetails.getUserName());
                                myAccount.setEmail(profileDetails.getEmail());
                                myAccount.setCountryCode(profileDetails.getCountryCode());
                                myAccount.setProfilePic(profileDetails.getProfilePic());
                                myAccount.setPhone(profileDetails.getPhone());
                                myAccount.setKey(finalStoredKeys[0]);
                                myAccount.setReadReceipt(profileDetails.getReadReceipt());
                                myAccount.setLastSeen(profileDetails.getLastSeen());
                                myAccounts.add(myAccount);

                                for (int i = 0; i < myAccounts.size(); i++) {
                                    UserAccount me = myAccounts.get(i);
                                    // saveUserInfo is skipped for a null or empty key, but
                                    // saveUsers below still stores the account.
                                    if (me.getKey() != null && !me.getKey().equals("")) {
                                        realm.saveUserInfo(me.getUserId(), me.getKey());
                                    }
                                }
                                realm.saveUsers(myAccounts);
                                // Offer chat restore only for backups made on Android
                                if (profileDetails.getChat_backup_info() != null && !profileDetails.getChat_backup_info().equals("")) {
                                    JSONObject chatJson = null;
                                    try {
                                        // Malformed JSON leaves chatJson null and leads to
                                        // onLoginComplete; valid JSON without a fromAndroid key,
                                        // such as "{}", does the same.
                                        chatJson = new JSONObject(profileDetails.getChat_backup_info());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (chatJson != null && chatJson.has("fromAndroid")) {
                                        view.openChatRestore();
                                    } else {
                                        view.onLoginComplete();
                                    }
                                } else {
                                    view.onLoginComplete();

                                }


                            } else {
                                errMessage = response.body().getMessage();
                                AppUtils.showSnackbarMessage((Activity) context, errMessage);
                            }
                        } else {
                            // Non-200 HTTP codes take their message from the error body.
                            errMessage = AppUtils.getErrorMessage(response.errorBody());
                            AppUtils.showSnackbarMessage((Activity) context, errMessage);

                        }
                    }
                });


    }

    public void setEmail(CharSequence s) {
        loginData.setEmail(s.toString());
    }

    /**
     * Relays to onPhoneClick; each open method below likewise relays to one LoginView callback
     * without touching login state.
     */
    public void openSignUp() {
        view.onPhoneClick();
    }

    public void setPhone(CharSequence s) {
        loginData.setPhone(s.toString());
    }

    public void openHelp() {
        view.onCountryClick();
    }

    public void setPassword(CharSequence s) {
        loginData.setPassword(s.toString());
    }

    public void openTerms() {
        view.onRegisterClick();
    }

    public void openPrivacy() {
        view.onEmailClick();
    }

    public void openForgotPassword() {
        view.onPasswordClick();
    }

    /**
     * Implemented by LoginFragment, which the constructor stores as view; after a successful login
     * one of onLoginComplete and openChatRestore is called, while failures only show a snackbar.
     */
    public interface LoginView {
        void onPhoneClick();

        void onEmailClick();

        void onRegisterClick();

        void onPasswordClick();

        void onCountryClick();

        void onLoginComplete();

        void openChatRestore();

        void onBack();

    }
}
