/*
 * Shows the billing history in three tabs fed by one request. onCreate wires the pager and tabs,
 * may jump to the gift tab, and starts TransactionsPresenter. The presenter answers through
 * onTransactionsLoaded, which passes the same BillingHistory to each tab fragment found through
 * that fragment's static instance field. A fragment whose field is still null at that moment
 * receives nothing.
 */
package com.weldatro.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.chat.ui.CoinsBillingFragment;
import app.chat.ui.GiftBillingFragment;
import app.chat.ui.MallBillingFragment;
import app.ui.adapter.TabPagerAdapter;
import app.ui.binding.MainTabsBinding2;
import app.viewmodel.TransactionsPresenter;

import com.weldatro.R;
import com.weldatro.model.BillingHistory;

/**
 * The user's billing history in three tabs (coins, mall, gifts); one request fills all three.
 */
public class AllTransactionsActivity extends AppCompatActivity implements TransactionsPresenter.TransactionsView {

    private MainTabsBinding2 binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_billing_details);
        binding.viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // A limit of 2 on three pages keeps all three fragments alive from any page, so swiping
        // does not destroy and recreate them.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.tablayout.setupWithViewPager(binding.viewPager);
        // Opened from the gifting screen, the gift tab comes first.
        if (getString(R.string.gifting_coins).equals(getIntent().getStringExtra("check")))
            binding.viewPager.setCurrentItem(2);
        binding.btnBack.setOnClickListener(v -> onBackPressed());
        // This activity is the presenter's view, so the result arrives in onTransactionsLoaded.
        new TransactionsPresenter(this).loadTransactions(binding);
    }

    /**
     * Each tab's fragment registers itself when created and takes its part of the history.
     */
    @Override
    public void onTransactionsLoaded(BillingHistory billingHistory) {
        // Each fragment's field is checked on its own, so one missing tab does not stop the others
        // from getting the history.
        if (CoinsBillingFragment.instance != null)
            CoinsBillingFragment.instance.onResult(billingHistory);
        if (MallBillingFragment.currentInstance != null)
            MallBillingFragment.currentInstance.onResult(billingHistory);
        if (GiftBillingFragment.instance != null)
            GiftBillingFragment.instance.onResult(billingHistory);
    }

    @Override
    public void onBackPressed() {
        // Clears the shared AccountSettingsActivity.exitingApp flag before the normal back
        // handling finishes the screen.
        AccountSettingsActivity.exitingApp = false;
        super.onBackPressed();
    }
}
