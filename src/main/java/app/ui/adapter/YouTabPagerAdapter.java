/*
 * Supplies a single tab titled "You" that holds a new NotificationYouFragment. The tab count and
 * titles come from the one-entry title array, and any position other than 0 yields no fragment.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.chat.ui.NotificationYouFragment;

public class YouTabPagerAdapter extends FragmentPagerAdapter {
    private String[] tabTitles = new String[]{"You"};

    public YouTabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position != 0) {
            return null;
        }
        return new NotificationYouFragment();
    }

    @Override
    public int getCount() {
        return this.tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.tabTitles[position];
    }
}
