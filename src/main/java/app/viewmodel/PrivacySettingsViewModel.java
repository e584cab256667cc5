/*
 * Backs a privacy settings screen with bindable visibility and status fields and click handlers.
 * The invite switch sends its new state to the server. If the call fails or returns anything but
 * 200, it moves the switch back to the stored value, and the revertingInvite flag stops that
 * programmatic move from sending a second request. The sync switch is only saved locally. The
 * other handlers open a fragment, other activities or popups.
 */
package app.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.chat.ui.AccountPrivacyFragment;
import app.common.ApiClient;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.LoginResponse;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.SessionManager;
import com.weldatro.view.activity.WeldaTroLockActivity;
import com.weldatro.view.activity.BlockedUserActivity;
import com.weldatro.view.activity.ChangePasswordActivity;
import com.weldatro.view.activity.SettingsActivity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrivacySettingsViewModel {


    private Context context;
    private FragmentManager fragmentManager;
    private RealmDataStore session;
    private SessionManager sessionManager;

    public ObservableInt privacyVisibility;
    public ObservableInt phoneVisibility;
    public ObservableInt contactsVisibility;
    public ObservableField<String> inviteStatus;
    public ObservableField<String> syncStatus;
    public ObservableInt progressVisibility;
    /**
     * True only while revertInviteSwitch is calling setChecked.
     */
    private boolean revertingInvite;

    public PrivacySettingsViewModel(FragmentActivity activity, FragmentManager fragmentManager) {


        this.context = activity;
        this.fragmentManager = fragmentManager;
        this.session = RealmDataStore.getInstance();
        this.sessionManager = SessionManager.getSessionManager();
        this.privacyVisibility = new ObservableInt(View.GONE);
        this.phoneVisibility = new ObservableInt(View.GONE);
        this.contactsVisibility = new ObservableInt(View.GONE);
        this.inviteStatus = new ObservableField<>("0");
        this.syncStatus = new ObservableField<>("0");
        // The null check comes first because the flag is a boxed value; privacy shows only when it
        // equals 1, and null or any other value hides it.
        if (session.getCurrentUserData().getIsPrivate() != null && session.getCurrentUserData().getIsPrivate() == 1) {
            privacyVisibility.set(View.VISIBLE);
        } else {
            privacyVisibility.set(View.GONE);
        }
        progressVisibility = new ObservableInt(View.GONE);
    }

    public void openPrivacy(View view) {
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        // Added on top of R.id.rlSettings rather than replacing it, tagged with the
        // account_privacy string; the back-stack entry lets goBack remove it.
        transaction.add(R.id.rlSettings, new AccountPrivacyFragment(),
                context.getResources().getString(R.string.account_privacy)
        );
        transaction.addToBackStack((String) null);
        transaction.commit();
    }

    public void onInviteToggled(CompoundButton buttonView, Boolean isChecked) {
        // CompoundButton.setChecked fires the change listener again when the state changes, so
        // without this check the revert would re-enter here and send a new request.
        if (revertingInvite) {
            return;
        }
        RealmDataStore db = RealmDataStore.getInstance();
        PojoLoginData loginData = db.getCurrentUserData();
        AppUtils.getLocaleCountry();
        String language = loginData.getAppLanguage();
        String[] preferredLanguage = language.split(",");
        Map<String, String> params = new HashMap<>();
        params.put("language", preferredLanguage[0]);
        // Each request sends phone_verification_required as "0" and invite_enabled as "1" or "0"
        // from the switch state.
        params.put("phone_verification_required", "0");
        if (isChecked) {
            params.put("invite_enabled", "1");
        } else {
            params.put("invite_enabled", "0");
        }
        AppUtils.cachedValue = loginData.getAccessToken();
        // Shown until either callback runs; both set it back to GONE.
        progressVisibility.set(View.VISIBLE);
        ApiClient.getLoggingApiService().updateInviteSetting(params).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                progressVisibility.set(View.GONE);
                revertInviteSwitch(buttonView);
            }

            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                progressVisibility.set(View.GONE);
                if (response.code() == 200) {
                    // The local invite flag is changed only after the server returns 200. On
                    // failure it stays as it was and the switch is moved back to it.
                    if (isChecked) {
                        db.updateItemIdentifier(1);
                    } else {
                        db.updateItemIdentifier(0);
                    }
                } else {
                    revertInviteSwitch(buttonView);
                }
            }
        });

    }

    /**
     * Sets the switch from the stored enabled flag, so after a failed change the switch matches
     * local data: a stored 1 shows checked, 0 shows unchecked.
     */
    private void revertInviteSwitch(CompoundButton buttonView) {
        revertingInvite = true;
        buttonView.setChecked(RealmDataStore.getInstance().getCurrentUserData().getIsEnabled() != 0);
        revertingInvite = false;
    }

    public void onSyncToggled(CompoundButton buttonView, Boolean isChecked) {
        // Saved only in SessionManager; no request is sent.
        sessionManager.setIsSynced(isChecked);
    }

    public void openLockScreen(View view) {
        // Each of the three launchers sets this static flag on SettingsActivity before starting
        // its activity.
        SettingsActivity.internalNavigation = true;
        context.startActivity(new Intent(context, WeldaTroLockActivity.class));
    }

    /**
     * Pops the top back-stack entry, such as the privacy fragment added by openPrivacy.
     */
    public void goBack(View view) {
        fragmentManager.popBackStack();
    }

    public void openBlockedUsers(View view) {
        SettingsActivity.internalNavigation = true;
        context.startActivity(new Intent(context, BlockedUserActivity.class));
    }

    public void openChangePassword(View view) {
        SettingsActivity.internalNavigation = true;
        context.startActivity(new Intent(context, ChangePasswordActivity.class));
    }

    public void showPrivacyPopup(View view) {
        try {
            PopupWindow pop;
            // The popup is anchored under the privacy button looked up inside the clicked view;
            // any exception from building or showing it is only printed.
            pop = AppUtils.createPrivateAccountPopup(context, 4, 0);
            pop.showAsDropDown(view.findViewById(R.id.btnBabblersPrivacy)
                    , 0, 0);

            pop.setFocusable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showSyncPopup(View view) {
        try {
            PopupWindow pop;
            // Same as showPrivacyPopup, but anchored under the sync-contacts button.
            pop = AppUtils.createPrivateAccountPopup(context, 5, 0);
            pop.showAsDropDown(view.findViewById(R.id.btn_syncContacts)
                    , 0, 0);

            pop.setFocusable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
