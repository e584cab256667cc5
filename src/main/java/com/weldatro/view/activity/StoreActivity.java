/*
 * Pages through the stores passed in as a JSON extra, and swaps dot backgrounds and the subtitle
 * between the money store (page 0) and the translation store (any other page). onResume may show
 * the passcode screen, displays the stored coin balance, registers for EventBus balance events,
 * connects the app-wide socket and emits a balance request. onPause unregisters from EventBus. The
 * static storeClosed, the instance flag closing and MyApplication.isConnected together decide
 * whether the passcode check fires on the next resume.
 */
package com.weldatro.view.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.binding.PagerBinding;
import app.ui.adapter.StorePagerAdapter;
import app.chat.ui.PassCodeFragment;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.PasscodeSettings;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.Store;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.data.ItemHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreActivity extends AppCompatActivity implements View.OnClickListener
{
    private List<Store> storeList = new ArrayList<>();
    PojoLoginData loginData;
    private PagerBinding binding;
    private PagerAdapter pagerAdapter;
    public Socket socketClient;
    public static boolean storeClosed;
    /**
     * Set to true just before finishing through back or the back button, so onPause leaves the
     * passcode flags alone.
     */
    public boolean closing;
    public StoreActivity() {
        RealmDataStore.getInstance();
        closing = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_store);
        setupPager();
    }

    /**
     * Context.getDrawable(int) needs API 21, which this annotation declares for the method.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setupPager() {
        int page = getIntent().getIntExtra("page_selected", 0);
        // A missing all_stores extra gives Gson a null string, which yields a null list for the
        // adapter.
        storeList = new Gson().fromJson(getIntent().getStringExtra("all_stores"), new TypeToken<List<Store>>(){}.getType());
        new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        pagerAdapter = new StorePagerAdapter(getSupportFragmentManager(), storeList);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setSaveFromParentEnabled(false);
        binding.viewPager.setCurrentItem(page);
        binding.backButton.setOnClickListener(this);
        // The starting page gets the same indicator and subtitle mapping that onPageSelected
        // applies on later swipes, so both stay in step.
        if (page == 0)
        {
            binding.tabLayout.setBackground(getDrawable(R.drawable.selected_dot));
            binding.bottomLayout.setBackground(getDrawable(R.drawable.unselected_dot));
            binding.subtitleText.setText(getString(R.string.money_store));
        }
        else
        {
            binding.tabLayout.setBackground(getDrawable(R.drawable.unselected_dot));
            binding.bottomLayout.setBackground(getDrawable(R.drawable.selected_dot));
            binding.subtitleText.setText(getString(R.string.translation_store));
        }

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {
                if (i == 0)
                {
                    binding.tabLayout.setBackground(getDrawable(R.drawable.selected_dot));
                    binding.bottomLayout.setBackground(getDrawable(R.drawable.unselected_dot));
                    binding.subtitleText.setText(getString(R.string.money_store));
                }
                else
                {
                    binding.tabLayout.setBackground(getDrawable(R.drawable.unselected_dot));
                    binding.bottomLayout.setBackground(getDrawable(R.drawable.selected_dot));
                    binding.subtitleText.setText(getString(R.string.translation_store));
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Back is ignored while the passcode fragment is attached, so it cannot be dismissed this way.
     * Otherwise the dashboard's static forwardPending flag is cleared before finishing.
     */
    @Override
    public void onBackPressed() {
        PassCodeFragment passCodeFragment = (PassCodeFragment)getSupportFragmentManager().findFragmentByTag(getString(R.string.pass_code));
        if (passCodeFragment == null) {
            DashboardActivity.forwardPending = false;
            closing = true;
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBtnBack:
                DashboardActivity.forwardPending = false;
                closing = true;
                finish();
                break;
        }
    }

    /**
     * If the screen is paused without closing, isConnected is set true and storeClosed false, so
     * the next onResume runs the passcode check. The unregister pairs with the register in
     * onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (!closing) {
            MyApplication.isConnected = true;
            storeClosed = false;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        RealmDataStore realmManager = RealmDataStore.getInstance();
        loginData = realmManager.getCurrentUserData();
        PasscodeSettings passcodeSettings = realmManager.loadFirstProfile();
        // The passcode screen appears only if storeClosed is false, isConnected is true, the whole
        // app is locked, and a passcode or biometrics is enabled. Resetting isConnected right
        // after limits this to once per pause and resume.
        if (!storeClosed && MyApplication.isConnected && passcodeSettings != null && passcodeSettings.getWholeAppLocked() == 1 && (passcodeSettings.getPasscodeEnabled() == 1 || passcodeSettings.getBiometricsEnabled() == 1))
            AppUtils.showPasscodeIfNeeded(passcodeSettings, StoreActivity.this, getSupportFragmentManager(), R.id.rootViewStore);
        MyApplication.isConnected = false;
        // The stored balance must be a decimal integer string; Long.parseLong throws on anything
        // else.
        String number = AppUtils.formatCount(Long.parseLong(loginData.getCoinBalance()));
        binding.titleText.setText(number);
        // The guard prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        connectSocket();
        fetchBalance();
    }

    /**
     * Delivered on the main thread because it updates the title view; it uses the same parse and
     * format as onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ItemHolder coins) {
        String number = AppUtils.formatCount(Long.parseLong(coins.item.getCoinBalance()));
        binding.titleText.setText(number);
    }

    private void connectSocket() {
        socketClient = ((MyApplication) getApplicationContext()).getWebSocketChannel();
        // Uses the application's shared socket and connects it only if it is not already
        // connected.
        if (socketClient != null && !socketClient.connected())
            socketClient.connect();
    }

    /**
     * Emits get_user_balance with the current user id, and does nothing when no socket was
     * obtained.
     */
    public void fetchBalance() {
        RealmDataStore realmManager = RealmDataStore.getInstance();
        if (socketClient != null)
            socketClient.emit("get_user_balance", loginData.getUserId().toString());
    }

    /**
     * Moving to page 0 also fires onPageSelected, which switches the indicators to the money
     * store.
     */
    public void showFirstStore() {
        binding.viewPager.setCurrentItem(0);
    }
}
