/*
 * Drives the screen for deactivating or deleting the account, holding the observable texts, icons
 * and section visibilities that the layout binds to. Picking an option changes the continue text
 * and swaps the tick icons. onContinueClick then reads that text to reveal the matching section,
 * and the chosen handler sets supportType and shows the confirmation step. Password and
 * description arrive through the binding setters into a ContactModel. Submitting posts a support
 * request, and on success a server logout follows, whose every outcome goes to logoutAndRestart to
 * clear the session, drop the static socket and relaunch the process.
 */
package app.viewmodel;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.common.ApiClient;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.ApiResponse3;
import com.weldatro.model.ContactModel;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.SessionManager;
import com.weldatro.view.activity.AccountSettingsActivity;
import com.weldatro.view.activity.DashboardActivity;
import com.weldatro.view.activity.DeactivationAndDeletionActivity;
import com.weldatro.view.activity.PaymentTermsActivity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountDeactivationPresenter {
    private Context context;
    private DeactivationAndDeletionActivity activity;
    /**
     * Read once in the constructor; both requests take the access token and the first app language
     * from it.
     */
    PojoLoginData loginData;
    private ContactModel supportForm;
    /**
     * Sent as the request's title; only onDeleteSelected assigns it.
     */
    public String title;
    /**
     * Sent as support_type; onDeactivateSelected sets "2" and onDeleteSelected "3", and it stays
     * null until one of them runs.
     */
    public String supportType;
    private RealmDataStore userRepository;

    public ObservableField<String> titleText;
    public ObservableField<String> continueText;
    /**
     * onDeactivateOptionClick gives the selected drawable to the first field and
     * onDeleteOptionClick gives it to the second, so each field follows one option rather than a
     * selection state.
     */
    public ObservableField<Drawable> tickSelectedIcon;
    public ObservableField<Drawable> tickUnselectedIcon;

    /**
     * All four start as GONE; the click handlers only ever make the first three VISIBLE, while
     * progress is also hidden again by the network callbacks.
     */
    public androidx.databinding.ObservableInt deactivateVisibility;
    public androidx.databinding.ObservableInt deleteVisibility;
    public androidx.databinding.ObservableInt confirmVisibility;
    public androidx.databinding.ObservableInt progressVisibility;

    public AccountDeactivationPresenter(DeactivationAndDeletionActivity activity) {
        this.context = activity;
        this.activity = activity;
        supportForm = new ContactModel();
        SessionManager.getSessionManager();
        userRepository = RealmDataStore.getInstance();
        loginData = userRepository.getCurrentUserData();

        titleText = new ObservableField<>(context.getString(R.string.deactivation_and_deletion));
        // Because the continue text starts as the deactivation string, pressing Continue without
        // touching an option opens the deactivate section.
        continueText = new ObservableField<>(context.getString(R.string.continue_to_account_deactivation));
        tickSelectedIcon = new ObservableField<>(context.getResources().getDrawable(R.drawable.ic_tick_selected_participant));
        tickUnselectedIcon = new ObservableField<>(context.getResources().getDrawable(R.drawable.ic_tick_unselected_participant));

        deactivateVisibility = new ObservableInt(View.GONE);
        deleteVisibility = new ObservableInt(View.GONE);
        confirmVisibility = new ObservableInt(View.GONE);
        progressVisibility = new ObservableInt(View.GONE);
    }

    private void submitDeactivation() {
        // Only the first comma-separated entry is sent, so a stored value of "en,fr" sends "en".
        String[] userAppLanguage = loginData.getAppLanguage().split(",");
        Map<String, String> params = new HashMap<>();
        params.put("language", userAppLanguage[0]);
        params.put("title", title);

        // Description is optional and left out of the map entirely when never set.
        if (supportForm.getDescription() != null) {
            params.put("description", supportForm.getDescription());
        }

        params.put("support_type", supportType);
        // onSubmitClick only calls this method once the password is non-null.
        params.put("password", supportForm.getPassword());
        params.put("device_name", AppUtils.getDeviceName());
        params.put("software_version", AppUtils.getAndroidVersion());
        params.put("app_version", AppUtils.getAppVersionName((Activity) context));
        params.put("device_type", "Android");
        // Progress is shown and touches are blocked until a callback runs; a network failure
        // restores both.
        progressVisibility.set(View.VISIBLE);
        AppUtils.disableUserInteraction((Activity) context);
        AppUtils.cachedValue = loginData.getAccessToken();
        ApiClient.getLoggingApiService().addSupportRequest(params).enqueue(new Callback<com.weldatro.model.ApiResponse2>() {
            @Override
            public void onFailure(Call<com.weldatro.model.ApiResponse2> call, Throwable t) {
                progressVisibility.set(View.GONE);
                AppUtils.enableUserInteraction((Activity) context);
            }

            @Override
            public void onResponse(Call<com.weldatro.model.ApiResponse2> call, Response<com.weldatro.model.ApiResponse2> response) {
                // Interaction is unlocked on every response, but on 200 the progress indicator
                // stays up until the logout callback hides it.
                AppUtils.enableUserInteraction((Activity) context);

                if (response.code() == 200) {
                    logoutAllDevices();
                } else {
                    progressVisibility.set(View.GONE);
                    AppUtils.handleErrorResponse(response.errorBody(), activity);
                }
            }
        });
    }

    private void setTickIcons(Drawable tickSelected, Drawable tickUnselected) {
        tickSelectedIcon.set(tickSelected);
        tickUnselectedIcon.set(tickUnselected);
    }

    private void logoutAndRestart() {
        try {
            // The socket is a static field on DashboardActivity, so it is disconnected and nulled
            // here before the process exits.
            if (DashboardActivity.socket != null) {
                DashboardActivity.socket.disconnect();
                DashboardActivity.socket = null;
            }
            AppUtils.clearUserSession();
            restartApp();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logoutAllDevices() {
        String[] userAppLanguage = loginData.getAppLanguage().split(",");
        Map<String, String> params = new HashMap<>();
        params.put("from_all_devices", "0");
        params.put("language", userAppLanguage[0]);

        AppUtils.cachedValue = loginData.getAccessToken();
        ApiClient.getLoggingApiService().logout(params).enqueue(new Callback<ApiResponse3>() {
            @Override
            public void onFailure(Call<ApiResponse3> call, Throwable t) {
                progressVisibility.set(View.GONE);
                logoutAndRestart();
            }

            @Override
            public void onResponse(Call<ApiResponse3> call, Response<ApiResponse3> response) {
                // Progress is hidden first, and both branches call logoutAndRestart, so the status
                // code does not change what happens next.
                progressVisibility.set(View.GONE);

                if (response.code() == 200) {
                    logoutAndRestart();
                } else {
                    logoutAndRestart();
                }
            }
        });
    }

    // Schedules a relaunch shortly after now and terminates the process
    private void restartApp() {
        // The target here is the app's launch activity, and request code 100 with FLAG_CANCEL_CURRENT
        // replaces any earlier pending relaunch.
        Intent mStartActivity = context.getApplicationContext().getPackageManager()
                .getLaunchIntentForPackage(context.getApplicationContext().getPackageName());
        int mPendingIntentId = 100;
        PendingIntent mPendingIntent = PendingIntent.getActivity(context.getApplicationContext(), mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        // RTC uses wall-clock time and does not wake the device; the alarm is due 5 ms after now.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 5, mPendingIntent);
        // The exit must come after the alarm is registered, because once the process dies nothing
        // here can schedule the relaunch.
        System.exit(0);
    }

    public void onDoneClick(View view) {
        AccountSettingsActivity.exitingApp = false;
        activity.backPressed = true;
        activity.finish();
    }

    public void setDescription(CharSequence text) {
        supportForm.setDescription(text.toString());
    }

    public void onContinueClick(View view) {
        // The choice is read back from the displayed continue text; if it matches neither resource
        // string, nothing changes.
        if (continueText.get().equals(context.getString(R.string.continue_to_account_deactivation))) {
            titleText.set(context.getString(R.string.deactivate_account));
            deactivateVisibility.set(View.VISIBLE);
        } else if (continueText.get().equals(context.getString(R.string.continue_to_account_deletion))) {
            titleText.set(context.getString(R.string.delete_account));
            deleteVisibility.set(View.VISIBLE);
        }
    }

    public void setPassword(CharSequence text) {
        supportForm.setPassword(text.toString());
    }

    /**
     * Selecting an option only updates the continue text and icons; the sections stay hidden until
     * Continue is pressed.
     */
    public void onDeactivateOptionClick(View view) {
        continueText.set(context.getString(R.string.continue_to_account_deactivation));
        setTickIcons(context.getResources().getDrawable(R.drawable.ic_tick_selected_participant),
                context.getResources().getDrawable(R.drawable.ic_tick_unselected_participant));
    }

    /**
     * Unlike onDeleteSelected, this leaves title as it is.
     */
    public void onDeactivateSelected(View view) {
        supportType = "2";
        titleText.set(context.getString(R.string.user_confirmation));
        confirmVisibility.set(View.VISIBLE);
    }

    public void onDeleteOptionClick(View view) {
        continueText.set(context.getString(R.string.continue_to_account_deletion));
        setTickIcons(context.getResources().getDrawable(R.drawable.ic_tick_unselected_participant),
                context.getResources().getDrawable(R.drawable.ic_tick_selected_participant));
    }

    public void onDeleteSelected(View view) {
        title = context.getString(R.string.delete_account);
        supportType = "3";
        titleText.set(context.getString(R.string.user_confirmation));
        confirmVisibility.set(View.VISIBLE);
    }

    public void onFaqsClick(View view) {
        // The target screen receives the FAQs string under the "check" extra.
        Intent intent = new Intent(context, PaymentTermsActivity.class);
        intent.putExtra("check", context.getString(R.string.faqs));
        context.startActivity(intent);
    }

    public void onSubmitClick(View view) {
        // Only null is rejected; an emptied field sets the password to an empty string, which
        // passes this check.
        if (supportForm.getPassword() == null) {
            AppUtils.showSnackbarMessage((Activity) context, context.getString(R.string.please_enter_password));
        } else {
            submitDeactivation();
        }
    }
}
