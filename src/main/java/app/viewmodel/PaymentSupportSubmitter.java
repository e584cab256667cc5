/*
 * Sends a support request built from the issue title (etSecond) and optional description (etFirst)
 * of a PinLockBinding, together with device and app details, through the logging API with
 * Retrofit. While the call runs, a looping animation shows and user interaction is disabled; both
 * callbacks undo this. An HTTP 200 shows a confirmation and finishes the activity shortly after,
 * while other codes are passed to AppUtils.handleErrorResponse.
 */
package app.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.common.ApiClient;
import app.ui.binding.PinLockBinding;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.ApiResponse2;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.AppUtils;
import com.weldatro.view.activity.PaymentSupportActivity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentSupportSubmitter {

    private Context context;
    private RealmDataStore realmManager;
    private PojoLoginData loginData;
    private PaymentSupportActivity activity;

    public PaymentSupportSubmitter(PaymentSupportActivity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        context = activity;
        realmManager = RealmDataStore.getInstance();
        // Login data is read once here, so the language and token sent are those at construction
        // time.
        loginData = realmManager.getCurrentUserData();
    }

    private void hideLoader(PinLockBinding PinLockBinder) {
        PinLockBinder.lottieView.setVisibility(View.GONE);
    }

    private void showLoader(PinLockBinding PinLockBinder) {
        PinLockBinder.lottieView.setVisibility(View.VISIBLE);
        PinLockBinder.lottieView.setAnimation("loader.json");
        // A repeat count of -1 makes Lottie loop until the view is hidden.
        PinLockBinder.lottieView.setRepeatCount(-1);
        PinLockBinder.lottieView.playAnimation();
    }

    /**
     * The title comes from etSecond; whitespace-only input counts as empty and triggers the
     * snackbar.
     */
    public Boolean validateIssue(PinLockBinding PinLockBinder) {
        boolean isValid = true;
        String title = PinLockBinder.etSecond.getText().toString().trim();
        if (title.equals("")) {
            AppUtils.showSnackbarMessage((Activity) context, context.getString(R.string.please_mention_the_issue));
            isValid = false;
        }
        return isValid;
    }

    public void submitSupportRequest(PinLockBinding PinLockBinder, String action) {
        if (validateIssue(PinLockBinder)) {
            // Only the first comma-separated code is sent; for example "en,fr" gives "en", and a
            // value without a comma is sent whole.
            String[] codes = loginData.getAppLanguage().split(",");
            Map<String, String> data = new HashMap<>();
            data.put("language", codes[0]);
            data.put("title", PinLockBinder.etSecond.getText().toString().trim());
            // The description key is left out entirely when etFirst is blank.
            if (!PinLockBinder.etFirst.getText().toString().trim().equals(""))
                data.put("description", PinLockBinder.etFirst.getText().toString().trim());
            data.put("support_type", action);
            data.put("device_name", AppUtils.getDeviceName());
            data.put("software_version", AppUtils.getAndroidVersion());
            data.put("app_version", AppUtils.getAppVersionName((Activity) context));
            data.put("device_type", "Android");
            showLoader(PinLockBinder);
            AppUtils.disableUserInteraction((Activity) context);
            AppUtils.cachedValue = loginData.getAccessToken();
            Call<ApiResponse2> call = ApiClient.getLoggingApiService().sendSupportRequest(data);
            call.enqueue(new Callback<ApiResponse2>() {
                @Override
                public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                    hideLoader(PinLockBinder);
                    AppUtils.enableUserInteraction((Activity) context);
                    if (response.code() == 200) {
                        AppUtils.showSnackbarMessage((Activity) context, context.getString(R.string.issue_submitted));
                        // The 500 ms delay leaves the success snackbar on screen briefly before
                        // the activity closes.
                        new Handler().postDelayed(() -> ((Activity) context).finish(), 500);

                    } else AppUtils.handleErrorResponse(response.errorBody(), activity);
                }

                @Override
                public void onFailure(Call<ApiResponse2> call, Throwable t) {
                    // A network failure only restores the screen; no message is shown here.
                    hideLoader(PinLockBinder);
                    AppUtils.enableUserInteraction((Activity) context);
                }
            });
        }
    }
}
