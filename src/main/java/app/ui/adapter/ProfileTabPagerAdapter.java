/*
 * Supplies a fixed number of profile tabs, each a new ProfileViewPagerFragment told its own
 * position through the check argument. When exactly two tabs are requested, every tab is also
 * flagged as showing another user's profile.
 */
package app.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.chat.ui.ProfileViewPagerFragment;

public class ProfileTabPagerAdapter extends FragmentPagerAdapter {
    int tabCount;

    public ProfileTabPagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new ProfileViewPagerFragment();
        Bundle args = new Bundle();
        args.putInt("check", position);
        if (this.tabCount == 2) {
            args.putBoolean("KEY_IS_OTHER_USER_PROFILE", true);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return this.tabCount;
    }
}
