/*
 * Shows two privacy switches for the signed-in user, set from the user record in the local Realm
 * store, and sends each toggle to the PrivacySettings view model. onCreateView loads the store,
 * the session manager and the user before setupSwitches reads them. setupSwitches then sets each
 * switch's checked state and tint. onCheckedChanged turns each later toggle into a "1" or "0"
 * value and passes it to updatePrivacy. Turning the private-account switch off also clears stored
 * messages and chat settings and resets three session flags.
 */
package app.chat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.ui.binding.SettingsSwitchBinding2;
import app.viewmodel.PrivacySettings;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.SessionManager;

public class AccountPrivacyFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {
    /**
     * Last value loaded or sent for the babbler switch: "1", "0", or String.valueOf of the stored
     * value, which is "null" when the user record holds none.
     */
    private String babblerValue;
    private SettingsSwitchBinding2 binding;
    private PojoLoginData loginUser;
    /**
     * Same role for the private-account switch; a null getIsPrivate() leaves this as the string
     * "null" until the switch is toggled.
     */
    private String privateValue;
    private RealmDataStore realm;
    private SessionManager sessionManager;

    private void setupSwitches() {
        RealmDataStore.getInstance();
        this.binding.setViewModel(new PrivacySettings(getActivity(), getFragmentManager()));
        this.binding.executePendingBindings();
        this.binding.switchTwo.setOnCheckedChangeListener(this);
        this.binding.switchOne.setOnCheckedChangeListener(this);
        // Only a stored value of exactly 1 counts as on; null, 0 or any other number leaves the
        // switch unchecked with the off colours.
        if (this.loginUser.getIsPrivate() == null || this.loginUser.getIsPrivate().intValue() != 1) {
            this.privateValue = String.valueOf(this.loginUser.getIsPrivate());
            this.binding.switchTwo.setChecked(false);
            // Off look is a colorSwitchButton thumb on a colorChatHintText track; the on branch
            // uses a white thumb on a colorSwitchButton track.
            this.binding.switchTwo.setThumbTintList(getResources().getColorStateList(R.color.colorSwitchButton));
            this.binding.switchTwo.setTrackTintList(getResources().getColorStateList(R.color.colorChatHintText));
        } else {
            this.privateValue = String.valueOf(this.loginUser.getIsPrivate());
            this.binding.switchTwo.setChecked(true);
            this.binding.switchTwo.setThumbTintList(getResources().getColorStateList(android.R.color.white));
            this.binding.switchTwo.setTrackTintList(getResources().getColorStateList(R.color.colorSwitchButton));
        }
        if (this.loginUser.getBabblerPrivacy() == null || this.loginUser.getBabblerPrivacy().intValue() != 1) {
            this.babblerValue = String.valueOf(this.loginUser.getBabblerPrivacy());
            this.binding.switchOne.setChecked(false);
            this.binding.switchOne.setThumbTintList(getResources().getColorStateList(R.color.colorSwitchButton));
            this.binding.switchOne.setTrackTintList(getResources().getColorStateList(R.color.colorChatHintText));
            // The early return keeps the on-state lines below from running for an off babbler
            // setting.
            return;
        }
        this.babblerValue = String.valueOf(this.loginUser.getBabblerPrivacy());
        this.binding.switchOne.setChecked(true);
        this.binding.switchOne.setThumbTintList(getResources().getColorStateList(android.R.color.white));
        this.binding.switchOne.setTrackTintList(getResources().getColorStateList(R.color.colorSwitchButton));
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // While the view model has its reverting flag set, switch changes are ignored, so a
        // programmatic revert is not sent back as a new update.
        if (this.binding.getViewModel().reverting)
            return;
        switch (compoundButton.getId()) {
            case R.id.swbBabblerPrivacy:
                if (b) {
                    this.babblerValue = "1";
                } else {
                    this.babblerValue = "0";
                }
                // The last argument tells updatePrivacy which setting changed: 1 for the babbler
                // switch here, 0 for the private-account switch below.
                this.binding.getViewModel().updatePrivacy(this.binding.switchOne, this.babblerValue, 1);
                return;
            case R.id.swbPrivateAccount:
                if (b) {
                    this.privateValue = "1";
                    MyApplication.isRunning = false;
                } else {
                    MyApplication.isRunning = true;
                    this.privateValue = "0";
                    // Switching the private account off wipes local messages, the first stored
                    // record and chat settings, and clears the near-me, mutual and around-world
                    // hit flags in the session.
                    this.realm.clearMessages();
                    this.realm.deleteFirstRecord();
                    this.realm.clearChatSettings();
                    this.sessionManager.setIsNearMeHit(false);
                    this.sessionManager.setIsMutualHit(false);
                    this.sessionManager.setIsAroundWorldHit(false);
                }
                this.binding.getViewModel().updatePrivacy(this.binding.switchTwo, this.privateValue, 0);
                return;
            default:
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = (SettingsSwitchBinding2) DataBindingUtil.inflate(inflater, R.layout.fragment_account_privacy, container, false);
        View view = this.binding.getRoot();
        this.realm = RealmDataStore.getInstance();
        this.sessionManager = SessionManager.getSessionManager();
        // loginUser must be loaded before setupSwitches, which reads its privacy fields without a
        // null check.
        this.loginUser = this.realm.getCurrentUserData();
        setupSwitches();
        return view;
    }
}
