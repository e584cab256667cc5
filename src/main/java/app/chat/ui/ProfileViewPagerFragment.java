/*
 * Fills one page of a profile pager with one of three panels: star chat plan, coin gifting or
 * translation store. Each panel shows a single button. The "check" int and the
 * "KEY_IS_OTHER_USER_PROFILE" flag choose the panel, and button taps reach static callbacks on
 * DashboardActivity and ProfileFragment.
 */
package app.chat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.ui.binding.ProfileBinding3;

import com.weldatro.R;
import com.weldatro.view.activity.DashboardActivity;

public class ProfileViewPagerFragment extends Fragment implements View.OnClickListener{

    ProfileBinding3 binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_view_pager, container, false);
        view = binding.getRoot();
        setupButtons();
        return view;
    }

    private void setupButtons(){
        binding.btnOne.setOnClickListener(this::onClick);
        binding.btnTwo.setOnClickListener(this::onClick);
        binding.btnThree.setOnClickListener(this::onClick);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The order of the tests matters, because check 0 wins even for another user's
            // profile. Bundle.getInt gives 0 for a missing key, so a missing "check" also shows
            // the star plan. With check 1 you get the translation store, unless the profile
            // belongs to another user, in which case you get gifting. Any other value, such as 2,
            // shows gifting.
            if (bundle.getInt("check") == 0){
                binding.tvMessage.setText(getString(R.string.get_star_chats_plan));
                binding.tvTitleText.setText(getString(R.string.purchase_a_star_chat_plan_for_enhanced_privacy_and_security_of_your_chat_in_weldatro));
                binding.ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_chat_subscription_white));
                binding.btnOne.setVisibility(View.VISIBLE);
                binding.btnTwo.setVisibility(View.GONE);
                binding.btnThree.setVisibility(View.GONE);
            } else if(bundle.getBoolean("KEY_IS_OTHER_USER_PROFILE") || bundle.getInt("check") != 1){
                binding.tvMessage.setText(getString(R.string.gifting_coins));
                binding.tvTitleText.setText(getString(R.string.babblers_can_gift_their_coins_to_any_other_babbler));
                binding.ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_profile_gifting_coin));
                binding.btnOne.setVisibility(View.GONE);
                binding.btnTwo.setVisibility(View.GONE);
                binding.btnThree.setVisibility(View.VISIBLE);
            } else {
                binding.tvMessage.setText(getString(R.string.translation_store));
                binding.tvTitleText.setText(getString(R.string.translation_store_description));
                binding.ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_profile_translate));
                binding.btnOne.setVisibility(View.GONE);
                binding.btnTwo.setVisibility(View.VISIBLE);
                binding.btnThree.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on views whose ids are not listed here do nothing. The static handlers are read
        // when the tap happens, so they must be assigned by then.
        switch (v.getId()) {
            case R.id.btnGetPremium:
                DashboardActivity.sharedActionHandler.openPremium();
                break;
            case R.id.btnGoToStore:
                DashboardActivity.dashboardCallback.onResult(false);
                break;
            case R.id.btnSend:
                ProfileFragment.dashboardCallback.refresh();
                break;
        }
    }
}
