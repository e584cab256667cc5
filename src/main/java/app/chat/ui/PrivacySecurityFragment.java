/*
 * Shows privacy and security toggles, with a PrivacySettingsViewModel as the binding's presenter.
 * setupViews sets the second toggle from the session's synced flag. It sets the first toggle from
 * the stored user's enabled value, where 0 means off and any other value means on. When the
 * arguments carry IS_FROM_SEARCh as true, the presenter's openPrivacy runs on switchLayout right
 * away.
 */
package app.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.ui.binding.SettingsSwitchBinding;
import app.viewmodel.PrivacySettingsViewModel;

import com.weldatro.R;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.SessionManager;

public class PrivacySecurityFragment extends Fragment {
    private SettingsSwitchBinding binding;

    SessionManager sessionManager;

    private void setupViews(){
        sessionManager = SessionManager.getSessionManager();
        binding.setPresenter(new PrivacySettingsViewModel(getActivity(), getFragmentManager()));
        binding.executePendingBindings();

        PojoLoginData mLoginData = com.weldatro.Realm.RealmDataStore.getInstance().getCurrentUserData();

        if (sessionManager.isSynced()){
            binding.toggleTwo.setChecked(true);
        }else {
            binding.toggleTwo.setChecked(false);
        }

        if ((mLoginData.getIsEnabled() == 0)) {
            binding.toggleOne.setChecked(false);
        } else {
            binding.toggleOne.setChecked(true);
        }

    }

    /**
     * Only forwards to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_privacy_security, container, false);
        View view = binding.getRoot();
        // Must run before the search check below, since that check reads the presenter set here.
        setupViews();
        if (getArguments() != null && getArguments().getBoolean("IS_FROM_SEARCh"))
            binding.getPresenter().openPrivacy(binding.switchLayout);
        return view;
    }
}
