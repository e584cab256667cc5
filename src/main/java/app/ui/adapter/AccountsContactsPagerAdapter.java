/*
 * Supplies a two-page pager: an accounts search page and a contacts list page, with titles from
 * tabTitles. Creating a page also sets the shared static MyApplication.isFirstLaunch flag. It is
 * false for the accounts page and true for the contacts page, so it reflects whichever page was
 * created last.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.chat.ui.ContactsListFragment;
import app.chat.ui.SearchAccountsFragment;

import com.weldatro.MyApplication.MyApplication;

public class AccountsContactsPagerAdapter extends FragmentPagerAdapter {

    private String tabTitles[] = new String[]{"Accounts", "Contacts"};

    public AccountsContactsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                MyApplication.isFirstLaunch = false;
                return new SearchAccountsFragment();
            case 1:
                MyApplication.isFirstLaunch = true;
                return new ContactsListFragment();
            default:
                // Only positions 0 and 1 occur, since getCount returns the length of the
                // two-element title array.
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

}
