/*
 * Supplies a two-tab sticker pager. Position 0 returns a new AllStickersFragment and position 1 a
 * new MyStickersFragment, and each tab's title is the fixed English label at the same index.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.chat.ui.AllStickersFragment;
import app.chat.ui.MyStickersFragment;

public class StickerPagerAdapter2 extends FragmentPagerAdapter {

    private String[] tabTitles = new String[] {"All Stickers","My Stickers"};

    public StickerPagerAdapter2(FragmentManager fm) {
        super(fm);
    }

    // Returns the fragment for the given tab position
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: {
                return new AllStickersFragment();
            }
            case 1: {
               return new MyStickersFragment();
            }
            // getCount returns 2, so only positions 0 and 1 are requested.
            default: return null;
        }
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
