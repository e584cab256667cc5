/*
 * Shows a chat user's profile screen in one of two modes, chosen by the "check" argument.
 * "my_profile" builds the logged-in user's view, with the coin balance, the nearby-users strip,
 * the settings tile, a rewarded video ad and three tabs. Any other value shows another user's
 * profile, loaded by the "user_id" argument, with two tabs and a back button. onCreateView runs
 * setupView, which binds every view and reads the arguments before it picks the mode. After that,
 * EventBus events, onResume and the star-chat subscription dialog update the ProfileViewModel and
 * the local store. The subscription dialog posts the chosen plan to the server through Retrofit.
 */
package app.chat.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.binding.MainScreenBinding;
import app.ui.binding.ListScreenBinding;
import app.ui.binding.TwoButtonPanelBinding;
import app.ui.adapter.ProfileTabPagerAdapter;
import app.ui.adapter.PlanAdapter;
import app.ui.adapter.BabblerAdapter;
import app.viewmodel.BabblerProfile;
import app.viewmodel.ProfileViewModel;
import app.common.ApiClient;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.SubscriptionResponse;
import com.weldatro.model.UserSubscription;
import com.weldatro.model.StoreItem;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.BabblersLoadedEvent;
import com.weldatro.utils.BooleanBox;
import com.weldatro.utils.ProfileListener;
import com.weldatro.utils.Refreshable;
import com.weldatro.utils.RecyclerItemClickListener;
import com.weldatro.utils.SessionManager;
import com.weldatro.utils.SurveyAvailableEvent;
import com.weldatro.utils.data.TextPayload;
import com.weldatro.utils.data.NamedCount;
import com.weldatro.view.activity.DashboardActivity;
import com.weldatro.view.activity.FeedbackActivity;
import com.weldatro.view.activity.GridViewActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.pollfish.main.PollFish;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Besides being the fragment, it serves as the Refreshable and ProfileListener exposed through its
 * static fields, and as the rewarded-ad listener. Only onRewarded among the ad callbacks does any
 * work.
 */
