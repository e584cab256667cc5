/*
 * Supplies three billing pages, coins, mall and gift, to a pager, with tab titles taken from a
 * fixed array in the same order.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.chat.ui.CoinsBillingFragment;
import app.chat.ui.GiftBillingFragment;
import app.chat.ui.MallBillingFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private String[] titles = {"Coins", "BaBBle U Mall", "Gift"};

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        // Each call makes a new fragment. Positions past 2 return null, but getCount keeps the
        // pager within 0 to 2.
        switch (position) {
            case 0:

                return new CoinsBillingFragment();
            case 1:
                return new MallBillingFragment();
            case 2:

                return new GiftBillingFragment();
            default:
                return null;
        }

    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
