/*
 * Shows sticker tabs over a view pager. setupViews binds a StickersViewModel, links the tabs to
 * the pager, and asks the view model to load stickers. Selecting the second tab also fires
 * MyStickersFragment's static refresh listener.
 */
package com.weldatro.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.ui.binding.MainTabsBinding;
import app.ui.adapter.StickerPagerAdapter2;
import app.chat.ui.MyStickersFragment;
import app.viewmodel.StickersViewModel;

import com.weldatro.R;
import com.weldatro.utils.AppUtils;
import com.google.android.material.tabs.TabLayout;

public class StickersActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener {

    private MainTabsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_stickers);
        setupViews();
    }

    private void setupViews() {
        binding.setViewModel(new StickersViewModel(this));
        // Applies the view model to the layout at once, before the adapter and tabs are wired.
        binding.executePendingBindings();
        binding.btnAdd.setOnClickListener(this);
        StickerPagerAdapter2 adapter = new StickerPagerAdapter2(getSupportFragmentManager());
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.addOnTabSelectedListener(this);
        AppUtils.setTabMargins(binding.tabLayout, 50);
        binding.getViewModel().loadStickers();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        binding.viewPager.setCurrentItem(tab.getPosition());
        // Position 1 calls the static refreshListener directly, so it must already be set whenever
        // that tab is selected.
        if (tab.getPosition() == 1)
            MyStickersFragment.refreshListener.refresh();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClick(View view) {
        // Only btnBack finishes the screen; any other id is ignored.
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
        }
    }
}
