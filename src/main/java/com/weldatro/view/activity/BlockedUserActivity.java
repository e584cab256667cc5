/*
 * Shows the users this user has blocked in a list: onCreate binds the layout to a presenter,
 * attaches an empty adapter, then has the presenter load the users with the loader view. Leaving
 * with back marks the return to SettingsActivity as in-app navigation.
 */
package com.weldatro.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.adapter.BlockedUsersAdapter;
import app.ui.binding.BlockedUsersBinding;
import app.viewmodel.BlockedUsersPresenter;

import com.weldatro.R;

import java.util.ArrayList;

/**
 * The users this user has blocked; each row can unblock. BlockedUsersPresenter fills the adapter.
 */
public class BlockedUserActivity extends AppCompatActivity {

    public BlockedUsersAdapter blockedAdapter;
    private BlockedUsersBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_blocked_user);
        BlockedUsersPresenter presenter = new BlockedUsersPresenter(this);
        binding.setViewModel(presenter);
        // Applies the presenter binding now instead of on the next frame.
        binding.executePendingBindings();
        blockedAdapter = new BlockedUsersAdapter(this, new ArrayList<>());
        binding.rvBlockedUsers.setLayoutManager(new LinearLayoutManager(this));
        binding.rvBlockedUsers.setAdapter(blockedAdapter);
        // Runs last, once the adapter is attached, so the loaded rows have a list to fill.
        presenter.loadBlockedUsers(binding.loaderView);
    }

    @Override
    public void onBackPressed() {
        // Set before the screen finishes, so SettingsActivity sees the return as in-app
        // navigation.
        SettingsActivity.internalNavigation = true;
        super.onBackPressed();
    }
}
