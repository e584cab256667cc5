/*
 * Hosts a ProfileCompletion model set up from the "check", "type" and "from_chat_frag" arguments.
 * When "type" equals the verify-mobile or verify-email string, the matching prompt runs first;
 * then the model is bound and the user's info is loaded. Through EventBus, a NamedCount event
 * named "update_profile" reloads the user's info and one named "update_question_progress" binds
 * the model again. Events with other names are ignored.
 */
package app.chat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.ui.binding.ProgressLottieBinding;
import app.viewmodel.ProfileCompletion;

import com.weldatro.R;
import com.weldatro.utils.data.NamedCount;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RewardFragment extends Fragment {
    private ProgressLottieBinding binding;
    private String checkType, type;
    private boolean fromChat = false;

    private void setupView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            checkType = bundle.getString("check");
            type = bundle.getString("type");
            fromChat = bundle.getBoolean("from_chat_frag");
        }
        binding.setModel(new ProfileCompletion(getActivity(), getFragmentManager(), checkType, fromChat));
        // "type" is compared with the app's string resources, so the sender must pass the same
        // resource text for a prompt to run.
        if (type != null && type.equals(getResources().getString(R.string.verify_mobile_number))) {
            binding.getModel().promptPhoneVerify();
        } else if (type != null && type.equals(getResources().getString(R.string.verify_email))) {
            binding.getModel().promptEmailVerify();
        }
        // The prompt calls come before the pending bindings are executed and before bind and
        // loadUserInfo run.
        binding.executePendingBindings();
        binding.getModel().bind(binding);
        binding.getModel().setCompletionText(binding.subtitleText);
        binding.getModel().loadUserInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reward, container, false);
        view = binding.getRoot();
        setupView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NamedCount pair) {
        if (pair.name.equals("update_profile")) {
            binding.getModel().loadUserInfo();
        }else if(pair.name.equals("update_question_progress")){
            binding.getModel().bind(binding);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration happens on every start but only once, and unregistering waits until
        // onDestroy, so events also arrive while the fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }
}
