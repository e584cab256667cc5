/*
 * Shows a subscription screen whose countText is the "check" argument and whose actions are bound
 * to a SubscriptionViewModel.
 */
package app.chat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.ui.binding.DetailScreenBinding;
import app.viewmodel.SubscriptionViewModel;

import com.weldatro.R;

public class StarSubscriptionFragment extends Fragment {
    private DetailScreenBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_star_subscription, container, false);
        View rootView = binding.getRoot();

        initViews();
        return rootView;
    }

    private void initViews() {
        Bundle extras = getArguments();
        if (extras != null) {
            // Without arguments, countText keeps whatever the layout set.
            binding.countText.setText(extras.getString("check"));
        }

        // The view model receives the activity and the fragment manager, and
        // executePendingBindings applies it at once.
        binding.setViewModel(new SubscriptionViewModel(getActivity(), getFragmentManager()));
        binding.executePendingBindings();

    }
}
