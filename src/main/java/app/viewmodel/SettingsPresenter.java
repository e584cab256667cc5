/*
 * Runs the actions of a settings screen: it starts other activities, adds settings fragments into
 * rlSettings, colors part of a profile completion prompt and handles logout. Before it starts
 * another activity or finishes its own, it sets SettingsActivity.leavingToActivity to true. Logout
 * runs as dialog, then logoutThisDevice, then clearSession, and the session is cleared whether the
 * request succeeds or fails.
 */
package app.viewmodel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.binding.ActionButtonsBinding;
import app.common.ApiClient;
import app.chat.ui.ChatSettingsFragment;
import app.chat.ui.PrivacySecurityFragment;
import app.chat.ui.RewardFragment;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.ApiResponse3;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.SessionManager;
import com.weldatro.view.activity.AccountSettingsActivity;
import com.weldatro.view.activity.DashboardActivity;
import com.weldatro.view.activity.HelpAndSupportActivity;
import com.weldatro.view.activity.PaymentTermsActivity;
import com.weldatro.view.activity.SettingsActivity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsPresenter {
    private Context context;
    private Activity activity;
    private FragmentManager fragmentManager;
    private RealmDataStore repository;
    private PojoLoginData loginData;
    private Dialog logoutDialog;

    /**
     * The login data is read once here and used for the logout language, the token and the profile
     * prompt.
     */
    public SettingsPresenter(Activity activity, FragmentManager fragmentManager) {
        this.context = activity;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        SessionManager.getSessionManager();
        repository = RealmDataStore.getInstance();
        loginData = repository.getCurrentUserData();
    }

    /**
     * The logout button starts the request and closes the dialog at once, without waiting for the
     * response.
     */
    private void showLogoutDialog() {
        logoutDialog = new Dialog(context);
        logoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActionButtonsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_logout, null, false);
        logoutDialog.setContentView(binding.getRoot());
        logoutDialog.setCanceledOnTouchOutside(false);
        binding.logoutButton.setOnClickListener(view -> {
            logoutThisDevice();
            logoutDialog.cancel();
        });
        binding.cancelButton.setOnClickListener(view -> logoutDialog.cancel());
        logoutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        logoutDialog.show();
    }

    /**
     * Disconnects and clears the shared dashboard socket, if any, before resetting the session
     * counter and clearing the stored session.
     */
    private void clearSession() {
        if (DashboardActivity.socket != null) {
            DashboardActivity.socket.disconnect();
            DashboardActivity.socket = null;
        }
        AppUtils.sessionCounter = 0;
        AppUtils.clearUserSession();
    }

    /**
     * from_all_devices "0" limits the logout to this device. The response code is not checked, so
     * the local session is cleared on any response and on failure.
     */
    private void logoutThisDevice() {
        String language = loginData.getAppLanguage();
        String[] langIdArray = language.split(",");
        language = langIdArray[0];
        Map<String, String> data = new HashMap<>();
        data.put("from_all_devices", "0");
        data.put("language", language);
        AppUtils.cachedValue = loginData.getAccessToken();
        ApiClient.getLoggingApiService().logoutDevice(data).enqueue(new Callback<ApiResponse3>() {
            @Override
            public void onResponse(Call<ApiResponse3> call, Response<ApiResponse3> response) {
                response.code();
                clearSession();
            }

            @Override
            public void onFailure(Call<ApiResponse3> call, Throwable t) {
                clearSession();
            }
        });
    }

    /**
     * vStart is the name length plus one, pointing past the comma; the red span runs from vStart +
     * 35 to 14 characters before the end. For example, the name "Ana" gives a span from 39 to
     * length - 14. The span therefore depends on the resource strings' lengths, and setSpan needs
     * start no greater than end.
     */
    public void setProfileCompletionText(TextView textView) {
        int vStart = loginData.getFullName().length();
        vStart++;
        String text = loginData.getFullName() + "," + context.getResources().getString(R.string.lets_complete_your_profile_to_get) + " " + loginData.getConfig().getRewardCoins() + " " + context.getResources().getString(R.string.coins_rewards);
        Spannable WordtoSpan = new SpannableString(text);
        WordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorRedText)), vStart + 35, text.length() - 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(WordtoSpan, TextView.BufferType.SPANNABLE);
    }

    public void openAccountSettings(View view) {
        SettingsActivity.leavingToActivity = true;
        context.startActivity(new Intent(context, AccountSettingsActivity.class));
    }

    /**
     * Clears the dashboard's pending-forward flag before closing the settings activity.
     */
    public void closeSettings(View view) {
        DashboardActivity.forwardPending = false;
        SettingsActivity.leavingToActivity = true;
        activity.finish();
    }

    public void openChatSettings(View view) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.rlSettings, new ChatSettingsFragment(), context.getResources().getString(R.string.chat_settings));
        ft.addToBackStack(null);
        ft.commit();
    }

    public void openHelpAndSupport(View view) {
        SettingsActivity.leavingToActivity = true;
        ((Activity) context).startActivity(new Intent(context, HelpAndSupportActivity.class));
    }

    public void onLogoutClicked(View view) {
        showLogoutDialog();
    }

    /**
     * On Android 8.0 and later it opens the notification settings of the app's notification
     * channel; earlier versions open the app's details page.
     */
    public void openNotificationSettings(View view) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("android.provider.extra.APP_PACKAGE", "com.weldatro")
                    .putExtra("android.provider.extra.CHANNEL_ID", context.getString(R.string.notification_channel_id));

        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:com.weldatro"));
        }
        ((Activity) context).startActivity(intent);
    }

    /**
     * The IS_FROM_SEARCh flag is passed on only when the hosting activity's intent carries it as
     * true.
     */
    public void openPrivacySecurity(View view) {
        Fragment fragment1 = new PrivacySecurityFragment();
        if (activity.getIntent().getBooleanExtra("IS_FROM_SEARCh", false)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_FROM_SEARCh", true);
            fragment1.setArguments(bundle);
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.rlSettings, fragment1, context.getResources().getString(R.string.privacy_security));
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * The settings string is passed as the check value, while openProfileFragment in
     * ButtonBarState passes the profile string.
     */
    public void openRewards(View view) {
        Fragment fragment = new RewardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("check", context.getResources().getString(R.string.settings));
        fragment.setArguments(bundle);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.rlSettings, fragment, context.getResources().getString(R.string.reward));
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * The terms-of-service title string goes in the "check" extra of the PaymentTermsActivity
     * intent.
     */
    public void openTermsOfService(View view) {
        SettingsActivity.leavingToActivity = true;
        Intent intentTos = new Intent(context, PaymentTermsActivity.class);
        intentTos.putExtra("check", context.getString(R.string.terms_services));
        ((Activity) context).startActivity(intentTos);
    }
}
