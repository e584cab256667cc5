/*
 * Shows the notification pages in a ViewPager tied to a TabLayout. Pages come from
 * YouTabPagerAdapter, which uses the child fragment manager. The fragment listens for tab
 * selection and moves the pager to the chosen tab's position.
 */
package app.chat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.ui.adapter.YouTabPagerAdapter;
import app.ui.binding.TabPagerBinding;

import com.weldatro.R;
import com.weldatro.utils.AppUtils;
import com.google.android.material.tabs.TabLayout;

/**
 * This fragment shows the notification tabs in a view pager.
 */
public class NotificationFragment extends Fragment implements TabLayout.OnTabSelectedListener {
    private TabPagerBinding binding;

    private void setupViewPager() {
        binding.executePendingBindings();
        YouTabPagerAdapter adapter = new YouTabPagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(adapter);
        // Linking the tabs to the pager creates one tab for each adapter page; the listener is
        // added after this step.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.addOnTabSelectedListener(this);
        // Applies a margin value of 50 to the tabs through AppUtils.
        AppUtils.setTabMargins(binding.tabLayout, 50);
        // Every new view starts on the first page.
        binding.viewPager.setCurrentItem(0);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions match page indexes, so the tab position is used directly as the pager
        // item.
        binding.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification, container, false);
        View view = binding.getRoot();
        setupViewPager();
        return view;
    }
}
