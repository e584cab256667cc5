/*
 * Gives the pager one StoreMoneyFragment per store, passing that store as Gson JSON under
 * "selected_store_id". As a FragmentPagerAdapter, it calls getItem only for pages it has not
 * already created, so later changes to a store are not seen by fragments already made.
 */
package app.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.chat.ui.StoreMoneyFragment;

import com.weldatro.model.Store;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class StorePagerAdapter extends FragmentPagerAdapter {
    List<Store> stores = new ArrayList<>();

    public StorePagerAdapter(FragmentManager fm, List<Store> storeList) {
        super(fm);
        stores = storeList;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // The argument holds the whole store object as JSON, not only its id.
        String storeString = new Gson().toJson(stores.get(position));
        bundle.putString("selected_store_id", storeString);
        Fragment fragment = new StoreMoneyFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public int getCount() {
        return stores.size();
    }
}
