/*
 * Hosts the search screen's tabbed pager and its search field. Selecting a tab sets
 * MyApplication.isFirstLaunch (false for position 0, true for any other), which
 * ContactsListFragment checks before it pages or filters. Activity results go to the first child
 * fragment and permission results to the second, which is expected to be ContactsListFragment.
 * Releasing a touch on the search field replaces the parent container with SearchFragment.
 */
package app.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.ui.adapter.AccountsContactsPagerAdapter;
import app.ui.binding.TabbedPagerBinding;
import app.viewmodel.SearchViewModel;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.google.android.material.tabs.TabLayout;

public class SearchTabsFragment extends Fragment implements TabLayout.OnTabSelectedListener {
    public TabbedPagerBinding binding;
    ContactsListFragment searchContacts;

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // This global flag is what enables paging and search filtering in ContactsListFragment.
        if (tab.getPosition() == 0) {
            MyApplication.isFirstLaunch = false;
        } else {
            MyApplication.isFirstLaunch = true;
        }
        binding.viewPager.setCurrentItem(tab.getPosition());

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first child fragment receives the result.
        if (getChildFragmentManager().getFragments().size() > 0) {
            Fragment e = getChildFragmentManager().getFragments().get(0);
            e.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false);
        View root = binding.getRoot();
        setupViewPager();
        return root;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String permissions[], final int[] grantResults) {
        try {
            // Assumes the second child is the contacts list. A missing child or a child of another
            // type throws, and the exception is caught and printed, so the superclass call below
            // still runs.
            searchContacts = (ContactsListFragment) getChildFragmentManager().getFragments().get(1);
            if (searchContacts != null)
                searchContacts.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }


    private void setupViewPager() {
        binding.setViewModel(new SearchViewModel(getActivity()));
        binding.executePendingBindings();
        AccountsContactsPagerAdapter adapter = new AccountsContactsPagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Added after setupWithViewPager, so tab selections made by the user reach onTabSelected
        // and the flag stays in step with the tab.
        binding.tabLayout.addOnTabSelectedListener(this);
        binding.getViewModel().bindSearchField(binding.inputSearch);

        binding.inputSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // The nearby section is made visible before the search screen replaces the parent
                // container.
                binding.layoutNearYou.setVisibility(View.VISIBLE);

                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.setCustomAnimations(R.anim.exit, R.anim.exit, R.anim.exit, R.anim.exit);

                ft.replace(R.id.rel_parent, new SearchFragment(), "SearchScreenFragment");
                ft.commit();

                // Returning false lets the search field still handle the touch normally. The
                // replacement transaction runs only when the touch is released.
                return false;
            }
        });
    }

}
