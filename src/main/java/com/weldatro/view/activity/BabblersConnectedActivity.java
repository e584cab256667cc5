/*
 * Shows a user's two connection lists in tabs. onCreate binds the presenter and asks it to load
 * both lists for the user_id extra. The presenter calls onBabblersLoaded, which builds the pager
 * from the lists and the intent's count, user_or_friend and check extras. Back presses first pop
 * the fragment back stack. The last press sets exitingScreen before finishing, so the onPause that
 * follows skips setting MyApplication.isConnected.
 */
package com.weldatro.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.ui.adapter.ConnectionsPagerAdapter;
import app.ui.binding.TabsBinding;
import app.viewmodel.BabblersConnectedPresenter;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.model.PojoLoginData;

import java.util.List;

/**
 * A user's babblers (followers) and connected (following) lists in two tabs. The "check" extra
 * picks the tab shown first.
 */
public class BabblersConnectedActivity extends AppCompatActivity implements BabblersConnectedPresenter.ConnectionsListener {

    /**
     * Set when the screen is closed on purpose, so the pause does not arm the passcode.
     */
    public boolean exitingScreen;
    private TabsBinding binding;
    private BabblersConnectedPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_babblers_connected);
        presenter = new BabblersConnectedPresenter(this, getSupportFragmentManager());
        binding.setViewModel(presenter);
        binding.executePendingBindings();
        binding.titleText.setText(getIntent().getStringExtra("title"));
        // The lists come back through onBabblersLoaded, not as a return value.
        presenter.loadBabblers(binding, getIntent().getStringExtra("user_id"));
    }

    @Override
    public void onBabblersLoaded(List<PojoLoginData> babblers, List<PojoLoginData> connected) {
        String babblersCount = getIntent().getStringExtra("babblers_count");
        String connectedCount = getIntent().getStringExtra("connected_count");
        // A count extra, when present, labels the tab in place of the list size. For example, with
        // no babblers_count extra and 12 babblers loaded, the label is "12". user_or_friend
        // defaults to false when absent.
        ConnectionsPagerAdapter adapter = new ConnectionsPagerAdapter(getSupportFragmentManager(),
                babblersCount != null ? babblersCount : String.valueOf(babblers.size()),
                connectedCount != null ? connectedCount : String.valueOf(connected.size()),
                babblers, connected, getIntent().getBooleanExtra("user_or_friend", false));
        binding.viewPager.setAdapter(adapter);
        binding.tabBar.setupWithViewPager(binding.viewPager);
        // Only a check extra equal to the connected string opens the second tab (index 1). A
        // missing or different value leaves the first tab.
        if (getString(R.string.connected).equals(getIntent().getStringExtra("check")))
            binding.viewPager.setCurrentItem(1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause not caused by closing through back sets the application-wide isConnected flag.
        if (!exitingScreen)
            MyApplication.isConnected = true;
    }

    @Override
    public void onBackPressed() {
        // Each press pops one back stack entry. The activity closes only once the stack is empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            // This is set before super.onBackPressed because finishing triggers onPause, which
            // reads it.
            exitingScreen = true;
            // Clears DashboardActivity's shared forwardPending flag on the way out.
            DashboardActivity.forwardPending = false;
            super.onBackPressed();
        }
    }
}
