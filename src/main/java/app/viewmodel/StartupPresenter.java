/*
 * Runs start-up checks for the splash or dashboard screen: it compares the installed version with
 * the server's and logs the device in again with the stored access token. Either constructor
 * records the activity as both the StartupView and the Context used for the snackbar, resources
 * and launches. checkAppVersion opens the update screen when the server reports a higher version,
 * using compareVersions and leadingNumber for a numeric comparison. registerDevice sends device
 * details and on success replaces the stored login data with the server's reply. On a network
 * failure it shows a persistent snackbar whose Retry runs registerDevice again once the network is
 * back.
 */
package app.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.common.ApiClient;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.AppVersionResponse;
import com.weldatro.model.LoginResponse2;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.SessionManager;
import com.weldatro.view.activity.DashboardActivity;
import com.weldatro.view.activity.SplashActivity;
import com.weldatro.view.activity.UpdateAppActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StartupPresenter {
    private StartupView startupView;
    private Context context;
    private RealmDataStore userRepository;
    /**
     * Mode used to open the "Unique_id" preferences in registerDevice.
     */
    private int prefsMode = Context.MODE_PRIVATE;
    /**
     * Each constructor sets only one of these two; the other stays null.
     */
    DashboardActivity dashboard;
    SplashActivity splash;

    public StartupPresenter(DashboardActivity dashboardActivity) {
        this.startupView = dashboardActivity;
        this.context = dashboardActivity;
        SessionManager.getSessionManager();
        this.dashboard = dashboardActivity;
        userRepository = RealmDataStore.getInstance();
    }

    public StartupPresenter(SplashActivity startupActivity) {
        this.startupView = startupActivity;
        this.context = startupActivity;
        SessionManager.getSessionManager();
        this.splash = startupActivity;
        userRepository = RealmDataStore.getInstance();
    }

    private void showNoInternetSnackbar() {
        // LENGTH_INDEFINITE keeps the bar up until its Retry action is pressed.
        Snackbar snackbar = Snackbar.make(((Activity) context).findViewById(android.R.id.content),
                context.getString(R.string.please_check_internet_connection), Snackbar.LENGTH_INDEFINITE);
        snackbar.show();
        snackbar.setTextColor(((Activity) context).getResources().getColor(android.R.color.white));
        snackbar.getView().setBackgroundColor(((Activity) context).getResources().getColor(R.color.colorAccent));
        snackbar.setAction(context.getString(R.string.retry), view -> {
            // Retry shows the bar again while still offline, so this loops until a connection
            // exists and only then repeats the request.
            if (!AppUtils.isNetworkConnected(context)) {
                showNoInternetSnackbar();
            } else {
                registerDevice();
            }
        });
    }

    public void checkAppVersion() {
        Map<String, String> params = new HashMap<>();
        params.put("device_type", "Android");
        params.put("language", AppUtils.languageCode);

        ApiClient.getApiService().checkForUpdate(params).enqueue(new Callback<AppVersionResponse>() {
            // A failed check changes nothing and the app continues.
            @Override
            public void onFailure(Call<AppVersionResponse> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<AppVersionResponse> call, Response<AppVersionResponse> response) {
                // Both the HTTP code and the status inside the body must be 200.
                if (response.code() == 200 && response.body().getStatus() == 200) {
                    // Versions are compared part by part as whole numbers, so "1.10" is greater
                    // than "1.9", and a name with two dots is compared part by part as well.
                    String version = AppUtils.getAppVersionName((Activity) context);
                    String versionApi = response.body().getData().getVersion();
                    Log.d("version", String.valueOf(version));
                    Log.d("versionApi", String.valueOf(versionApi));

                    // Only a strictly lower installed version opens the update screen; an equal or
                    // newer one does nothing.
                    if (compareVersions(version, versionApi) < 0) {
                        Intent intent = new Intent(context, UpdateAppActivity.class);
                        // The server's version data travels to UpdateAppActivity as a JSON string
                        // under "pojo_version_update".
                        intent.putExtra("pojo_version_update", new Gson().toJson(response.body().getData()));
                        context.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Returns -1, 0 or 1; "1.2" against "1.2.0" gives 0, because a missing part counts as 0.
     */
    public static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long na = i < pa.length ? leadingNumber(pa[i]) : 0;
            long nb = i < pb.length ? leadingNumber(pb[i]) : 0;
            if (na != nb) {
                return na < nb ? -1 : 1;
            }
        }
        return 0;
    }

    private static long leadingNumber(String part) {
        int end = 0;
        // At most 18 digits are read, which always fits in a long, so parseLong cannot overflow.
        while (end < part.length() && end < 18 && Character.isDigit(part.charAt(end))) {
            end++;
        }
        // Only the leading digits count: "3beta" gives 3, and "rc1" or "" gives 0.
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }

    public void registerDevice() {
        String country = AppUtils.getLocaleCountry();
        Map<String, String> params = new HashMap<>();
        params.put("language", AppUtils.languageCode);
        params.put("device_type", "Android");
        String deviceToken = userRepository.loadStoredValue();
        // An empty stored token is sent as an empty string; any other value, null included, is
        // sent as loaded.
        params.put("device_token", (deviceToken != null && deviceToken.equals("")) ? "" : deviceToken);
        params.put("user_type", "2");
        params.put("country", country);
        params.put("build_version", AppUtils.getAppVersionCode((Activity) context));
        // The stored uuid is sent with its hyphens removed, so "ab-cd" becomes "abcd"; a missing
        // uuid sends "".
        params.put("device_id", MyApplication.getAppContext().getSharedPreferences("Unique_id", prefsMode).getString("uuid", "").replace("-", ""));
        params.put("software_version", AppUtils.getAndroidVersion());
        params.put("app_version", AppUtils.getAppVersionName((Activity) context));
        startupView.showProgress();
        // The stored access token is placed in the shared field before the request; a successful
        // reply replaces it with the server's new token.
        AppUtils.cachedValue = userRepository.getCurrentUserData().getAccessToken();
        ApiClient.getLoggingApiService().loginViaAccessToken(params).enqueue(new Callback<LoginResponse2>() {
            @Override
            public void onFailure(Call<LoginResponse2> call, Throwable t) {
                // Any failure, not only a lost connection, shows the retry snackbar.
                showNoInternetSnackbar();
            }

            @Override
            public void onResponse(Call<LoginResponse2> call, Response<LoginResponse2> response) {
                // Responses other than 200 are ignored, leaving the stored data as it was.
                if (response.code() == 200) {
                    AppUtils.cachedValue = response.body().getData().getAccessToken();
                    // Stored entries are cleared before the new login data is saved, so only the
                    // server's reply remains.
                    userRepository.clearEntries();
                    userRepository.saveLoginData(response.body().getData());
                    // The user id is read back from the store after the save, so it comes from the
                    // data just written.
                    userRepository.updateConversationById(userRepository.getCurrentUserData().getUserId(), response.body().getData().getAccessToken());
                }
            }
        });
    }

    public interface StartupView {
        void showProgress();
    }
}
