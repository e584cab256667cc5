/*
 * Backs the privacy settings screen: two info popups, a privacy switch update, and handing the
 * result back to PrivacySecurityFragment. updatePrivacy sends either the private-account flag or
 * the babbler privacy value and shows loadingVisibility during the call. On HTTP 200 it restyles
 * the switch and stores the value in RealmDataStore. Otherwise revertSwitch puts the switch back
 * from the stored user data. openPrivacyActivity passes the stored is_private value to the privacy
 * fragment and pops this screen.
 */
package app.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.SwitchCompat;
import android.widget.Toast;

import androidx.databinding.ObservableInt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.chat.ui.PrivacySecurityFragment;
import app.common.ApiClient;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.LoginResponse;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrivacySettings {

    private Context context;
    /**
     * Bound loading-indicator visibility: GONE at rest, VISIBLE only while updatePrivacy's request
     * is pending.
     */
    public ObservableInt loadingVisibility;
    /**
     * True only during revertSwitch's setChecked call.
     */
    public boolean reverting;
    private FragmentManager fragmentManager;
    private RealmDataStore realm;
    private PojoLoginData loginData;

    public PrivacySettings(FragmentActivity context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.realm = RealmDataStore.getInstance();
        this.loginData = realm.getCurrentUserData();
        loadingVisibility = new ObservableInt(View.GONE);
    }

    // type 0 anchors the popup to the account info button, any other type to the babblers privacy button
    private void showPopup(View view, int type) {
        try {
            // The popup is shown on the UI thread. Any exception while building or showing it is
            // printed and swallowed, so a missing anchor does not stop the screen.
            PopupWindow window = AppUtils.createPrivateAccountPopup(context, type, 0);
            ((Activity) context).runOnUiThread(() -> {
                try {
                    View view1;
                    if (type == 0)
                        view1 = view.findViewById(R.id.btnAccountInfo);
                    else
                        view1 = view.findViewById(R.id.btnBabblersPrivacy);
                    window.showAsDropDown(view1, 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            window.setFocusable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openPrivacyActivity(View view) {
        // Starts no activity. The Intent only carries is_private and is fed straight to the
        // privacy fragment's onActivityResult with request code 111 and RESULT_OK, then this
        // screen is popped. With no such fragment, only the pop happens.
        PrivacySecurityFragment fragment = findPrivacyFragment();
        Intent intent = new Intent(context, PrivacySecurityFragment.class);
        intent.putExtra("is_private", loginData.getIsPrivate());
        if (fragment != null)
            fragment.onActivityResult(111, Activity.RESULT_OK, intent);
        fragmentManager.popBackStack();
    }

    private PrivacySecurityFragment findPrivacyFragment() {
        // Returns the first PrivacySecurityFragment the manager holds, or null when there is none.
        for (Fragment f : fragmentManager.getFragments())
            if (f instanceof PrivacySecurityFragment)
                return (PrivacySecurityFragment) f;
        return null;
    }

    public void showAccountInfoPopup(View view) {
        showPopup(view, 0);
    }

    public void showBabblersPrivacyPopup(View view) {
        showPopup(view, 1);
    }

    public void updatePrivacy(SwitchCompat switchCompat, String value, int field) {
        // field 0 sends is_private and any other value sends babbler_privacy. value must be a
        // decimal integer string such as "0" or "1", since the response path parses it.
        String country = AppUtils.getLocaleCountry();
        String[] langList = loginData.getAppLanguage().split(",");
        Map<String, String> map = new HashMap<>();
        map.put("language", langList[0]);
        // phone_verification_required is always sent as "0", and country comes from the device
        // locale.
        map.put("phone_verification_required", "0");
        if (field == 0)
            map.put("is_private", value);
        else
            map.put("babbler_privacy", value);
        map.put("country", country);

        AppUtils.cachedValue = loginData.getAccessToken();
        loadingVisibility.set(View.VISIBLE);
        ApiClient.getLoggingApiService().updatePrivacySettings(map).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                loadingVisibility.set(View.GONE);
                revertSwitch(switchCompat, field);
                // String.valueOf turns a null message into the text "null" rather than throwing.
                Toast.makeText(context, String.valueOf(t.getLocalizedMessage()), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                loadingVisibility.set(View.GONE);
                if (response.code() == 200) {
                    // "1" gets a white thumb with the switch-colored track; any other value gets
                    // the switch-colored thumb with the hint-colored track.
                    if (value.equals("1")) {
                        switchCompat.setThumbTintList(context.getResources().getColorStateList(android.R.color.white));
                        switchCompat.setTrackTintList(context.getResources().getColorStateList(R.color.colorSwitchButton));
                    } else {
                        switchCompat.setThumbTintList(context.getResources().getColorStateList(R.color.colorSwitchButton));
                        switchCompat.setTrackTintList(context.getResources().getColorStateList(R.color.colorChatHintText));
                    }

                    // Only an HTTP 200 reaches storage: field 0 goes to updateItemFlag and other
                    // fields to deleteEntryById, both with the parsed value.
                    if (field == 0)
                        realm.updateItemFlag(Integer.parseInt(value));
                    else
                        realm.deleteEntryById(Integer.parseInt(value));
                } else {
                    revertSwitch(switchCompat, field);
                    AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                }
            }
        });
    }

    // Puts the switch back to the stored flag, which only a 200 changes, without the fragment's
    // listener sending it again.
    private void revertSwitch(SwitchCompat switchCompat, int field) {
        PojoLoginData stored = realm.getCurrentUserData();
        // A null stored flag counts as off; only 1 checks the switch.
        Integer flag = field == 0 ? stored.getIsPrivate() : stored.getBabblerPrivacy();
        reverting = true;
        switchCompat.setChecked(flag != null && flag == 1);
        reverting = false;
    }
}