public class ProfileFragment extends Fragment implements Refreshable, ProfileListener, RewardedVideoAdListener {
    public ProgressBar progressBar;
    public TextView progressText;
    public TextView babblersCountText;
    /**
     * Created in setupView and also set on the binding, so binding.getViewModel() returns this
     * same object afterward.
     */
    public ProfileViewModel profileController;
    /**
     * Static, and assigned to the instance in setupView, so it points to the most recently set-up
     * profile fragment. The gift-coins tile calls refresh() through it.
     */
    public static Refreshable dashboardCallback;
    public static ProfileListener profileListener;
    final boolean[] isRunning = {false};
    ProfileTabPagerAdapter pagerAdapter;
    LinearLayout contactsSyncLayout, rewardsClickLayout, googleAdsLayout;
    RelativeLayout searchLayout;
    LinearLayout earnCoinsLayout, translateLayout, giftCoinsLayout, starChatLayout, settingsLayout, feedbackLayout;
    BabblerAdapter babblersAdapter;
    DashboardActivity dashboardActivity;
    /**
     * Replaced by the locally stored list in own-profile mode. The adapter keeps the list passed
     * to it at construction time.
     */
    ArrayList<BabblerProfile> babblers;
    RecyclerView aroundWorldList;
    private RealmDataStore realmManager;
    private PojoLoginData loginData;
    /**
     * The empty defaults keep every checkTag.equals("my_profile") test false, which means
     * other-user mode, when no arguments bundle is supplied.
     */
    private String checkTag = "", otherUserId = "", rootViewCheck = "";
    private List<StoreItem> starChatPlans = new ArrayList<>();
    /**
     * Rounded price of the plan whose item id matches the user's current subscription status.
     * subscribeStarChatPlan sets it and then compares it with the chosen plan's price.
     */
    private int currentPlanPrice;
    /**
     * Holds "2" or "3" after subscribeStarChatPlan compares prices. The success callback reads it
     * to decide whether a change is applied now or only recorded as a pending request.
     */
    private String subscriptionAction = "";
    private Dialog subscriptionDialog;
    private ListScreenBinding subscriptionBinding;
    private PlanAdapter subscriptionAdapter;
    private RewardedVideoAd rewardedVideoAd;
    private SessionManager sessionManager;
    private MainScreenBinding binding;
    private View rootView;
    private String pollfishCheck;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the fragment returns the root itself. setupView
        // must run after rootView is set, because every findViewById in it goes through rootView.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false);
        rootView = binding.getRoot();
        setupView();
        return rootView;
    }

    private void setupView() {

        //admob
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getActivity());
        // The listener is attached before loadRewardedAd, so the load and reward callbacks reach
        // this fragment.
        rewardedVideoAd.setRewardedVideoAdListener(this);
        //extracting data from realm
        realmManager = RealmDataStore.getInstance();
        loginData = realmManager.getCurrentUserData();
        // Tags the ad with the logged-in user's id, which is read from the local store just above.
        // loginData must therefore be loaded before this line.
        rewardedVideoAd.setUserId(String.valueOf(loginData.getUserId()));
        loadRewardedAd();
        sessionManager = SessionManager.getSessionManager();

        contactsSyncLayout = rootView.findViewById(R.id.lin_contacts_sync);
        rewardsClickLayout = rootView.findViewById(R.id.lin_rewards_click);
        searchLayout = rootView.findViewById(R.id.rel_search);
        progressText = rootView.findViewById(R.id.tvProgress);
        progressBar = rootView.findViewById(R.id.progressBar);
        earnCoinsLayout = rootView.findViewById(R.id.cv_earn_coins);
        googleAdsLayout = rootView.findViewById(R.id.lin_google_ads);
        translateLayout = rootView.findViewById(R.id.cv_translate);

        giftCoinsLayout = rootView.findViewById(R.id.cv_gift_coins);
        starChatLayout = rootView.findViewById(R.id.cv_star_chat);
        settingsLayout = rootView.findViewById(R.id.cv_settings);
        feedbackLayout = rootView.findViewById(R.id.cv_feedback);
        babblersCountText = rootView.findViewById(R.id.tv_babblers_around_world);
        aroundWorldList = rootView.findViewById(R.id.rec_around_world);

        // Default visibility for the tiles. The earn-coins tile starts hidden and appears only
        // when the session records an available survey, or later when a SurveyAvailableEvent with
        // a true flag arrives.
        earnCoinsLayout.setVisibility(View.GONE);
        translateLayout.setVisibility(View.VISIBLE);
        giftCoinsLayout.setVisibility(View.VISIBLE);
        starChatLayout.setVisibility(View.VISIBLE);
        feedbackLayout.setVisibility(View.VISIBLE);

        if (sessionManager.isSSurveyAvailable()) {
            binding.emojiButton.setVisibility(View.VISIBLE);
            earnCoinsLayout.setVisibility(View.VISIBLE);
        }

        // A tap does nothing until the ad has finished loading. No reload is requested after a
        // show.
        googleAdsLayout.setOnClickListener(v -> {
            if (rewardedVideoAd.isLoaded()) {
                rewardedVideoAd.show();
            }
        });

        aroundWorldList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        babblers = new ArrayList<>();

        // Posted synchronously to the subscribers registered at this moment. This fragment
        // registers in onStart, which on first creation runs after onCreateView, so this instance
        // does not receive its own post then.
        EventBus.getDefault().post(new SurveyAvailableEvent(1));
        feedbackLayout.setOnClickListener(v -> startActivity(new Intent(getActivity(), FeedbackActivity.class)));

        starChatLayout.setOnClickListener(v -> {
            showStarChatDialog();
        });
        translateLayout.setOnClickListener(v -> {
            // Uses the static callback on DashboardActivity, not this fragment's own static
            // dashboardCallback field.
            DashboardActivity.dashboardCallback.selectChatTab(false);
        });

        giftCoinsLayout.setOnClickListener(v -> {
            // The static field is this fragment after setupView, so this ends in refresh() and the
            // view model's gifting handler.
            dashboardCallback.refresh();
        });

        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Broadcasts a true BooleanBox to other EventBus subscribers. This fragment has no
                // handler for that type.
                EventBus.getDefault().post(new BooleanBox(true));
            }
        });

        contactsSyncLayout.setOnClickListener(v -> {
            Fragment fragm = new SyncContactsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("check", MyApplication.appContext.getResources().getString(R.string.profile));
            fragm.setArguments(bundle);
            FragmentTransaction fm = getFragmentManager().beginTransaction();
            fm.add(R.id.containerDashboard, fragm, MyApplication.appContext.getResources().getString(R.string.sync_contacts));
            fm.addToBackStack((String) null);
            fm.commit();
        });
        settingsLayout.setOnClickListener(v -> binding.getViewModel().onSettingsClick(v));

        binding.emojiButton.setOnClickListener(v -> showPollfish());
        earnCoinsLayout.setOnClickListener(v -> showPollfish());

        contactsSyncLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragm = new SyncContactsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("check", getResources().getString(R.string.profile));
                fragm.setArguments(bundle);
                // Adds the contacts-sync screen over the dashboard container and puts it on the
                // back stack, so the back button returns here. The "check" extra tells that screen
                // it was opened from the profile.
                FragmentTransaction fm = getActivity().getSupportFragmentManager().beginTransaction();
                fm.add(R.id.containerDashboard, fragm, getResources().getString(R.string.sync_contacts));
                fm.addToBackStack((String) null);
                fm.commit();
            }
        });

        rewardsClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same add-and-back-stack pattern as the contacts sync, opening the reward screen
                // and tagging it with the reward string.
                Fragment fragm = new RewardFragment();
                Bundle bundle = new Bundle();
                bundle.putString("check", getResources().getString(R.string.profile));
                fragm.setArguments(bundle);
                FragmentTransaction fm = getActivity().getSupportFragmentManager().beginTransaction();
                fm.add(R.id.containerDashboard, fragm, getResources().getString(R.string.reward));
                fm.addToBackStack((String) null);
                fm.commit();
            }
        });

        // The arguments are read before the mode branch and the view model, because the view model
        // receives checkTag and rootViewCheck, and the branch depends on checkTag.
        Bundle bundle = getArguments();
        if (bundle != null) {
            checkTag = bundle.getString("check");
            rootViewCheck = bundle.getString("check_root_view");
            pollfishCheck = bundle.getString("CHECK_POLLFISH");
        }
        // Exposes this instance through the static fields, so other screens and the gift tile can
        // call back into whichever profile fragment was set up last.
        dashboardCallback = this;
        profileListener = this;

        // Joins the user's name, a localized phrase, the configured reward coin amount and the
        // coin label, separated by spaces.
        binding.headerBinding.welcomeText.setText(loginData.getFullName() + " " + getContext().getResources().getString(R.string.lets_complete_your_profile_to_get) + " " + loginData.getConfig().getRewardCoins() + " " + getContext().getResources().getString(R.string.coins_rewards));
        profileController = new ProfileViewModel(getActivity(), getFragmentManager(), checkTag, rootViewCheck, this);
        binding.setViewModel(profileController);
        binding.executePendingBindings();
        // Own-profile mode, taken only when the "check" argument equals "my_profile" exactly.
        if (checkTag.equals("my_profile")) {
            googleAdsLayout.setVisibility(View.VISIBLE);
            // A caller can open this screen straight into the survey by passing "CHECK_POLLFISH"
            // as the string "true".
            if (pollfishCheck != null && pollfishCheck.equals("true")) {
                showPollfish();
            }
            binding.progressBar.setSecondaryProgress(0);
            binding.getViewModel().bindLoggedInUser(binding);

            if (loginData.getCoinBalance() != null) {
                // The stored balance is a numeric string. It is parsed to a long and shortened by
                // AppUtils.formatCount before display. A null balance leaves the view model's
                // value as it was.
                String coinBalanceInFormat = AppUtils.formatCount(Long.parseLong(loginData.getCoinBalance()));
                binding.getViewModel().coinBalance.set(coinBalanceInFormat);
            }

            dashboardActivity = (DashboardActivity) getActivity();
            babblers = realmManager.listDetailItems();
            aroundWorldList.setVisibility(View.VISIBLE);
            // The count label appears only for a non-empty list. For example, 5 cached users show
            // the label followed by " (5)".
            if (babblers.size() > 0) {
                babblersCountText.setVisibility(View.VISIBLE);
                babblersCountText.setText(getString(R.string.babblers_around_world) + " (" + babblers.size() + ")");
            }
            babblersAdapter = new BabblerAdapter(babblers, getActivity(), dashboardActivity, babblersCountText);
            aroundWorldList.setAdapter(babblersAdapter);
            // Asks the dashboard to refresh the nearby-users data when no fetch has been recorded
            // yet, when the stored time is 0, or when more than an hour has passed on a public
            // account. Short-circuiting means isTimeGapOverHour runs only when both earlier checks
            // are false.
            if (!sessionManager.isAroundWorldHit() || sessionManager.getAroundWorldTime() == 0 || (isTimeGapOverHour(sessionManager.getAroundWorldTime()) && realmManager.getCurrentUserData().getIsPrivate() != 1)) {
                dashboardActivity.clearCurrentActivity();
            }
            // A rewarded flag of exactly 1 hides the connect prompt. A null or other value shows
            // it and computes profile completion.
            if (loginData.getRewarded() != null && loginData.getRewarded() == 1) {
                binding.getViewModel().connectVisibility.set(View.GONE);
            } else {
                binding.getViewModel().connectVisibility.set(View.VISIBLE);
                binding.getViewModel().calculateCompletion(binding);
            }
            // Three tabs for the user's own profile. The other-user branch uses two, so page index
            // 2 exists only in this mode.
            pagerAdapter = new ProfileTabPagerAdapter(getChildFragmentManager(), 3);
            settingsLayout.setVisibility(View.VISIBLE);
        } else {
            // Other-user mode. This branch reads the bundle directly, so here the arguments must
            // exist and carry "user_id".
            binding.backButton.setVisibility(View.VISIBLE);
            googleAdsLayout.setVisibility(View.GONE);
            settingsLayout.setVisibility(View.GONE);
            binding.animationView.setVisibility(View.INVISIBLE);
            // One weight-1.5 match-parent parameter set is shared by the content and error
            // layouts, replacing their layout parameters from the XML.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.5f);
            binding.headerBinding.syncButton.setVisibility(View.GONE);
            binding.tabLayout.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.GONE);
            binding.separatorView.setVisibility(View.GONE);
            binding.contentLayout.setLayoutParams(param);
            binding.errorLayout.setLayoutParams(param);
            otherUserId = bundle.getString("user_id");
            // The "one_to_one_chat_activity" flag is copied into the view model before
            // loadProfile, so the load sees it.
            binding.getViewModel().isBlockUpdate = bundle.getBoolean("one_to_one_chat_activity");
            binding.getViewModel().loadProfile(binding, otherUserId, true);
            pagerAdapter = new ProfileTabPagerAdapter(getChildFragmentManager(), 2);
        }
        // setCurrentItem(0) on a new adapter does not fire onPageSelected, and the listener is
        // added afterward anyway. That is why the page-0 backgrounds are set by hand here.
        binding.pager.setAdapter(pagerAdapter);
        binding.pager.setCurrentItem(0);
        binding.rootLayout.setBackground(getResources().getDrawable(R.drawable.selected_dot_profile));
        binding.toolbarLayout.setBackground(getResources().getDrawable(R.drawable.unselected_dot_profile));
        binding.tabLayout.setBackground(getResources().getDrawable(R.drawable.unselected_dot_profile));
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one of the three views gets the selected drawable: page 0 the root
                // layout, page 1 the toolbar, and any other page (index 2) the tab layout.
                if (position == 0) {
                    binding.rootLayout.setBackground(getResources().getDrawable(R.drawable.selected_dot_profile));
                    binding.toolbarLayout.setBackground(getResources().getDrawable(R.drawable.unselected_dot_profile));
                    binding.tabLayout.setBackground(getResources().getDrawable(R.drawable.unselected_dot_profile));
                } else if (1 == position) {
                    binding.rootLayout.setBackground(getResources().getDrawable(R.drawable.unselected_dot_profile));
                    binding.toolbarLayout.setBackground(getResources().getDrawable(R.drawable.selected_dot_profile));
                    binding.tabLayout.setBackground(getResources().getDrawable(R.drawable.unselected_dot_profile));

                } else {
                    binding.rootLayout.setBackground(getResources().getDrawable(R.drawable.unselected_dot_profile));
                    binding.toolbarLayout.setBackground(getResources().getDrawable(R.drawable.unselected_dot_profile));
                    binding.tabLayout.setBackground(getResources().getDrawable(R.drawable.selected_dot_profile));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // sessionCounter is shown directly as a percentage. A value of 60, for example, sets the
        // bar to 60 and the text to "60%".
        binding.headerBinding.progressBar.setProgress(AppUtils.sessionCounter);
        binding.headerBinding.progressText.setText(AppUtils.sessionCounter + "%");

        babblersCountText.setOnClickListener(v ->
                startActivity(new Intent(getActivity(), GridViewActivity.class).putExtra("SHOW_GRID_VIEW", 2)));
        binding.backButton.setOnClickListener(v -> {
            getActivity().onBackPressed();
        });
    }

    private void loadRewardedAd() {
        // The ad unit id comes from a string resource. Results arrive through the
        // RewardedVideoAdListener methods of this fragment.
        rewardedVideoAd.loadAd(getResources().getString(R.string.admob_key), new AdRequest.Builder().build());
    }

    /**
     * Shown after a successful subscription. Its single OK button closes both this dialog and the
     * plan dialog passed in, so the user returns straight to the profile.
     */
    private void showSubscriptionSuccessDialog(final Dialog dialog, String planName) {
        final Dialog subscriptionSuccessDialog = new Dialog(MyApplication.appContext);
        subscriptionSuccessDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TwoButtonPanelBinding subscriptionSuccessBinding = DataBindingUtil.inflate(LayoutInflater.from(MyApplication.appContext),
                R.layout.dialog_clear_chat, null,
                false);
        subscriptionSuccessDialog.setContentView(subscriptionSuccessBinding.getRoot());
        subscriptionSuccessDialog.setCanceledOnTouchOutside(false);
        String heading = MyApplication.appContext.getString(R.string.success);
        String description = String.format(MyApplication.appContext.getString(R.string.you_have_successfully_subscribed_to_the_star_chat_plan),
                planName);
        subscriptionSuccessBinding.messageText.setText(heading);
        subscriptionSuccessBinding.titleText.setText(description);
        // Only the negative button stays visible, relabelled OK, so the layout acts as a
        // one-button notice.
        subscriptionSuccessBinding.positiveButton.setVisibility(View.GONE);
        subscriptionSuccessBinding.negativeButton.setText(MyApplication.appContext.getString(R.string.ef_ok));
        subscriptionSuccessBinding.negativeButton.setOnClickListener(v -> {
            subscriptionSuccessDialog.cancel();
            dialog.cancel();
        });
        subscriptionSuccessDialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));
        subscriptionSuccessDialog.show();
    }

    // compares the given time with the current time of day; true when the hour part of the gap exceeds one
    private boolean isTimeGapOverHour(long time) {
        // Formatting the current time as "hh:mm a" and parsing it back gives a Date on the epoch
        // day with only the current clock time kept. The difference therefore measures against
        // today's time of day. The remainder after whole days is split into hours, and the sign is
        // dropped. For example, a gap of 3 h 30 min gives 3 and returns true, 1 h 59 min gives 1
        // and returns false, and -2 h 30 min gives |-2| = 2 and returns true.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("hh:mm a");
        Date date = null;

        try {
            date = format.parse(format.format(c.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long difference = time - date.getTime();

        int days = (int) (difference / (1000 * 60 * 60 * 24));
        int hours = (int) ((difference - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
        int min = (int) (difference - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours)) / (1000 * 60);

        hours = (hours < 0 ? -hours : hours);

        return hours > 1 ? true : false;
    }

    void showPollfish() {

        // Opens the survey through the Pollfish library. It is called from the emoji button, the
        // earn-coins tile and the CHECK_POLLFISH argument.
        PollFish.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times while unregistering happens only in onDestroy. The check
        // prevents a second register call, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning[0] = false;
        // Unregistering in onDestroy, not onStop, keeps the @Subscribe handlers active while the
        // fragment is stopped but not destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final NamedCount event) {

        // NamedCount events act only in own-profile mode. "update_user_info" rebinds the logged-in
        // user, "update_profile" re-evaluates the reward prompt and reloads, and any other name is
        // ignored.
        if (checkTag.equals("my_profile")) {
            if (event.name.equals("update_user_info")) {
                binding.getViewModel().bindLoggedInUser(binding);
            } else if (event.name.equals("update_profile")) {
                // The prompt stays while profile completion, AppUtils.sessionCounter, is below 100
                // and the reward hasn't been granted. Reaching 100 or a rewarded flag of 1 stores
                // 1 through updateFirstNumber and hides it.
                if (AppUtils.sessionCounter != 100 && (loginData.getRewarded() == null || loginData.getRewarded() != 1)) {
                    realmManager.updateFirstNumber(0);
                    binding.getViewModel().connectVisibility.set(View.VISIBLE);
                } else {
                    realmManager.updateFirstNumber(1);
                    binding.getViewModel().connectVisibility.set(View.GONE);
                    binding.getViewModel().coinBalance.set(AppUtils.formatCount(Long.parseLong(loginData.getCoinBalance())));
                }
                binding.getViewModel().loadProfile(binding, otherUserId, false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventBabblers(BabblersLoadedEvent event) {

        // Only events tagged with position 2 update the strip, and only in own-profile mode. For
        // example, 12 items set the label to " (12)" after the localized text and replace the
        // adapter's users.
        if (event.position == 2 && checkTag.equals("my_profile")) {
            babblersCountText.setVisibility(View.VISIBLE);
            babblersCountText.setText(getString(R.string.babblers_around_world) + " (" + event.items.size() + ")");
            babblersAdapter.setUsers(event.items);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextPayload event) {
        // Text "13" switches the view model to its DM state and "14" to its babble state. Every
        // TextPayload, in either mode and whatever its text, then reloads the profile.
        if (event.text.equals("13")) {
            binding.getViewModel().showDmState();
        } else if (event.text.equals("14")) {
            binding.getViewModel().showBabbleState();
        }
        binding.getViewModel().loadProfile(binding, otherUserId, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A private account hides the nearby-users strip and its label. A public one shows them
        // and repeats the staleness check from setupView on every resume.
        if (checkTag.equals("my_profile")) {
            if (realmManager.getCurrentUserData().getIsPrivate() == 1) {
                babblersCountText.setVisibility(View.GONE);
                aroundWorldList.setVisibility(View.GONE);
            } else {
                babblersCountText.setVisibility(View.VISIBLE);
                aroundWorldList.setVisibility(View.VISIBLE);
                if (!sessionManager.isAroundWorldHit() || sessionManager.getAroundWorldTime() == 0 || (isTimeGapOverHour(sessionManager.getAroundWorldTime()) && realmManager.getCurrentUserData().getIsPrivate() != 1)) {
                    dashboardActivity.clearCurrentActivity();
                }
            }

            // Session values are applied only when non-empty, so the layout's existing text stays
            // until something has been saved.
            if (sessionManager.getBabblers() != null && !sessionManager.getBabblers().equals("")) {
                binding.subtitleText.setText(sessionManager.getBabblers());
            }

            if (sessionManager.getConnected() != null && !sessionManager.getConnected().equals("")) {
                binding.timeText.setText(sessionManager.getConnected());
            }
        }

        // The sync tile is hidden as soon as either contacts permission, read or write, is
        // granted, and shown only when both are missing. This check runs in both modes.
        PackageManager pm = getActivity().getPackageManager();
        int hasWritePerm = pm.checkPermission(Manifest.permission.WRITE_CONTACTS, getActivity().getPackageName());
        int hasReadPerm = pm.checkPermission(Manifest.permission.READ_CONTACTS, getActivity().getPackageName());
        if (hasWritePerm == PackageManager.PERMISSION_GRANTED || hasReadPerm == PackageManager.PERMISSION_GRANTED) {
            contactsSyncLayout.setVisibility(View.GONE);
        } else {
            contactsSyncLayout.setVisibility(View.VISIBLE);
        }

        if (checkTag.equals("my_profile")) {
            // Needs a rewarded flag of 1 and a non-null balance before it parses the balance for
            // display. The profile is then reloaded on every resume in own-profile mode.
            if (loginData.getRewarded() != null && loginData.getRewarded() == 1 && loginData.getCoinBalance() != null) {
                binding.getViewModel().connectVisibility.set(View.GONE);
                binding.getViewModel().coinBalance.set(AppUtils.formatCount(Long.parseLong(loginData.getCoinBalance())));
            }
            binding.getViewModel().loadProfile(binding, otherUserId, false);
        }
    }

    /**
     * Both try blocks only print their exceptions, so a failure while showing the popup leaves the
     * screen as it was. The day and count rules are stored in the session, so they hold across app
     * restarts.
     */
    private void showInfoPopup() {
        try {
            binding.emojiButton.getLayoutParams();

            PopupWindow infoPopup = AppUtils.createPrivateAccountPopup(getActivity(), 6, 0);

            try {
                Calendar calendar = Calendar.getInstance();
                int week = calendar.get(Calendar.DAY_OF_WEEK);
                int weekStored = sessionManager.getDaysOfWeek();
                int count = sessionManager.getCount();
                Log.d("infoPopupdays", weekStored + "   " + week);
                // shown at most four times, and only on a later day of the week than the last time
                if (count < 4) {
                    // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). If 3 is stored and today
                    // is 5, the popup shows with a beep and a 100 ms vibration, 5 is stored and
                    // the count goes up. If 5 is stored and today is 2, nothing happens until a
                    // later weekday.
                    if (weekStored == 0 || (week > weekStored)) {
                        sessionManager.setDayOfWeek(week);
                        MediaPlayer mPlayer = MediaPlayer.create(getActivity(), R.raw.beep_sound);
                        mPlayer.start();
                        ((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
                        infoPopup.showAsDropDown(binding.emojiButton, 0, 0);
                        sessionManager.setCount(count + 1);
                    }
                }
            } catch (
                    Exception e) {
                e.printStackTrace();
            }
            infoPopup.setFocusable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSurveyReceived(SurveyAvailableEvent event) {

        // A true flag shows the survey button and the earn-coins tile and may show the hint popup.
        // A false flag hides both.
        if (event.getFlag()) {
            binding.emojiButton.setVisibility(View.VISIBLE);
            earnCoinsLayout.setVisibility(View.VISIBLE);
            showInfoPopup();
        } else {
            binding.emojiButton.setVisibility(View.GONE);
            earnCoinsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void refresh() {
        // Reached through the static dashboardCallback from the gift-coins tile, and possibly from
        // other screens that hold that reference. It hands the root view to the view model's
        // gifting handler.
        binding.getViewModel().onGiftingClick(rootView);
    }

    @Override
    public void onIndexSelected(int coins) {
        // The new coin count is converted to a long and shortened by AppUtils.formatCount, the
        // same formatting used for the stored balance.
        binding.getViewModel().coinBalance.set(AppUtils.formatCount(Long.parseLong(String.valueOf(coins))));
    }

    public void showSubscriptionStatusDialog(int statusCode, int coins) {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TwoButtonPanelBinding subscriptionStatusBinding = DataBindingUtil.inflate(LayoutInflater.from(MyApplication.appContext),
                R.layout.dialog_clear_chat, null,
                false);
        dialog.setContentView(subscriptionStatusBinding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        String heading = "";
        String description = "";
        // Code 2 reports a shortfall, with coins formatted into the message. Code 0 reports too
        // few coins to renew, and code 1 reports a successful renewal. Any other code leaves the
        // heading and description empty.
        switch (statusCode) {
            case 2:
                heading = getString(R.string.subscription);
                description = String.format(getString(R.string.you_need_more_coins_for_subscription), coins);
                break;
            case 0:
                heading = getString(R.string.renew_subscription);
                description = getString(R.string.you_have_no_sufficient_coin_balance);
                break;
            case 1:
                heading = getString(R.string.success);
                description = getString(R.string.your_subscription_has_been_renewed_successfully);
                break;
            default:
                break;
        }
        subscriptionStatusBinding.messageText.setText(heading);
        subscriptionStatusBinding.titleText.setText(description);
        subscriptionStatusBinding.positiveButton.setVisibility(View.GONE);
        subscriptionStatusBinding.negativeButton.setText(getString(R.string.ef_ok));
        // A single OK button dismisses the dialog. Touches outside are ignored because of
        // setCanceledOnTouchOutside(false).
        subscriptionStatusBinding.negativeButton.setOnClickListener(v -> dialog.cancel());
        dialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    private void showStarChatDialog() {
        subscriptionDialog = new Dialog(getActivity());
        subscriptionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        subscriptionBinding =
                DataBindingUtil.inflate
                        (LayoutInflater.from(getActivity()),
                                R.layout.dialog_star_chat_subscription,
                                null, false);
        subscriptionDialog.setContentView(subscriptionBinding.getRoot());
        subscriptionDialog.setCanceledOnTouchOutside(true);
        AppUtils.makeLastPartClickable(subscriptionBinding.label2, getActivity());
        subscriptionBinding.closeButton.setOnClickListener(
                i -> subscriptionDialog.cancel());
        subscriptionBinding.listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The plans come from the local store. The one whose item id equals the user's
        // subscription status as a string starts selected. For example, status 3 selects the plan
        // with id "3". Each comparison has its own try, so one bad entry does not stop the rest.
        starChatPlans = realmManager.getStoredMessageRecords();
        if (starChatPlans != null && starChatPlans.size() != 0) {
            for (int i = 0; i < starChatPlans.size(); i++) {
                try {
                    if (starChatPlans.get(i).getItemId()
                            .equals(
                                    loginData.getUserData().getSubscriptionStatus()
                                            .toString())) {
                        starChatPlans.get(i).setSelected(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            subscriptionAdapter =
                    new PlanAdapter(getActivity(), starChatPlans);
            subscriptionBinding.listView.setAdapter(subscriptionAdapter);
        }
        subscriptionBinding.listView.addOnItemTouchListener(new
                RecyclerItemClickListener(MyApplication.appContext,
                subscriptionBinding.listView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping an already selected plan only deselects it on screen, with no server
                // call. Tapping any other plan subscribes when the balance covers its price, and
                // otherwise reports the shortfall.
                if (starChatPlans.get(position).getSelected()) {
                    starChatPlans.get(position).setSelected(false);
                    subscriptionAdapter.notifyItemChanged(position);
                } else {
                    // The price is cut to an int, for example 49.9 becomes 49. With a balance of
                    // 30 and a price of 50, the shortfall is 20, and status dialog 2 shows 20.
                    int finalAmount = Integer.valueOf(starChatPlans.get(position).getPrice().intValue());
                    if (Integer.valueOf(loginData.getCoinBalance()) >= finalAmount) {
                        subscribeStarChatPlan(subscriptionBinding, starChatPlans, position,
                                subscriptionAdapter, subscriptionDialog);
                    } else {
                        int coins = finalAmount - Integer.valueOf(loginData.getCoinBalance());
                        showSubscriptionStatusDialog(2, coins);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        // Full-width window with the custom dialog animation and a transparent background, so the
        // layout's own shape is what the user sees.
        subscriptionDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        subscriptionDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        subscriptionDialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));
        subscriptionDialog.show();
    }

    public void subscribeStarChatPlan(ListScreenBinding subscriptionBinding, final List<StoreItem> starChatPlans,
                                      final int position,
                                      final PlanAdapter subscriptionAdapter,
                                      final Dialog dialog) {
        // Finds the rounded price of the user's current plan. The loop stops at the first match.
        // If no plan matches, currentPlanPrice keeps its earlier value.
        for (int i = 0; i < starChatPlans.size(); i++) {
            if (starChatPlans.get(i).getItemId().equals(loginData.getUserData().getSubscriptionStatus().toString())) {
                currentPlanPrice = Integer.valueOf(Long.toString(Math.round(starChatPlans.get(i).getPrice())));
                break;
            }
        }

        final StoreItem item = starChatPlans.get(position);
        // Only the first entry of the comma-separated app language is sent. For example, "en,fr"
        // sends "en".
        String[] langArray = loginData.getAppLanguage().split(",");
        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(loginData.getUserId()));
        params.put("item_id", item.getItemId());
        params.put("price", String.valueOf(item.getPrice()));
        params.put("language", langArray[0]);

        // Status 0 sends no action. With an active plan, a cheaper choice sends action "2" and a
        // pricier one "3". Equal rounded prices send no action.
        if (loginData.getUserData().getSubscriptionStatus() != 0) {
            int amount = Integer.valueOf(Long.valueOf(Math.round(item.getPrice())).toString());

            if (currentPlanPrice > amount) {
                subscriptionAction = "2";
                params.put("action", subscriptionAction);
            }
            if (currentPlanPrice < amount) {
                subscriptionAction = "3";
                params.put("action", subscriptionAction);
            }
        }

        AppUtils.cachedValue = loginData.getAccessToken();
        // The loading animation is shown before the request, and every callback path below hides
        // it again.
        subscriptionBinding.animationView.setVisibility(View.VISIBLE);
        Call<SubscriptionResponse> call = ApiClient.getLoggingApiService().subscribeStarChat(params);
        call.enqueue(new Callback<SubscriptionResponse>() {
            @Override
            public void onResponse(Call<SubscriptionResponse> call, Response<SubscriptionResponse> responseBody) {
                subscriptionBinding.animationView.setVisibility(View.GONE);
                // Success needs both HTTP 200 and a status of 200 in the body. A body status other
                // than 200 shows the server message in a snackbar. Any other HTTP code goes to the
                // shared error-response handler.
                if (responseBody.code() == 200) {
                    SubscriptionResponse response = responseBody.body();
                    if (response.getStatus() == 200) {
                        // Stores the new coin balance returned by the server for the user's id
                        // before the plan list and subscription data are updated.
                        realmManager.updateConversationById(loginData.getUserId(), response.getData().getCoinBalance());

                        // Leaves only the purchased plan selected, so the list matches the new
                        // subscription.
                        for (int i = 0; i < starChatPlans.size(); i++) {
                            if (i != position)
                                starChatPlans.get(i).setSelected(false);
                            else
                                starChatPlans.get(i).setSelected(true);
                        }
                        subscriptionAdapter.setPlans(starChatPlans);
                        UserSubscription updatedData = loginData.getUserData();

                        // Action "2" records only the pending change, the new item id and the
                        // request code. Every other case applies the plan at once, with the
                        // quantity, status, item id, end date and, when present, the request code.
                        if (subscriptionAction.equals("2")) {
                            updatedData.setUpdateItemId(Integer.valueOf(item.getItemId()));
                            updatedData.setUpdateRequest(Integer.valueOf(subscriptionAction));
                        } else {
                            updatedData.setStarChatCount(Integer.valueOf(item.getQuantity()));
                            updatedData.setSubscriptionStatus(Integer.valueOf(item.getItemId()));
                            updatedData.setItemId(Integer.valueOf(item.getItemId()));
                            updatedData.setStarChatCount(response.getData().getUpdateRequest());
                            updatedData.setEndDateTime(response.getData().getShowEndDateTime());
                            if (!subscriptionAction.equals("")) {
                                updatedData.setUpdateRequest(Integer.valueOf(subscriptionAction));
                            }
                        }
                        // The local store is written first, then the in-memory loginData gets the
                        // same object, so later taps compare against the new plan.
                        realmManager.updateUserSubscription(updatedData);
                        realmManager.updateProfile(loginData.getTranslationBalance(), response.getData().getTranslationBalance());
                        loginData.setUserData(updatedData);
                        showSubscriptionSuccessDialog(dialog, item.getName());
                    } else {
                        AppUtils.showSnackbar(subscriptionBinding.getRoot(), (Activity) MyApplication.appContext, response.getMessage());
                    }
                } else {
                    AppUtils.handleErrorResponse(responseBody.errorBody(), (Activity) MyApplication.appContext);
                }
            }

            @Override
            public void onFailure(Call<SubscriptionResponse> call, Throwable t) {
                // A network failure only hides the loading animation. The dialog stays open and
                // nothing is stored.
                subscriptionBinding.animationView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // The ad network credits the reward to this user (the ad's user id) on the server; the
        // profile reload brings the new balance.
        binding.getViewModel().loadProfile(binding, otherUserId, false);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }
}
