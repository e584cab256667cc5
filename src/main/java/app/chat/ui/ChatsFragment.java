/*
 * Shows the signed-in user's conversation list and keeps it in step with the local Realm store,
 * the server and the live socket. The list is either the main chats or the archived ones, chosen
 * by the checkType string. loadChats fetches conversations from the API, decrypts their last
 * messages, saves them through RealmDataStore and emits delivery receipts on the socket.
 * updateChatList or refreshChatList then rebuild the conversations field from the store and hand
 * it to ChatListAdapter, cut to pageSize rows once there are more than 50. EventBus subscribers
 * registered in onAttach apply live messages, group membership changes and count updates, gated by
 * the isReady flag that onResume sets and screen launches clear. Dialogs on the same fragment
 * handle archiving behind the passcode lock, star-chat plan purchases, clearing, deleting and
 * leaving chats.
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.ApiClient;
import app.ui.adapter.BabblerAdapter;
import app.ui.adapter.ChatListAdapter;
import app.ui.adapter.PlanAdapter;
import app.ui.binding.ButtonBarBinding5;
import app.ui.binding.ConfirmDialogBinding2;
import app.ui.binding.DeleteDialogBinding;
import app.ui.binding.ListScreenBinding;
import app.ui.binding.ProfileHeaderBinding;
import app.ui.binding.TwoButtonFooterBinding;
import app.ui.binding.TwoButtonPanelBinding;
import app.viewmodel.BabblerProfile;
import app.viewmodel.ButtonBarState;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.Realm.Conversation;
import com.weldatro.Realm.RealmChatMessage;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.Realm.UserAccount;
import com.weldatro.model.AppConfig2;
import com.weldatro.model.AuthData;
import com.weldatro.model.AuthResponse;
import com.weldatro.model.ChatMessage2;
import com.weldatro.model.ConversationFriend;
import com.weldatro.model.ConversationMessage;
import com.weldatro.model.PasscodeSettings;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.StoreItem;
import com.weldatro.model.Tag;
import com.weldatro.model.UserSubscription;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.BabblersLoadedEvent;
import com.weldatro.utils.ChatListChangedEvent;
import com.weldatro.utils.EnabledHolder;
import com.weldatro.utils.MessageEvent;
import com.weldatro.utils.data.ChatMessageHolder;
import com.weldatro.utils.PermissionHelper;
import com.weldatro.utils.RecyclerItemClickListener;
import com.weldatro.utils.SessionManager;
import com.weldatro.utils.data.StringPair;
import com.weldatro.utils.SurveyAvailableEvent;
import com.weldatro.utils.data.ChatMessageBox;
import com.weldatro.utils.data.ChatMessageText;
import com.weldatro.utils.data.ConversationSelectedEvent;
import com.weldatro.utils.data.CountedValue;
import com.weldatro.utils.data.EmptyData;
import com.weldatro.utils.data.MessageText;
import com.weldatro.utils.data.MessageWithText;
import com.weldatro.utils.data.NamedCount;
import com.weldatro.utils.data.StringTriple;
import com.weldatro.utils.data.TextMessage;
import com.weldatro.utils.data.TextPairMessage;
import com.weldatro.view.activity.AddParticipantActivity;
import com.weldatro.view.activity.WeldaTroLockActivity;
import com.weldatro.view.activity.CallHistoryActivity;
import com.weldatro.view.activity.DashboardActivity;
import com.weldatro.view.activity.SearchMessageFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pollfish.main.PollFish;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import io.realm.RealmList;

import io.socket.client.Socket;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view that ButtonBarState receives in setupView, listens to app bar offsets to show
 * the collapsed title, and handles the subscription plan button click.
 */
public class ChatsFragment extends Fragment implements ButtonBarState.ChatPresenterView, AppBarLayout.OnOffsetChangedListener, View.OnClickListener {
    /**
     * MyApplication.isTablet works as a process-wide guard here. The first instance to attach
     * registers with EventBus and sets it, so a second instance that attaches while it is still
     * true is not registered at all. onDestroy clears it again. isAttached is set in either case
     * and is read by onOffsetChanged and pendingRunnable.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!MyApplication.isTablet) {
            if (!EventBus.getDefault().isRegistered(this)) {
                MyApplication.isTablet = true;
                EventBus.getDefault().register(this);
            }
        }
        isAttached = true;
    }

    /**
     * Lists the star-chat plans from the store, marks the user's current plan as selected and lets
     * a tap either unselect a plan or buy it. A purchase goes through the presenter only when the
     * coin balance covers the price; otherwise the presenter shows the coins dialog with the
     * shortfall. The dialog, its binding and the adapter are kept in fields because the purchase
     * call receives all three.
     */
    private void showSubscriptionDialog()
    {
        subscriptionDialog = new Dialog(getActivity());
        subscriptionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        subscriptionBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_star_chat_subscription, null, false);
        subscriptionDialog.setContentView(subscriptionBinding.getRoot());
        subscriptionDialog.setCanceledOnTouchOutside(true);

        AppUtils.makeLastPartClickable(subscriptionBinding.label2, getActivity());
        subscriptionBinding.closeButton.setOnClickListener(view -> subscriptionDialog.cancel());

        subscriptionBinding.listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // plans is replaced each time the dialog opens, and the click listener below reads this
        // same field by position.
        plans = database.getStoredMessageRecords();

        if(plans != null && plans.size() != 0) {

            for (int i = 0; i<plans.size(); i++)
            {
                // The comparison runs per plan inside try, so a plan or subscription with a null
                // item id logs a stack trace and the loop goes on to the next plan.
                try {
                    if(plans.get(i).getItemId().equals(loginData.getUserData().getItemId().toString())) {
                        plans.get(i).setSelected(true);
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            // With no stored plans no adapter is set, so the list stays empty and the click
            // listener below never fires.
            subscriptionAdapter = new PlanAdapter(getActivity(), plans);
            subscriptionBinding.listView.setAdapter(subscriptionAdapter);
        }
        subscriptionBinding.listView.addOnItemTouchListener(new RecyclerItemClickListener(MyApplication.appContext, subscriptionBinding.listView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // A tap on the already selected plan only clears its mark and redraws that row; no
                // purchase or other presenter call is made.
                if(plans.get(position).getSelected())
                {
                    plans.get(position).setSelected(false);
                    subscriptionAdapter.notifyItemChanged(position);
                } else
                {
                    // intValue drops any fraction of the price, so a price of 150.9 is compared as
                    // 150 coins.
                    int coins = plans.get(position).getPrice().intValue();

                    // getCoinBalance is parsed with Integer.valueOf, which throws
                    // NumberFormatException for text that is not a whole number. Example: balance
                    // "120" against a price of 150 gives a shortfall of 30, so showCoinsDialog(2,
                    // 30) runs instead of purchaseItem.
                    if(Integer.valueOf(loginData.getCoinBalance()) >= coins) {
                        binding.getPresenter().purchaseItem(subscriptionBinding, plans, position, subscriptionAdapter, subscriptionDialog);
                    }
                    else {
                        int shortFall = coins - Integer.valueOf(loginData.getCoinBalance());
                        binding.getPresenter().showCoinsDialog(2, shortFall);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        // Slides in with the custom dialog animation, spans the full screen width and uses a
        // transparent window background so only the layout's own shape shows.
        subscriptionDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        subscriptionDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        subscriptionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        subscriptionDialog.show();
    }

    /**
     * dismissProgress and cancelDialog both cancel the same loadingDialog field, as
     * startNewGroupAndCancel and startNewChatAndCancel also do.
     */
    @Override
    public void dismissProgress()
    {
        loadingDialog.cancel();
    }

    @Override
    public void cancelDialog()
    {
        loadingDialog.cancel();
    }

    /**
     * Clears the guard that the row tap, back press and the new chat, new group and call history
     * launchers check before acting.
     */
    private void resetClickLock() {
        clickLocked = false;
    }

    private ListScreenBinding subscriptionBinding;

    /**
     * Asks the user to turn on the app lock before archiving. The dialog_clear_chat layout is
     * reused with the positive button labelled cancel and the negative button labelled enable, so
     * their roles are the reverse of their view names.
     */
    private void showEnableLockDialog()
    {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TwoButtonPanelBinding customBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_clear_chat, null, false);
        dialog.setContentView(customBinding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        customBinding.titleText.setText(getActivity().getString(R.string.enable_weldatro_lock));
        customBinding.messageText.setText(getActivity().getString(R.string.you_need_are_enable_the_lock_either_for_whole_app_or_for_starred_chats));
        customBinding.positiveButton.setText(getActivity().getString(R.string.cancel));

        customBinding.negativeButton.setText(getActivity().getString(R.string.enable));

        customBinding.negativeButton.setOnClickListener(view -> {

            // forwardPending is set before the lock screen starts, as startNewConversation,
            // startNewGroup and openCallHistory also do before leaving the dashboard.
            DashboardActivity.forwardPending = true;
            getActivity().startActivity(new Intent(getActivity(), WeldaTroLockActivity.class));

            dialog.cancel();
        });

        customBinding.positiveButton.setOnClickListener(view -> dialog.cancel());

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Only the subscription plan button id is handled; the mute button is also wired to this
     * listener in setupView, and any id other than imgBtnSubscriptionPlan does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBtnSubscriptionPlan:
                showSubscriptionDialog();
                break;
        }
    }
    /**
     * Shown by onBackPressed in the main list when no archived conversations exist; it drops down
     * under the archive button. Any exception while building or showing it is logged and ignored.
     */
    private void showArchivePopup()
    {
        try {
            PopupWindow popupWindow = AppUtils.createEmptyArchivePopup(getActivity());
            popupWindow.showAsDropDown(rootView.findViewById(R.id.btnArchiveChat), 0, 0);
            popupWindow.setFocusable(true);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Plays a beep, vibrates for 100 ms and drops a popup under the survey button, limited by the
     * weekday and the count kept in SessionManager.
     */
    private void showSurveyPopup()
    {
        try{
        binding.favoriteButton.getLayoutParams();
        final PopupWindow popupWindow = AppUtils.createPrivateAccountPopup(getActivity(), 6, 0);

        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). The popup shows while fewer
        // than four have been shown and either no day is stored (0) or today is later in the week
        // than the stored day. Example: stored 3, today 5, count 2 shows it and stores day 5 and
        // count 3; on Sunday (1) after any stored day it does not show. The count caps the total
        // at four.
        try { int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            int flag = sessionManager.getDaysOfWeek();
            int count = sessionManager.getCount();
            Log.d("infoPopupdays", flag + "   " + dayOfWeek);
            if( count <4 && (flag == 0 || dayOfWeek > flag)) {
                sessionManager.setDayOfWeek(dayOfWeek);
                MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.beep_sound);
                mp.start();

                Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(100);
                popupWindow.showAsDropDown(binding.favoriteButton, 0,  0);
                sessionManager.setCount(count +1);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        popupWindow.setFocusable(true);
        }catch (Exception e) { e.printStackTrace(); }

    }

    /**
     * Data-binding root for the chats layout, set in onCreateView and read by almost every method
     * below, including EventBus handlers and server callbacks.
     */
    private ProfileHeaderBinding binding;
    private View rootView;
    private ChatListAdapter chatAdapter;
    /**
     * Rows currently backing the adapter. Several methods replace it with a new list. Lookups
     * build a Conversation holding only an id and pass it to indexOf, so finding a row rests on
     * Conversation.equals.
     */
    private List<Conversation> conversations = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chats, container, false);
        rootView = binding.getRoot();

        // Initialize the RecyclerView and other UI components, set up listeners, etc.
        setupView();
        return rootView;
    }

    /**
     * Taken from DashboardActivity.socket in setupView; delivery receipts and every conversation
     * action sent through the presenter use it.
     */
    public Socket socket;
    /**
     * Entries queued by addPendingUpdate and removed by pendingRunnable 500 ms later; a visible
     * secret_chat instance has its list changed from whichever instance handles the update.
     */
    public List<ConversationFriend> pendingUpdates = new ArrayList<ConversationFriend>();
    PermissionHelper permissionHelper;
    DashboardActivity dashboardActivity;
    /**
     * A true flag reveals the survey button and tries the popup; false hides the button. With
     * ThreadMode.MAIN, a post made on the main thread, such as the one in setupView, reaches this
     * method before post returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSurveyReceived(SurveyAvailableEvent event) {
        if(event.getFlag()) {
            binding.favoriteButton.setVisibility(View.VISIBLE);
            showSurveyPopup();
        } else{
            binding.favoriteButton.setVisibility(View.GONE);

        }
    }
    /**
     * Server time in epoch milliseconds as text, copied from SessionManager; while it stays empty
     * checkSubscriptionExpiry skips all its work.
     */
    private String currentTime = "";
    private int selectedIndex = -1; // index of the conversation whose options dialog is open
    /**
     * Read by the tap, back and screen launch handlers; resetClickLock is the only code here that
     * assigns it.
     */
    private boolean clickLocked = false;
    /**
     * Wires the screen once the binding exists. sessionManager, database and loginData are
     * assigned before updateProfileProgress reads them and before the presenter is bound, and
     * userId is set before any row tap can use it. Its last step fetches conversations unless a
     * sync is already running.
     */
    private void setupView() {
        dashboardActivity = (DashboardActivity) getActivity();
        sessionManager = SessionManager.getSessionManager();

        if (sessionManager.isSSurveyAvailable()) {
            binding.favoriteButton.setVisibility(View.VISIBLE);
        }
        permissionHelper = new PermissionHelper(getActivity());
        database = RealmDataStore.getInstance();
        loginData = database.getCurrentUserData();
        updateProfileProgress();

        // ButtonBarState gets this fragment as its view; every binding.getPresenter() call below
        // reaches this instance.
        binding.setPresenter(new ButtonBarState(this, getActivity()));
        binding.executePendingBindings();

        binding.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChildFragment(new SearchMessageFragment(), getResources().getString(R.string.fragment_search_message));
            }
        });

        socket = DashboardActivity.socket;


        binding.favoriteButton.setOnClickListener(view -> PollFish.show());

        // If this instance is registered, EventBus runs onSurveyReceived right here, in the middle
        // of setupView, because both sides are on the main thread.
        EventBus.getDefault().post(new SurveyAvailableEvent(1));

        RealmDataStore realmDataStore = RealmDataStore.getInstance();
        // The second stored credential is kept as userKey and passed as the last argument to every
        // AppUtils.decryptMessage call in this class.
        userKey = realmDataStore.getStoredCredentials()[1];

        // Without arguments checkType stays empty; with arguments it becomes the "check" value,
        // which decides in every later test whether this instance shows the main chats (the chats
        // string) or the archived list.
        Bundle bundle = this.getArguments();
        if(bundle != null) {
            bundle.getBoolean("ispush");
            checkType = bundle.getString("check");
            // A "type" argument equal to the subscription string opens the plan dialog as soon as
            // the view is built.
            if(bundle.getString("type") != null && bundle.getString("type").equals(getString(R.string.subscription))) {
                showSubscriptionDialog();
            }
        }


        userId = loginData.getUserId();

        binding.appBarLayout.addOnOffsetChangedListener(this);


        binding.muteButton.setOnClickListener(this);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.memberList.setLayoutManager(layoutManager);


        // subList(0, 50) is a view of the first 50 entries of the current list, not a new list;
        // lists of 50 or fewer are passed whole.
        if (conversations.size() > 50) {
            chatAdapter = new ChatListAdapter(getActivity(), conversations.subList(0, 50), contacts, getFragmentManager(), this);
        } else {
            chatAdapter = new ChatListAdapter(getActivity(), conversations, contacts, getFragmentManager(), this);
        }

        // On every scroll change, checks whether the content's last child ends at the bottom of
        // the visible window and, if so, shows 20 more rows.
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                final View[] view = new View[1];
                final int[] diff = new int[1];
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {

                        // calculate the scroll difference
                        view[0] = (View) binding.scrollView.getChildAt(binding.scrollView.getChildCount() - 1);
                        // diff is the pixel gap between the last child's bottom edge and the
                        // bottom of the visible area. Example: child bottom 2400, view height 800
                        // and scrollY 1600 give 0, the bottom; scrollY 1500 gives 100 and no new
                        // page.
                        diff[0] = (view[0].getBottom() - (binding.scrollView.getHeight() + binding.scrollView
                                .getScrollY()));
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);

                        // scrolled to the bottom: show the next page
                        if (diff[0] == 0) {
                            try {
                                // Each time the bottom is reached, the page grows by 20. When that
                                // passes the list size, the page is clamped: with 45 conversations
                                // and pageSize 60, offSet is 15 and pageSize becomes 45.
                                pageSize += 20;
                                if (pageSize > conversations.size()) {
                                    int offSet = pageSize - conversations.size();
                                    pageSize = pageSize - offSet;
                                    // The adapter gets a subList view of the first pageSize rows
                                    // together with the current contacts.
                                    chatAdapter.updateData(conversations.subList(0, pageSize), contacts);
                                } else {
                                    chatAdapter.updateData(conversations.subList(0, pageSize), contacts);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }.execute();

            }
        });
        binding.mediaList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // The around-the-world user list is filled from local data first, with a count label only
        // when it is non-empty; onMessageEventBabblers later replaces it. The label view is passed
        // to the adapter too.
        babblers = realmDataStore.listDetailItems();
        if(babblers.size() > 0) {
            binding.nameText.setVisibility(View.VISIBLE);
            binding.nameText.setText(getString(R.string.babblers_around_world) + " (" +babblers.size()+")");
        }
        babblersAdapter = new BabblerAdapter(babblers, getActivity(), dashboardActivity, binding.nameText);
        binding.mediaList.setAdapter(babblersAdapter);

        // clearCurrentActivity runs when the around-the-world call is not marked as hit, when no
        // time is stored for it, or when isTimeElapsed reports the stored time as elapsed. The ||
        // chain stops at the first true test, so isTimeElapsed only runs for a non-zero stored
        // time.
        if(!sessionManager.isAroundWorldHit() || sessionManager.getAroundWorldTime() == 0 || isTimeElapsed(sessionManager.getAroundWorldTime())) {
            dashboardActivity.clearCurrentActivity();
        }
        binding.memberList.setAdapter(chatAdapter);
        binding.memberList.setNestedScrollingEnabled(false);
        chatAdapter.onChatEvent(binding);
        // Row clicks arrive here with the tapped view and its position; only the RLBase view opens
        // a chat.
        chatAdapter.setItemListener((v, position) -> {
            int resId = v.getId();
            switch ((resId)) {
                case R.id.RLBase:
                    // While an options selection is pending, the next row tap only clears it and
                    // opens nothing, so closing the options menu by tapping a row does not also
                    // open a chat.
                    if (-1 != selectedIndex) {
                        clearSelection();
                        return;
                    }
                    if (clickLocked) {
                        return;
                    }
                    resetClickLock();
                    if (position >= 0) {
                        if (conversations.size() != 0) {
                            // position indexes conversations directly; the adapter shows a prefix
                            // of this list, so visible positions match it.
                            Conversation conversation = conversations.get(position);
                            Fragment fragment = new ChatFragment();
                            boolean isArchive;

                            // The archived flag passed to the chat comes from the stored detail
                            // record: position 1 means archived, any other value not.
                            com.weldatro.model.Conversation conversation1 = realmDataStore.getConversationDetail(conversation.getConversationId());
                            if (conversation1.getPosition() == 1)
                                isArchive = true;
                            else
                                isArchive = false;

                            if (conversation.getIsGroup().equals("0")) {

                                UserAccount user = new UserAccount();


                                // The other party is friendId when the current user is the
                                // conversation's userId, otherwise the conversation's userId.
                                // Example: userId 7 with conversation userId 7 and friendId 12
                                // loads user 12; conversation userId 12 also loads user 12.
                                user = realmDataStore.getUserById(userId.toString().equals(conversation.getUserId().toString()) ? conversation.getFriendId() : conversation.getUserId().toString());

                                Bundle bundle1 = new Bundle();
                                // username is left out of the arguments when null; the other
                                // profile values are passed as stored.
                                if(user.getUserName() != null)
                                    bundle1.putString("username", user.getUserName());
                                bundle1.putString("profile_pic", user.getProfilePic());
                                bundle1.putString("friend_id", String.valueOf(user.getUserId()));
                                bundle1.putString("is_group", "0");
                                bundle1.putString("check", "");
                                bundle1.putInt("conversation_id", conversation.getConversationId());
                                bundle1.putBoolean("ispush", false);
                                bundle1.putString("chat_language", user.getChatLanguage());
                                bundle1.putBoolean("isArchive", isArchive);
                                bundle1.putInt("last_seen", user.getLastSeen());
                                fragment.setArguments(bundle1);
                            }
                            else {
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("username", conversation.getName());
                                bundle1.putString("profile_pic", conversation.getImage());
                                bundle1.putString("friend_id", conversation.getFriendId());
                                bundle1.putString("is_group", "1");
                                bundle1.putString("check", "select_group");
                                bundle1.putInt("conversation_id", conversation.getConversationId());
                                bundle1.putBoolean("ispush", false);
                                bundle1.putBoolean("isArchive", isArchive);
                                // exitedBy is a comma-separated id list; if the current user is in
                                // it the group chat opens with leave_group set.
                                if (conversation.getExitedBy() != null) {
                                    String[] members = conversation.getExitedBy().split(",");
                                    for (String member : members) {
                                        if (member.equals(userId.toString())) {
                                            bundle1.putBoolean("leave_group", true);
                                        }
                                    }
                                }
                                fragment.setArguments(bundle1);
                            }


                            // The chat is added over the dashboard container rather than replacing
                            // it, and goes on the back stack so back returns to this list.
                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.exit, R.anim.exit, R.anim.slide_out_right);
                            transaction.add(R.id.containerDashboard, fragment, "fragment_one_to_one");
                            transaction.addToBackStack((String) null);
                            transaction.commit();

                        }

                    }


                    break;
            }
        });


        // MyApplication.isSyncing is true from the start of a fetch until its success or error
        // callback, so a fetch already running is not started again here.
        if (!MyApplication.isSyncing)
            loadChats(binding, false);
    }

    private AuthData response;
    private PojoLoginData loginData;
    /**
     * Adds 20 for each completed profile part, for at most 100: full details (bio, phone, birth
     * date, gender), verified email, verified phone, at least one interest, verified questions.
     * Example: details filled and email verified, nothing else, gives 40. profileProgress is a
     * field that this method only adds to; setupView is its caller.
     */
    private void updateProfileProgress() {
        if ( loginData.getBio() != null && !loginData.getBio().equals("") && loginData.getPhone() != null && loginData.getDateOfBirth() != null && loginData.getGender() != null ){
            profileProgress += 20;

        }
        if (loginData.getEmailVerified() != null && loginData.getEmailVerified() == 1  ){

            profileProgress += 20;

        }
        if (loginData.getPhoneVerified() != null && loginData.getPhoneVerified() == 1 ){
            profileProgress += 20;
        }
        if ( loginData.getInterests() != null && !loginData.getInterests().equals("") ){
            Gson gson = new Gson();
            // Interests are JSON for a list of Tag; Gson throws JsonSyntaxException on malformed
            // text, which is not caught here, and an empty array adds nothing.
            List<Tag> list = gson.fromJson(loginData.getInterests(), new TypeToken<List<Tag>>(){}.getType());
            if ( list != null && list.size() != 0) {
                profileProgress += 20;

            }
        }
        if (loginData.getQuestionsVerified() != null && loginData.getQuestionsVerified() == 1 ){
            profileProgress += 20;
        }

        // At 100 the whole progress card is hidden.
        if ( profileProgress == 100 )

        {
            binding.headerInfo.progressCard.setVisibility(View.GONE);
        }

        // The shared AppUtils.sessionCounter takes the local score only when it is non-zero and
        // the reward is unset (null or 0). The bar and label always show sessionCounter, so once
        // rewarded they show whatever value it already held.
        if (profileProgress != 0 && (loginData.getRewarded() == null || loginData.getRewarded() == 0))
            AppUtils.sessionCounter = profileProgress;
        binding.headerInfo.progressBar.setProgress(AppUtils.sessionCounter);
        binding.headerInfo.progressText.setText(AppUtils.sessionCounter + "%");
    }
    /**
     * Cancelled by dismissProgress, cancelDialog and both ...AndCancel launchers.
     */
    private Dialog loadingDialog;
    /**
     * Kept in a field so the presenter's purchaseItem call receives the open dialog.
     */
    private Dialog subscriptionDialog;

    private BabblerAdapter babblersAdapter;

    private ArrayList<BabblerProfile> babblers;
    /**
     * Only events with position 2 update this screen's around-the-world list and its count label;
     * other positions are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventBabblers(BabblersLoadedEvent babblersLoadedEvent) {
        if (babblersLoadedEvent.position == 2) {
            binding.nameText.setVisibility(View.VISIBLE);
            binding.nameText.setText(getString(R.string.babblers_around_world) + " (" + babblersLoadedEvent.items.size() + ")");
            babblersAdapter.setUsers(babblersLoadedEvent.items);
        }
    }

    private PlanAdapter subscriptionAdapter;

    /**
     * Marks that no options selection is pending, so row taps open chats again.
     */
    private void clearSelection() {
        selectedIndex = -1;
    }

    private SessionManager sessionManager;
    /**
     * Handles a star-chat plan near or past its end date. Nothing happens when the plan item id is
     * 0, the subscription type is "1", or no server time is known. A day before the end it warns
     * about renewal when coins are short; past the end it keeps only five archived conversations
     * and reloads the list.
     */
    private void checkSubscriptionExpiry() {


        if (sessionManager.getCurrentTime() != null) {
            currentTime = sessionManager.getCurrentTime();
        }

        UserSubscription userSubscription = loginData.getUserData();
        if (userSubscription.getItemId() != 0 &&  !userSubscription.getSubscriptionType().toString().equals("1") && !currentTime.equals("")) {
            String endDate = AppUtils.formatEpochTime(String.valueOf(userSubscription.getEndDateTime()), getActivity(), "");

            Date date = new Date(userSubscription.getShowEndDateTime());
            Date sysDate = new Date(Long.parseLong(currentTime));
            // diff is the absolute gap in whole days, as text. Example: an end 2.5 days after the
            // server time gives "2" and 1.2 days gives "1"; only "1" triggers the steps below.
            String diff = Long.toString(Math.abs(date.getTime()-sysDate.getTime())/(24 * 60 * 60 * 1000));
            if (database.getStoredMessageRecords() != null && database.getStoredMessageRecords().size() != 0) {
                StoreItem item = database.loadItem(String.valueOf(userSubscription.getItemId()));
                // The plan price is rounded to whole coins, so 49.6 becomes 50. The balance here
                // comes from getUserData(), while the plan dialog reads
                // loginData.getCoinBalance().
                long itemCoins = Integer.valueOf(Long.toString(Math.round(item.getPrice().doubleValue()))) ;
                long userCoins = loginData.getUserData().getCoinBalance();
                int flag = userSubscription.getItemId();

                if (userCoins < itemCoins) {
                    // The warning text gets the formatted end date and the number 5 as its format
                    // arguments; with enough coins or outside the last day it is hidden.
                    if (flag != 0 && sysDate.compareTo(date) < 0 && diff.equals("1")) {

                        String status = String.format(getString(R.string.warning_renew_plan), endDate, 5);
                        binding.joinedText.setText(status);
                        binding.joinedText.setVisibility(View.VISIBLE);
                    } else {
                        binding.joinedText.setVisibility(View.GONE);
                    }
                } else {
                    if (flag == 0 && sysDate.compareTo(date) < 0 && diff.equals("1")) {
                        binding.getPresenter().useItem(item, binding.joinedText);
                    }
                }
            }

            List<Conversation> expiredList = new ArrayList<>();
            // Once the server time is after the end date, the list chosen by checkType is trimmed:
            // outside chats mode the current rows, in chats mode the archived conversations from
            // the store.
            if (sysDate.after(date)) {

                try {
                    expiredList.addAll(!checkType.equals(getString(R.string.chats)) ? conversations : database.listArchivedConversations());

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Entries from index 5 on get updateConversationCount(id, 0), the call the archive
                // dialog makes to unarchive. Example: eight archived chats keeps indices 0 to 4
                // archived and moves 5, 6 and 7 back.
                if (expiredList.size() != 0 && expiredList.size() > 5) {
                    for (int i = 5; i < expiredList.size(); i++) {
                        database.updateConversationCount(expiredList.get(i).getConversationId(), 0);
                    }
                }

                try {
                    // In chats mode the non-archived conversations are appended to the current
                    // rows; outside it rows from index 5 on are dropped, and with fewer than five
                    // rows subList throws, which is caught and logged.
                    if(checkType.equals(getString(R.string.chats)))
                    {
                        conversations.addAll(RealmDataStore.getNonArchivedConversations());
                        chatAdapter.updateData(conversations.size() > 50 ? conversations.subList(0, pageSize) : conversations, contacts);
                    } else
                    {
                        conversations.removeAll(conversations.subList(5, conversations.size()));
                        chatAdapter.refreshData(conversations, contacts);
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Adds the fragment into the RLBase view through the child fragment manager, tagged with
     * checktype and put on the back stack; the search button uses it.
     */
    private void showChildFragment(Fragment fragment, String checktype) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.RLBase, fragment, checktype);
        transaction.addToBackStack((String) null);
        transaction.commit();
    }

    /**
     * Rows handed to the adapter once the list passes 50; starts at 20 and grows by 20 each time
     * the scroll reaches the bottom.
     */
    int pageSize = 20;
    private String checkType = "";

    // true when the given time differs from the current time of day by more than one hour
    private boolean isTimeElapsed(long time) {
        // The current time of day is formatted as "hh:mm a" and parsed back, so date1 holds that
        // clock time on the first day of the epoch, and time is measured against it.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
        String currentDateandTime = sdf.format(calendar.getTime());
        Date date1 = null;

        try {
            date1 = sdf.parse(currentDateandTime);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        long millse = time - date1.getTime();
        // mills is the remainder after whole days, keeping the sign of millse, and hours truncates
        // toward zero. Example: a gap of 3.5 hours gives hours 3 and true; 1 hour 50 minutes gives
        // hours 1 and false, so at least two whole hours are needed.
        long mills = millse - ((int) (millse / (24 * 60 * 60 * 1000)) * 24 * 60 * 60 * 1000);
        int hours = (int) (mills / (60 * 60 * 1000));
        int mins = (int) (mills - hours * 60 * 60 * 1000) / (60000);


        boolean b = (hours < 0 ? (hours = -hours) : hours) > 1;

        return b;
    }

    /**
     * isAttached stops onOffsetChanged and pendingRunnable from touching the view once detached;
     * EventBus registration is only undone in onDestroy.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        isAttached = false;

    }

    /**
     * Hides the footer that showLoader made visible; the animation's repeat setting is left as it
     * is.
     */
    private void hideLoader(ProfileHeaderBinding binding) {
        binding.footerLayout.setVisibility(View.GONE);
    }

    /**
     * Confirms deleting a one-to-one chat or, with group texts, a group the user has already left.
     * The negative button carries the confirm action and sends action "3" over the socket through
     * the presenter.
     */
    private void showDeleteChatDialog(final Conversation conversation) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ConfirmDialogBinding2 customBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_delete_chat, null, false);
        dialog.setContentView(customBinding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        if (conversation.getIsGroup().equals("1")) {
            customBinding.titleText.setText(getActivity().getResources().getString(R.string.delete_group));
            customBinding.messageText.setText(getActivity().getResources().getString(R.string.are_you_sure_you_want_to_delete_this_group));
        }
        customBinding.negativeButton.setOnClickListener(view -> {
            binding.getPresenter().sendConversationAction(conversation, "3", socket);
            dialog.cancel();
        });
        customBinding.positiveButton.setOnClickListener(view -> dialog.cancel());

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Confirms the action code passed as value ("0" from the options menu) and sends it with the
     * conversation over the socket; the positive button only closes.
     */
    private void showClearChatDialog(final Conversation conversation, final String value) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        TwoButtonPanelBinding customBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_clear_chat, null, false);
        dialog.setContentView(customBinding.getRoot());
        dialog.setCanceledOnTouchOutside(false);

        customBinding.negativeButton.setOnClickListener(view -> {
            binding.getPresenter().sendConversationAction(conversation, value, socket);
            dialog.cancel();
        });
        customBinding.positiveButton.setOnClickListener(view -> dialog.cancel());

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Second stored credential, set in setupView and used as the last decrypt argument.
     */
    private String userKey = "";

    /**
     * Routes named refresh requests. For the conversation API name a non-zero count rebuilds from
     * the store and a zero count refetches only when ready and in chats mode. Unread clearing,
     * message updates and cleared chats rebuild from the store; a new group refetches when ready.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NamedCount count) {
        switch (count.name) {
            case "update_get_all_conversation_api":

                if (count.count != 0) {
                    updateChatList();
                } else {
                    try {
                        if (!isReady)
                            return;
                        if (checkType.equals(getActivity().getString(R.string.chats)))
                            loadChats(binding, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "clear_unread_count":
            case "update_message_in_conversation":
            case "clear_chat":
                refreshChatList();

                break;
            case "new_group_added":
                if (!isReady)
                    return;
                loadChats(binding, false);
                break;

        }
    }

    /**
     * Applies a sub-admin change to a group: text "1" adds the actioned user, any other text
     * removes them. The new list goes to setConversationName, the last message is stored, and the
     * matching row, if shown, is replaced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageText event) {
        Conversation saved = database.findConversation(Integer.parseInt(event.message.getConversationId()));
        String newParticipants = "NONE";
        if (event.text.equals("1")) {

            if (saved.getSubAdmins() != null && !saved.getSubAdmins().equals("NONE")) {

                // Removing the user before adding keeps them from being listed twice. Example:
                // sub-admins "4,9" with user 9 sets the saved copy to "4" and stores "4,9".
                String[] arr = saved.getSubAdmins().split(",");
                arr = ArrayUtils.removeElement(arr, event.message.fetchActionDoneOn());
                if (arr.length != 0)
                    saved.setSubAdmins(StringUtils.join(arr, ','));
                newParticipants = (saved.getSubAdmins() + "," + event.message.fetchActionDoneOn());
            } else {
                newParticipants = event.message.fetchActionDoneOn();
            }
        } else {

            // Example: "4,9" without 9 gives "4"; when nobody is left the list stays "NONE".
            String[] arr = saved.getSubAdmins().split(",");
            arr = ArrayUtils.removeElement(arr, event.message.fetchActionDoneOn());
            if (arr.length != 0 && arr.length > 1) {
                newParticipants = StringUtils.join(arr, ',');
            } else if (arr.length != 0 && arr.length == 1) {
                newParticipants = (arr[0]);
            }


        }
        database.setConversationName(Integer.parseInt(event.message.getConversationId()), newParticipants);
        database.updateConversationTitle(Integer.parseInt(event.message.getConversationId()), event.message.getMessageId());

        Conversation conversation = database.updateConversationMessage(Integer.parseInt(event.message.getConversationId()), event.message, loginData.getReadReceipt());
        // The conversation returned by the store replaces the row found by id, and only that row
        // is redrawn.
        int index = conversations.indexOf(conversation);
        if (-1 != index) {
            conversations.set(index, conversation);
            chatAdapter.notifyItemChanged(index);
        }
    }

    /**
     * Stores the message in its conversation and rebuilds the visible list from the store.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChatMessageBox event) {

        database.saveMessageToConversation(Integer.parseInt(event.message.getConversationId()), event.message);

        conversations = database.listConversations();
        updateChatList();
    }

    /**
     * Hides the contacts sync banner once contact access is reported as enabled; a false value
     * leaves the banner as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventContactpermission(EnabledHolder enabledHolder) {

        if(enabledHolder.enabled) {
            binding.headerInfo.contactsSyncLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Live socket messages are handed straight to handleNewMessage with their key and
     * participants.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessageReceive(ChatMessageHolder event) {
        handleNewMessage(event.message,
                event.key, event.participants);
    }

    /**
     * Rebuilds the rows twice from the store, first through refreshChatList and then through
     * updateChatList, which also switches to the list layout when chats exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EmptyData emptyData) {
        refreshChatList();
        updateChatList();
    }


    /**
     * Only events whose second value is "chat" act here: regained network refetches when ready,
     * lost network reloads contacts from the store and rebuilds from local data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringPair event) {
        if (event.first.equals("network_available") && event.second.equals("chat")) {
            if (!isReady)
                return;
            loadChats(binding, false);

        } else if (event.first.equals("network_unavailable") && event.second.equals("chat")) {
            contacts = database.getUsersByUserId(userId.intValue());
            refreshChatList();
        }

    }

    /**
     * Only actions raised by the list adapter are forwarded to the presenter with the socket; any
     * exception is logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final ConversationSelectedEvent archiveData) {
        try {
            if (archiveData.source.equals("adapter")) {
                binding.getPresenter().sendConversationAction(archiveData.conversation, archiveData.action, socket);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ChatListChangedEvent, TextMessage and TextPairMessage carry nothing read here; each just
     * rebuilds the rows from the store.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChatListChangedEvent event) {
        updateChatList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextMessage event) {
        updateChatList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextPairMessage event) {
        updateChatList();
    }


    /**
     * Stores a new count for the conversation id unless it is null or -1, then removes that
     * conversation's row from the current list whether or not the store was written. The archive
     * dialog uses the same count call with 1 and 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CountedValue event) {

        Integer conversationId = event.value;
        if (null != conversationId && conversationId != -1) {
            database.updateConversationCount(event.value, event.count);
        }
        Conversation conversation = new Conversation();
        conversation.setConversationId(event.value);
        int index = conversations.indexOf(conversation);
        if (-1 != index) {
            conversations.remove(conversation);
            chatAdapter.notifyItemRemoved(index);
        }

    }

    /**
     * Reloads contacts from the store and rebuilds the rows; the event's values are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringTriple object) {
        contacts = database.getUsersByUserId(userId.intValue());
        refreshChatList();


    }

    /**
     * Applies a group detail change chosen by matching the text against localized strings: a new
     * name, a new description or a new icon. Text matching none of them still stores the last
     * message and updates its row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChatMessageText event) {
        int id = Integer.parseInt(event.message.getConversationId());
        try {

            if (event.text.equals(getActivity().getString(R.string.change_group_name))) {
                database.setConversationTitle(id, event.message.getGroupName());
            } else if (event.text.equals(getActivity().getString(R.string.group_description))) {
                database.updateConversationSubtitle(id, event.message.fetchDescription());
            } else if (event.text.equals(getActivity().getString(R.string.changed_this_group_icon))) {
                database.updateConversationSubject(id, event.message.fetchConversationImage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        database.updateConversationTitle(id, event.message.getMessageId());
        Conversation conversation = database.updateConversationMessage(id, event.message, loginData.getReadReceipt());

        int index = conversations.indexOf(conversation);
        if (-1 != index) {

            conversations.set(index, conversation);
            chatAdapter.notifyItemChanged(index);
        }

    }

    /**
     * The back button doubles as the archive entry. onResume puts the ic_back_black image on it in
     * archive mode, and that image is recognised here by comparing drawable constant states to
     * tell the two modes apart.
     */
    @Override
    public void onBackPressed() {
        if (clickLocked) {
            return;
        }
        resetClickLock();
        if (binding.backButton.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.ic_back_black).getConstantState()) {
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();

                // After popping back to the main list, the dashboard's timeHandler is refreshed
                // 150 ms later.
                new Handler().postDelayed(() -> DashboardActivity.timeHandler.refresh(), 150);
            }
        } else {
            // From the main list: with archived chats and the whole app or archived chats locked,
            // the passcode screen opens with check 4; with archived chats but neither lock, the
            // lock activity starts; with none, a popup reports the empty archive.
            List<Conversation> expiredList = new ArrayList<>();
            expiredList.addAll(database.listArchivedConversations());
            if (expiredList.size() != 0)
            {
                if (database.loadFirstProfile().getWholeAppLocked() == 1 || database.loadFirstProfile().getArchivedChatsLocked() == 1)
                {
                    Fragment fragment = new PassCodeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("check" , 4);
                    fragment.setArguments(bundle);
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.add(R.id.containerDashboard, fragment, "fragment_passcode");
                    transaction.addToBackStack((String) null);
                    transaction.commit();
                }
                else {


                    startActivity(new Intent(getActivity(), WeldaTroLockActivity.class));

                }


            }
            else {
                showArchivePopup();
            }



        }


    }

    private List<StoreItem> plans = new ArrayList<StoreItem>();


    /**
     * Set true by onResume and setUserVisibleHint and false before the new chat, new group and
     * call history screens open; while false, live messages, server results and several events are
     * ignored.
     */
    private boolean isReady = false;

    /**
     * Fetches the user's conversations, delete requests, participants and unread messages and
     * merges them into the store. It returns at once when api is true, there is no context or the
     * device is offline, so callers pass false. Results arrive on the main thread, and only status
     * 200 with isReady true changes stored data.
     */
    public void loadChats(ProfileHeaderBinding binding, boolean api) {
        if (api || getContext() == null || !AppUtils.isNetworkConnected(getContext())) {
            return;
        }

        Integer[] currentUserId = {loginData.getUserId()};
        // appLanguage is a comma-separated list and only its first entry is sent.
        String[] params = !(loginData.getAppLanguage() == null) ?
                loginData.getAppLanguage().split(",") :
                new String[]{};
        // user_id is put in the request only when loginData holds one.
        Map<String, String> map = new HashMap<>();
        if (null != currentUserId[0])
            map.put("user_id", currentUserId[0].toString());

        // params[0] is only read when present. An app language of null gives an empty array
        // here, and no language is sent.
        if (params.length > 0)
            map.put("language", params[0]);


        // The access token is placed in AppUtils.cachedValue before the request is built.
        AppUtils.cachedValue = loginData.getAccessToken();
        showLoader(binding);

        MyApplication.isSyncing = true;
        ApiClient.getService()
                .fetchConversations(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<AuthResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(AuthResponse authResponse) {

                        hideLoader(binding);

                        MyApplication.isSyncing = false;

                        // A non-empty result switches the screen from the empty state to the list
                        // before the status is checked. The header shows only when checkType
                        // contains the literal "Chats".
                        if (authResponse.getData().getConversations().size() > 0) {
                            binding.infoLayout.setVisibility(View.GONE);
                            binding.headerInfo.infoLayout.setVisibility(View.GONE);
                            binding.memberList.setVisibility(View.VISIBLE);
                            binding.nameText.setVisibility(View.GONE);
                            binding.mediaList.setVisibility(View.GONE);
                            if (checkType != null && checkType.contains("Chats")) {

                                binding.headerLayout.setVisibility(View.VISIBLE);
                                binding.bioText.setVisibility(View.VISIBLE);
                            }
                        }

                        switch (authResponse.getStatus()) {
                            case 200:
                                response = authResponse.getData();
                                // A fragment that is not ready keeps the response in the field but
                                // stores nothing and skips the rebuild.
                                if (!isReady)
                                    return;

                                // The server's verification settings, when present, are copied
                                // into the stored config and saved with the login data.
                                AppConfig2 config = loginData.getConfig();
                                if (response.getVerificationConfig() != null)
                                    config.setVerificationConfig(response.getVerificationConfig());

                                database.updateAppConfig(config);
                                loginData.setConfig(config);
                                database.saveLoginData(loginData);

                                // Participants replace contacts only when the server sends a list;
                                // otherwise the previous contacts stay.
                                if (response.getParticipants() != null) {
                                    contacts = new ArrayList<>();
                                    contacts.addAll((response.getParticipants()));
                                }


                                // Each delete request marks its message deleted in the store; a
                                // message with a conversation id is saved back to that
                                // conversation so its stored last message follows the deletion.
                                if (response.getDeleteRequests() != null && response.getDeleteRequests().size() > 0) {


                                    for (int i = 0; i < response.getDeleteRequests().size(); i++) {

                                        RealmChatMessage message = database.markMessageDeleted(response.getDeleteRequests().get(i).getMessageId(), false);
                                        if (message != null && message.getConversationId() != null && !message.getConversationId().equals("")) {
                                            database.saveMessageToConversation(Integer.parseInt(message.getConversationId()), message);
                                        }


                                    }
                                }


                                if (response.getConversations() != null) {

                                    if (null == currentUserId[0]) {
                                        currentUserId[0] = loginData.getUserId();
                                    }

                                    // key starts as getUserName for the current user and is
                                    // overwritten by the conversation's own key entry for this
                                    // user. It is not reset between conversations, so one without
                                    // a matching entry keeps the last key found.
                                    String key = database.getUserName(String.valueOf(currentUserId[0]));
                                    for (int i = 0; i < response.getConversations().size(); i++) {
                                        Conversation conversation = response.getConversations().get(i);
                                        if (conversation.getEncryptionKeys() != null) {
                                            for (int j = 0; j < conversation.getEncryptionKeys().size(); j++) {
                                                if (currentUserId[0].toString().equals(conversation.getEncryptionKeys().get(j).getUserId())) {
                                                    key = conversation.getEncryptionKeys().get(j).getKey();
                                                    break;
                                                }
                                            }
                                        }

                                        RealmChatMessage last = conversation.getLastMessage();
                                        // Type "6" has its text decrypted; types "0" to "3" have
                                        // any non-empty media URL, thumbnail URL and file name
                                        // decrypted. Reply, forwarded and caption text are
                                        // decrypted below whatever the type.
                                        if (last != null && null != last.getMessageType()) {
                                            if (last.getMessageType().equals("6")) {
                                                last.setMessage(AppUtils.decryptMessage(last.getMessage(), String.valueOf(last.getSenderId()), key, userKey));
                                                conversation.setLastMessage(last);

                                            } else if (last.getMessageType().equals("0") || last.getMessageType().equals("2") ||  last.getMessageType().equals("1") || last.getMessageType().equals("3")) {

                                                if (last.getMediaUrl() != null && !last.getMediaUrl().equals(""))
                                                last.setMediaUrl(AppUtils.decryptMessage(last.getMediaUrl(), String.valueOf(last.getSenderId()), key, userKey));

                                                if (last.getThumbnailUrl() != null && !last.getThumbnailUrl().equals(""))
                                                last.setThumbnailUrl(AppUtils.decryptMessage(last.getThumbnailUrl(), String.valueOf(last.getSenderId()), key, userKey));

                                                if (last.getFileName() != null && !last.getFileName().equals(""))
                                                last.setFileName(AppUtils.decryptMessage(last.getFileName(), String.valueOf(last.getSenderId()), key, userKey));

                                            }

                                        }

                                        if (last != null && last.fetchReplyId() != null && !last.fetchReplyId().equals(""))
                                            last.updateReplyMessage(AppUtils.decryptMessage(last.fetchReplyMessage(), String.valueOf(last.getSenderId()), key, userKey));

                                        if (last != null && last.fetchIsForwarded() != null && last.fetchIsForwarded().equals("1"))
                                            last.updateForwardedMessage(AppUtils.decryptMessage(last.fetchForwardedMessage(), String.valueOf(last.getSenderId()), key, userKey));
                                        if (last != null && last.getCaption() != null && !last.getCaption().equals(""))
                                        last.updateDescription(AppUtils.decryptMessage(last.getCaption(), String.valueOf(last.getSenderId()), key, userKey));

                                        conversation.setLastMessage(last);

                                        // processConversation sends delivery receipts and saves
                                        // the chat unless the user has left it; the whole list
                                        // then also goes to saveIfAbsent.
                                        processConversation(conversation);
                                        response.getConversations().set(i, conversation);
                                    }
                                    database.saveIfAbsent(response.getConversations());

                                }

                                // Each participant with a non-empty key has it saved by user id
                                // before the users themselves are saved.
                                if (response.getParticipants() != null && response.getParticipants() != null && response.getParticipants().size() != 0) {
                                    for (int i = 0; i < response.getParticipants().size(); i++) {
                                        UserAccount user = response.getParticipants().get(i);

                                        if (user.getKey() != null && !user.getKey().equals("")) {
                                            database.saveUserInfo(user.getUserId(), user.getKey());
                                        }
                                    }

                                    database.saveUsers(response.getParticipants());
                                }

                                // Unread messages are stored and passed to the dashboard, and
                                // their receipts sent, before the rows are rebuilt.
                                if (response.getUnreadMessages() != null) {
                                    List<ConversationMessage> incomingMessages = response.getUnreadMessages();

                                    if (incomingMessages.size() != 0) {
                                        saveIncomingMessages(incomingMessages);
                                    }
                                }
                                updateChatList();
                                break;

                            default:
                                // Any status other than 200 shows the server's message in a
                                // snackbar and stores nothing.
                                AppUtils.showSnackbarMessage((Activity) MyApplication.appContext, authResponse.getMessage());
                                break;
                        }
                    }

                    // A failed fetch clears the sync flag and hides the loader; nothing is shown
                    // to the user and nothing is stored.
                    @Override
                    public void onError(Throwable e) {
                        MyApplication.isSyncing = false;
                        hideLoader(binding);
                    }
                });

    }

    private RealmDataStore database;
    /**
     * Users shown with the conversations; replaced by server results and store reloads, and
     * appended to by handleNewMessage.
     */
    private List<UserAccount> contacts= new ArrayList<>();
    private long lastUpdateTime;
    /**
     * Applies one live message to the store. For a conversation already in the rows it updates
     * delivery status, stores the message unless the user has left, raises unread counts and
     * applies group actions; otherwise it builds and saves a new conversation with the message's
     * participants. Messages arriving while not ready are dropped; every other path ends by
     * rebuilding the rows.
     */
    public void handleNewMessage(RealmChatMessage newMessage, String key, List<UserAccount> participants) {
        if (!isReady)
            return;
        new Gson();
        boolean handled = false;

        if (newMessage.fetchFriendId() != null) {
            // Example: friend ids "NONE,5,8" become "5,8".
            if (newMessage.fetchFriendId().contains("NONE")) {
                String[] messages = newMessage.fetchFriendId().split(",");
                messages = ArrayUtils.removeElement(messages, "NONE");

                newMessage.updateFriendId(StringUtils.join(messages, ','));
            }
        }

        Conversation placeholder = new Conversation();
        placeholder.setConversationId(Integer.parseInt(newMessage.getConversationId()));

        // an existing conversation gets updated, otherwise a new one is created
        int index = conversations.indexOf(placeholder);
        if (-1 != index) {
            placeholder = conversations.get(index);

            // updateConversationStatus is called with the message's send state and returns the
            // stored conversation, which replaces the list copy for the steps below.
            placeholder = database.updateConversationStatus(placeholder.getConversationId(), newMessage.fetchIsSend());

            boolean isDeleted = false;
            // A user listed in the comma-separated removed members no longer belongs to the group.
            // The message is then handled by the restricted branch below instead of the normal
            // save. A chat first stored from a live message has no such list.
            if (placeholder.getExitedBy() != null && !placeholder.getExitedBy().equals("NONE") && !placeholder.getExitedBy().equals("")) {

                String[] participant = placeholder.getExitedBy().split(",");
                for (String s : participant) {
                    if (s.equals(userId.toString())) {
                        isDeleted = true;
                    }
                }

            }


            if (!isDeleted) {
                placeholder = database.saveMessageToConversation(placeholder.getConversationId(), newMessage);

                // Only ordinary messages (action "0") count as unread. When SessionManager holds a
                // conversation id, messages for that conversation add nothing; when it holds none,
                // every ordinary message counts.
                if (newMessage.fetchAction().equals("0")) {


                    if (sessionManager.getConversationId() != null) {
                        if (!sessionManager.getConversationId().equals(newMessage.getConversationId())) {
                            // Example: count 2 with ids 31 and 32 plus message 33 gives count 3
                            // and ids 31, 32, 33. An id already listed is not added again, though
                            // the count still rises by one; a null id list starts a new one.
                            int unreadCount = placeholder.getUnreadCount() != null ? placeholder.getUnreadCount() : 0;
                            List<String> updatedList = new ArrayList<>();

                            RealmList<String> oldIds = placeholder.getUnreadMessageIds();
                            if (oldIds != null) {

                                for (int l = 0; l < oldIds.size(); l++) {
                                    updatedList.add(oldIds.get(l));
                                }

                                if (!updatedList.contains(String.valueOf(newMessage.getMessageId())))
                                    updatedList.add(String.valueOf(newMessage.getMessageId()));

                            } else {
                                updatedList.add(String.valueOf(newMessage.getMessageId()));
                            }

                            database.updateConversationLabels(placeholder.getConversationId(), unreadCount + 1, updatedList);

                        }

                    } else {


                        // A null unread count is read as 0, as in the branch above.
                        int unreadCount = placeholder.getUnreadCount() != null ? placeholder.getUnreadCount() : 0;
                        List<String> updatedList = new ArrayList<>();

                        RealmList<String> oldIds = placeholder.getUnreadMessageIds();
                        if (oldIds != null) {

                                for (int l = 0; l < oldIds.size(); l++) {
                                    updatedList.add(oldIds.get(l));
                                }

                                if (!updatedList.contains(String.valueOf(newMessage.getMessageId())))
                                    updatedList.add(String.valueOf(newMessage.getMessageId()));

                        } else {
                            updatedList.add(String.valueOf(newMessage.getMessageId()));
                        }

                        database.updateConversationLabels(placeholder.getConversationId(), unreadCount + 1, updatedList);
                    }

                }


                // Every stored message passes its temp id, with "NONE", to setConversationTexts.
                database.setConversationTexts(placeholder.getConversationId(), newMessage.fetchTempId(), "NONE");


                // Group action messages update the stored group by action code; codes not listed
                // below change nothing more.
                if (newMessage.fetchIsGroup().equals("1") && !newMessage.fetchAction().equals("0")) {

                    switch (newMessage.fetchAction()) {

                        case "3":
                        case "8":
                            database.updateConversationTitle2(placeholder.getConversationId(), newMessage.f1());

                            database.setConversationName(placeholder.getConversationId(), newMessage.fetchSubAdmins());

                            break;

                        case "4":

                            // Action 4 appends the actioned user to the sub-admins; with none
                            // ("NONE" or null) that user becomes the whole list.
                            String updatedAdmins = placeholder.getSubAdmins() != null && !placeholder.getSubAdmins().equals("NONE")
                                    ? placeholder.getSubAdmins() + "," + newMessage.fetchActionDoneOn()
                                    : newMessage.fetchActionDoneOn();
                            database.setConversationName(placeholder.getConversationId(), updatedAdmins);
                            break;

                        case "5":

                            try {
                                String admins = placeholder.getSubAdmins();
                                String[] arr = admins.split(",");

                                // Action 5 removes the actioned user; a list of one entry becomes
                                // "NONE". Example: "4,9" without 9 gives "4". A null list throws
                                // and the exception is logged.
                                String newP = arr.length > 1 ? StringUtils.join(ArrayUtils.removeElement(arr, newMessage.fetchActionDoneOn()), ',') : "NONE";
                                database.setConversationName(placeholder.getConversationId(), newP);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;

                        case "6":
                            database.updateConversationSubject(placeholder.getConversationId(), newMessage.fetchConversationImage());
                            break;

                        case "7":
                            database.setConversationTitle(placeholder.getConversationId(), newMessage.getGroupName());
                            break;

                        case "9":
                            database.updateConversationSubtitle(placeholder.getConversationId(), newMessage.fetchDescription());

                            break;

                        case "10":

                            database.updateConversationTitle3(Integer.parseInt(newMessage.getConversationId()), newMessage.fetchFriendId());

                            break;
                    }

                }

            } else {

                // When the user has left, only group action messages aimed at the user are stored;
                // action 10 also updates the friend id list.
                if (newMessage.fetchIsGroup().equals("1") && newMessage.fetchActionDoneOn().equals(userId.toString()) && !newMessage.fetchAction().equals("0")) {
                    if (newMessage.fetchAction().equals("10")) {
                        database.updateConversationTitle3(Integer.parseInt(newMessage.getConversationId()), newMessage.fetchFriendId());
                    }
                    database.saveMessageToConversation(placeholder.getConversationId(), newMessage);

                }
            }
            handled = true;
        }
        if (!handled) {


            // A message for a conversation not among the rows starts a new stored conversation
            // carrying its ids, name, image and sender.
            placeholder = new Conversation();
            placeholder.setLastMessage(newMessage);
            placeholder.setMessageId(Integer.parseInt(newMessage.getMessageId()));
            placeholder.setConversationId(Integer.parseInt(newMessage.getConversationId()));
            placeholder.setConversationName(newMessage.getGroupName());
            placeholder.setConversationImage(newMessage.fetchConversationImage());
            placeholder.setUserId(Integer.parseInt(newMessage.getSenderId()));
            placeholder.setFriendId(newMessage.fetchFriendId());

            // Only one-to-one chats start with an unread count of 1 and this message's id; groups
            // start without either.
            if (newMessage.fetchIsGroup().equals("0")) {
                placeholder.setUnreadCount(1);
                RealmList<String> unreadIds = new RealmList<>();
                unreadIds.add(String.valueOf(newMessage.getMessageId()));
                placeholder.setUnreadMessageIds(unreadIds);
            }
            placeholder.setIsGroup(newMessage.fetchIsGroup());
            placeholder.setIsGroup(newMessage.fetchIsGroup());

            // f1, when set and not "NONE", replaces the friend ids taken from the message.
            if (newMessage.f1() != null && !newMessage.f1().equals("") && !newMessage.f1().equals("NONE"))
                placeholder.setFriendId(newMessage.f1());


            // Participants other than the current user are appended to contacts without checking
            // for entries already there; all contacts are then saved with their keys.
            for (int i = 0; i < participants.size(); i++) {
                UserAccount user = participants.get(i);
                if (user != null && !String.valueOf(user.getUserId()).equals(userId.toString())) {
                    contacts.add(user);
                }
            }

            database.saveConversation(placeholder);

            for (int i = 0; i<contacts.size(); i++)
            {
                UserAccount user = contacts.get(i);

                if (user.getKey() != null && !user.getKey().equals("")) {
                    database.saveUserInfo(user.getUserId(), user.getKey());
                }
            }

            database.saveUsers(contacts);

        }
        updateChatList();
    }

    /**
     * Applies membership changes by text code: "5" and "2" add the actioned user to the exited
     * list and drop them from sub-admins, while "4" adds users to the receivers, removes them from
     * the exited list and takes the sub-admins from the message. Every code, known or not, ends
     * with a rebuild from the store.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageWithText event) {
        Conversation saved = database.findConversation(Integer.parseInt(event.message.getConversationId()));
        String newP = "NONE";

        switch (event.text) {

            case "5":

                String newR;
                if (saved.getExitedBy() != null && !saved.getExitedBy().equals("NONE")) {

                    String[] arr = saved.getExitedBy().split(",");
                    arr = ArrayUtils.add(arr, event.message.fetchActionDoneOn());
                    if (arr.length > 1) {
                        newR = StringUtils.join(arr, ',');

                    } else {
                        newR = Arrays.toString(arr);
                    }
                } else
                    newR = event.message.fetchActionDoneOn();

                // The exited list is written through updateConversationStatus before the last
                // message and its id are stored.
                database.updateConversationStatus(Integer.parseInt(event.message.getConversationId()), newR);
                database.updateConversationTitle(Integer.parseInt(event.message.getConversationId()), event.message.getMessageId());
                database.updateConversationMessage(Integer.parseInt(event.message.getConversationId()), event.message, loginData.getReadReceipt());

                database.updateConversationTitle2(Integer.parseInt(event.message.getConversationId()), event.message.f1());
                if (saved.getSubAdmins() != null && !saved.getSubAdmins().equals("NONE") && !saved.getSubAdmins().equals("")) {
                    String[] arr = saved.getSubAdmins().split(",");
                    arr = ArrayUtils.removeElement(arr, event.message.fetchActionDoneOn());
                    if (arr.length > 1) {
                        newP = StringUtils.join(arr, ',');
                    } else if (arr.length == 1) {
                        newP = arr[0];
                    }
                    database.setConversationName(Integer.parseInt(event.message.getConversationId()), newP);

                }
                break;

            case "4":

                // Only an existing receiver list is extended; with a null list no users are added.
                if (saved.getFriendId() != null) {
                    String[] receivers = saved.getFriendId().split(",");
                    String updatedReceivers = saved.getFriendId();
                    // Added users missing from the receivers are appended one by one. Each append
                    // builds on the previous one, so every new user is kept.
                    for (String added : event.message.fetchActionDoneOn().split(",")) {
                        boolean found = false;
                        for (String receiver : receivers) {
                            if (added.equals(receiver)) {
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            updatedReceivers = updatedReceivers + "," + added;
                            database.updateConversationTitle3(Integer.parseInt(event.message.getConversationId()), updatedReceivers);
                        }
                    }
                }
                database.updateConversationTitle(Integer.parseInt(event.message.getConversationId()), event.message.getMessageId());
                database.updateConversationMessage(Integer.parseInt(event.message.getConversationId()), event.message, loginData.getReadReceipt());

                // Re-added users leave the exited list. Example: "5,8,9" with 8 added gives "5,9";
                // if nobody is left, "NONE" is written.
                if (saved.getExitedBy() != null && !saved.getExitedBy().equals("NONE") && !saved.getExitedBy().equals("")) {
                    String[] arr = saved.getExitedBy().split(",");
                    for (String added : event.message.fetchActionDoneOn().split(",")) {
                        arr = ArrayUtils.removeElement(arr, added);
                    }
                    if (arr.length > 1) {
                        newP = StringUtils.join(arr, ',');
                    } else if (1 == arr.length) {
                        newP = arr[0];
                    }
                    database.updateConversationStatus(Integer.parseInt(event.message.getConversationId()), newP);
                }
                database.updateConversationTitle2(Integer.parseInt(event.message.getConversationId()), event.message.f1());
                database.setConversationName(Integer.parseInt(event.message.getConversationId()), event.message.fetchSubAdmins());
                contacts = database.getUsersByUserId(userId.intValue());
                break;

            case "2":

                if (saved.getExitedBy() != null && !saved.getExitedBy().equals("NONE") && !saved.getExitedBy().equals("")) {
                    String[] arr = saved.getExitedBy().split(",");
                    arr = ArrayUtils.add(arr, event.message.fetchActionDoneOn());
                    String newU;
                    if (arr.length > 1) {
                        newU = StringUtils.join(arr, ',');
                    } else {
                        newU = arr[0];
                    }


                    database.updateConversationStatus(Integer.parseInt(event.message.getConversationId()), newU);
                } else
                    database.updateConversationStatus(Integer.parseInt(event.message.getConversationId()), event.message.fetchActionDoneOn());

                // f1 is written only when it holds a value other than empty or "NONE".
                if (event.message.f1() != null && !event.message.f1().equals("") && !event.message.f1().equals("NONE")) {
                    database.updateConversationTitle2(Integer.parseInt(event.message.getConversationId()), event.message.f1());
                }


                if (!saved.getSubAdmins().equals("NONE") && !saved.getSubAdmins().equals("")) {
                    String[] arr = saved.getSubAdmins().split(",");
                    arr = ArrayUtils.removeElement(arr, event.message.fetchActionDoneOn());
                    if (arr.length > 1) {
                        newP = StringUtils.join(arr, ',');
                    } else if (1 == arr.length) {
                        newP = arr[0];
                    }
                    database.setConversationName(Integer.parseInt(event.message.getConversationId()), newP);

                }
                break;

        }

        refreshChatList();

    }


    /**
     * Prepares one server conversation for the store: gives it a last message and an id when
     * absent, tells the sender over the socket that it was delivered, and saves it unless the
     * current user is in its exited list.
     */
    private void processConversation(Conversation conversation) {

        if (null == conversation.getLastMessage()) {
            conversation.setLastMessage(new RealmChatMessage());
        }

        if (null != conversation.getLastMessage()) {


            // A last message without an _id (0) takes the conversation's message_id. When that is
            // null, it takes the conversation id.
            if (0 == conversation.getLastMessage().getId()) {
                if (conversation.getMessageId() != null)
                    conversation.getLastMessage().setId(conversation.getMessageId());
                else
                    conversation.getLastMessage().setId(conversation.getConversationId());
            }
        }


        try {
            // Receipts go only for chats whose last message came from someone else and whose
            // deliveredTo is set. An empty or "NONE" list always triggers one, addressed to the
            // conversation's userId; otherwise one goes to the last sender only when the user is
            // not yet listed.
            if (!userId.toString().equals(conversation.getLastMessage().getSenderId()) && !(conversation.getDeliveredTo() == null)) {
                String[] delivered;

                if (conversation.getDeliveredTo().equals("NONE") || conversation.getDeliveredTo().equals("")) {
                    try {
                        // received_message arguments: sender id, current user id, conversation id,
                        // message id and the group flag.
                        socket.emit("received_message",
                                conversation.getUserId().toString(),
                                String.valueOf(userId),
                                String.valueOf(conversation.getConversationId()),
                                conversation.getMessageId(),
                                conversation.getLastMessage().fetchIsGroup());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    delivered = conversation.getDeliveredTo().split(",");
                    boolean flag = false;
                    for (String touser : delivered) {
                        if (touser.equals(userId.toString())) {
                            flag = true;
                            break;
                        }
                    }
                    if (!flag)
                        socket.emit("received_message",
                                conversation.getLastMessage().getSenderId(),
                                String.valueOf(userId),
                                String.valueOf(conversation.getConversationId()),
                                conversation.getMessageId(),
                                conversation.getLastMessage().fetchIsGroup());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Boolean isDeleted = false;
        if (!conversation.getExitedBy().equals("NONE") && !conversation.getExitedBy().equals("")) {

            String[] participant = conversation.getExitedBy().split(",");
            for (String s : participant) {
                if (s.equals(userId.toString())) {
                    isDeleted = true;
                    break;
                }
            }
        }

        // A conversation the user has left is not saved here, though loadChats still passes it to
        // saveIfAbsent afterwards.
        if (isDeleted)
            return;

        database.saveConversation(conversation);
    }





    /**
     * Marks each unread message from another user as received, both in the store through
     * appendReceiver and on the socket.
     */
    private void notifyReceivedMessages(List<ConversationMessage> incomingMessages) {
        for (int i = 0; i < incomingMessages.size(); i++) {
            // conversationId and isGroup stay empty strings when reading them throws, and are sent
            // that way.
            String conversationId = "";
            String isGroup = "";
            try {
                conversationId = incomingMessages.get(i).getMessage().getConversationId();
                isGroup = incomingMessages.get(i).getMessage().getIsGroup();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (incomingMessages.get(i) != null && incomingMessages.get(i).getMessage() != null && !userId.toString().equals(incomingMessages.get(i).getMessage().getUserId())) {
                if (incomingMessages.get(i).getDeliveredTo().equals("NONE") || incomingMessages.get(i).getDeliveredTo().equals("")) {
                    // With deliveredTo empty, the receivers are the message's included users; with
                    // "NONE", readBy followed by them. Example: readBy "4" and included "9,12"
                    // gives "4,9,12".
                    String participants = incomingMessages.get(i).getDeliveredTo().equals("") ? incomingMessages.get(i).getMessage().getIncludedUsers() : incomingMessages.get(i).getReadBy() + "," +
                            incomingMessages.get(i).getMessage().getIncludedUsers();
                    if (incomingMessages.get(i).getMessage() != null) {
                        try {
                            database.appendReceiver(incomingMessages.get(i).getMessageId().toString(), participants);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    socket.emit("received_message",
                            incomingMessages.get(i).getMessage().getUserId(),
                            String.valueOf(userId),
                            String.valueOf(conversationId),
                            incomingMessages.get(i).getMessageId(),
                            isGroup);
                } else {
                    if (!incomingMessages.get(i).getDeliveredTo().contains(userId.toString())) {
                        // deliveredTo is never empty in this branch, so participants is always
                        // readBy followed by the included users.
                        String participants = incomingMessages.get(i).getDeliveredTo().equals("") ? incomingMessages.get(i).getMessage().getIncludedUsers() : incomingMessages.get(i).getReadBy() + "," +
                                incomingMessages.get(i).getMessage().getIncludedUsers();
                        try {
                            database.appendReceiver(incomingMessages.get(i).getMessageId().toString(), participants);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        socket.emit("received_message",
                                incomingMessages.get(i).getMessage().getUserId(),
                                String.valueOf(userId),
                                String.valueOf(conversationId),
                                incomingMessages.get(i).getMessageId(),
                                isGroup);
                    }
                }
            }

        }
    }


    /**
     * Copies each unread server message into a RealmChatMessage, decrypts it with this user's key
     * for that message, and passes it to DashboardActivity.notifyDashboard on the main thread.
     * Receipts for the whole batch, skipped messages included, are sent afterwards by
     * notifyReceivedMessages.
     */
    private void saveIncomingMessages(List<ConversationMessage> incomingMessages) {
        for (int i = 0; i < incomingMessages.size(); i++) {

            // key restarts empty for each message and is set only from that message's own key
            // list.
            String key = "";
            RealmChatMessage last = new RealmChatMessage();
            last.updateMessageId(incomingMessages.get(i).getMessageId().toString());
            last.updateDeliveredTo(incomingMessages.get(i).getDeliveredTo());
            last.updateReadBy(incomingMessages.get(i).getReadBy());
            if (incomingMessages.get(i).getMessage() != null)
                last.setMessageType(incomingMessages.get(i).getMessage().getMessageType());
            ChatMessage2 message = incomingMessages.get(i).getMessage();

            if (incomingMessages.get(i) != null && incomingMessages.get(i).getMessageKeys() != null) {
                for (int j = 0; j < incomingMessages.get(i).getMessageKeys().size(); j++) {
                    if (incomingMessages.get(i).getMessageKeys().get(j).getUserId().equals(userId.toString())) {
                        key = incomingMessages.get(i).getMessageKeys().get(j).getKey();
                        break;
                    }
                }
            }

            Gson gson = new Gson();
            gson.toJson(message);
            // selectedPosition takes each message's conversation id in turn and ends with the last
            // one in the batch.
            selectedPosition = incomingMessages.get(i).getConversationId();
            last.setUploadState("-1");
            last.setMessage(message.getMessage());
            last.updateConversationId(message.getConversationId());
            last.updateUserId(message.getUserId());
            last.updateFriendId(message.getIncludedUsers());
            last.updateReplyMessage(message.getReplyMessage());
            last.updateFullName(message.getFullName());
            last.updateReplyMessageSendBy(message.getReplySenderId());
            last.updateReplyMediaType(message.getReplyMediaType());
            last.updateLanguage(message.getLanguage());
            last.updateTempId(message.getTempId());
            last.updateIsGroup(message.getIsGroup());
            last.updateMessageReadReceipt(message.getMessageReadReceipt());
            last.updateReplyId(message.getReplyId());
            last.updateCreatedAt(message.getCreatedAt());
            last.updateMessageTime(message.getUpdatedAt());
            last.setFileSize(message.getMediaSize());
            last.setLocalPath(message.getMediaLocal());
            last.setMediaUrl(message.getMedia());
            last.setThumbnailUrl(message.getMediaThumbnail());
            last.updateMediaDocumentType(message.getMediaDocumentType());
            last.setFileName(message.getMediaDocumentName());
            last.setMediaDuration(message.getMediaDuration());
            last.setMediaWidth(message.getMediaWidth());
            last.updateMediaHeight(message.getMediaHeight());
            last.updateLatitude(message.getLatitude());
            last.updateLongitude(message.getLongitude());
            last.updateLocationAddress(message.getLocationAddress());
            last.updateContact(message.getContact());
            last.updatePreviewUrl(message.getLinkUrl());
            last.updateMedia(message.getMedia());

            last.setMediaDuration(message.getMediaDuration());
            last.updateContact(message.getContactNumber());
            last.updateDeletedBy(message.getDeletedBy());


            last.updatePreviewTitle(message.getLinkTitle());
            last.updatePreviewDesc(message.getLinkDescription());
            last.updatePreviewImage(message.getLinkImage());
            last.updateStickerId(message.getStickerId());
            last.updateTrMessage(message.getTrMessage());
            last.updateIsTranslated(message.getIsTranslated());
            // As on the live socket path: an ordinary message (action "0") raises its chat's unread count.
            last.updateAction(message.getAction() != null ? message.getAction() : "0");

            last.updateDescription(message.getCaption());

            if (last.getMessageType().equals("6")) {
                last.setMessage(AppUtils.decryptMessage(last.getMessage(), String.valueOf(last.getSenderId()), key, userKey));

            } else if (last.getMessageType().equals("0") || last.getMessageType().equals("2") ||  last.getMessageType().equals("1") || last.getMessageType().equals("3")) {

                if (last.getMediaUrl() != null && !last.getMediaUrl().equals(""))
                    last.setMediaUrl(AppUtils.decryptMessage(last.getMediaUrl(), String.valueOf(last.getSenderId()), key, userKey));

                if (last.getThumbnailUrl() != null && !last.getThumbnailUrl().equals(""))
                    last.setThumbnailUrl(AppUtils.decryptMessage(last.getThumbnailUrl(), String.valueOf(last.getSenderId()), key, userKey));

                if (last.getFileName() != null && !last.getFileName().equals(""))
                    last.setFileName(AppUtils.decryptMessage(last.getFileName(), String.valueOf(last.getSenderId()), key, userKey));
            }


            if (last.fetchReplyId() != null && !last.fetchReplyId().equals(""))
                last.updateReplyMessage(AppUtils.decryptMessage(last.fetchReplyMessage(), String.valueOf(last.getSenderId()), key, userKey));

            if (last.fetchIsForwarded() != null && last.fetchIsForwarded().equals("1"))
                last.updateForwardedMessage(AppUtils.decryptMessage(last.fetchForwardedMessage(), String.valueOf(last.getSenderId()), key, userKey));
            if (last.getCaption() != null && !last.getCaption().equals(""))
                last.updateDescription(AppUtils.decryptMessage(last.getCaption(), String.valueOf(last.getSenderId()), key, userKey));

            incomingMessages.get(i).setMessage(message);


            // Messages the current user deleted are skipped, as are undeleted messages whose text
            // is null; skipped ones never reach the dashboard.
            if (incomingMessages.get(i).getMessage() != null && !incomingMessages.get(i).getMessage().getDeletedBy().equals("NONE") && !incomingMessages.get(i).getMessage().getDeletedBy().equals("")) {
                boolean flag = false;
                String[] delivered = incomingMessages.get(i).getMessage().getDeletedBy().split(",");
                for (String touser : delivered) {
                    if (touser.equals(userId.toString())) {
                        flag = true;
                    }
                }
                if (flag)
                    continue;
                gson.toJson(last);

            } else {
                gson.toJson(last);
                if (last.getMessage() == null)
                    continue;
            }

            // Each kept message is posted to the main looper, so when this loop runs on the main
            // thread, as in loadChats, notifyDashboard runs only after the loop and the receipts
            // finish.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    dashboardActivity.notifyDashboard(last,userId, "", dashboardActivity);
                }
            });
        }



        notifyReceivedMessages(incomingMessages);
    }

    /**
     * Rebuilds conversations from the store and hands it to an adapter. In chats mode the archived
     * conversations are used when a ChatsFragment tagged with the secret_chat string is visible,
     * the active ones otherwise; outside chats mode the archived ones. That visible instance's
     * adapter gets the rows when it exists, this one's otherwise.
     */
    public void refreshChatList() {

        conversations = new ArrayList<>();
        try {
            if (checkType.equals(getActivity().getString(R.string.chats))) {
                Fragment fragment = (ChatsFragment)getActivity().getSupportFragmentManager().findFragmentByTag(MyApplication.appContext.getResources().getString(R.string.secret_chat));
                if(fragment != null && fragment.isVisible()) {
                    conversations = new ArrayList<>();
                    conversations.addAll(database.getArchivedConversations());
                } else {
                    conversations = new ArrayList<>();
                    conversations.addAll(database.getActiveConversations());
                }
            } else {
                conversations = new ArrayList<>();
                conversations.addAll(database.getArchivedConversations());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ChatsFragment fragment = (ChatsFragment)getActivity().getSupportFragmentManager().findFragmentByTag(getResources().getString(R.string.secret_chat));
        if(fragment != null && fragment.isVisible()) {
            // Lists over 50 are cut to pageSize, bounded by the size. Example: 80 rows with
            // pageSize 40 shows 40; 30 rows shows all 30.
            fragment.chatAdapter.updateData(conversations.size() > 50 ? conversations.subList(0, Math.min(pageSize, conversations.size())) : conversations, contacts);

        } else {
            chatAdapter.updateData(conversations.size() > 50 ? conversations.subList(0, Math.min(pageSize, conversations.size())) : conversations, contacts);

        }
    }

    /**
     * Makes the same choice as refreshChatList twice. The first pass, over
     * listArchivedConversations and getNonArchivedConversations, only switches to the list layout
     * when anything is stored; its list is then dropped, and the second pass, over
     * getArchivedConversations and getActiveConversations, feeds this fragment's own adapter.
     */
    public void updateChatList() {

        conversations = new ArrayList<>();
        try {

            if (checkType.equals(getActivity().getString(R.string.chats))) {

                Fragment fragment = (ChatsFragment)getActivity().getSupportFragmentManager().findFragmentByTag(MyApplication.appContext.getResources().getString(R.string.secret_chat));
                if(fragment != null && fragment.isVisible()) {
                    conversations = new ArrayList<>();
                    conversations.addAll(database.listArchivedConversations());
                } else {
                    conversations.addAll(RealmDataStore.getNonArchivedConversations());
                }

            }
            else {

                conversations = new ArrayList<>();
                conversations.addAll(database.listArchivedConversations());

            }

            if (database.listConversations().size() > 0 && getContext() != null) {
                binding.headerLayout.setVisibility(View.VISIBLE);
                binding.infoLayout.setVisibility(View.GONE);
                binding.headerInfo.infoLayout.setVisibility(View.GONE);
                binding.memberList.setVisibility(View.VISIBLE);
                binding.bioText.setVisibility(View.VISIBLE);

                // The invitation text joins the user's full name, the prompt and the reward coin
                // amount from the stored config.
                binding.headerInfo.completeProfileLayout.setText(loginData.getFullName() + " " + getContext().getResources().getString(R.string.lets_complete_your_profile_to_get) + " "+ loginData.getConfig().getRewardCoins() + " " + getContext().getResources().getString(R.string.coins_rewards));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        conversations = new ArrayList<>();
        try {
            if (checkType.equals(getActivity().getString(R.string.chats))) {
                Fragment fragment = (ChatsFragment)getActivity().getSupportFragmentManager().findFragmentByTag(MyApplication.appContext.getResources().getString(R.string.secret_chat));
                if(fragment != null && fragment.isVisible()) {
                    conversations = new ArrayList<>();
                    conversations.addAll(database.getArchivedConversations());
                } else {
                    conversations = new ArrayList<>();
                    conversations.addAll(database.getActiveConversations());
                }
            } else {
                conversations = new ArrayList<>();
                conversations.addAll(database.getArchivedConversations());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (conversations.size() > 50) {
            chatAdapter.updateData(conversations.subList(0, Math.min(pageSize, conversations.size())), contacts);
        } else {
            chatAdapter.updateData(conversations, contacts);
        }
    }



    /**
     * The collapsed title fades in only when the app bar is fully collapsed, that is when the
     * absolute offset equals the total scroll range, and fades out at every other offset.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (isAttached) {
            if (Math.abs(offset) - appBarLayout.getTotalScrollRange() == 0) {
                binding.followersText.setVisibility(View.VISIBLE);
                binding.followersText.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in));
            } else {
                binding.followersText.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out));
                binding.followersText.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Public refresh that does nothing until ready: it checks plan expiry first, then refetches
     * from the server or rebuilds from the store as asked.
     */
    public void refreshOnResume(boolean fetchLoad) {
        if (!isReady)
            return;

        checkSubscriptionExpiry();
        if (fetchLoad)
            loadChats(binding, false);
        else
            updateChatList();
    }

    /**
     * Opens the participant picker for a new chat. isReady goes false so events and fetch results
     * are ignored until onResume, and the activity starts it with request code 200 so the
     * dashboard receives the result.
     */
    @Override
    public void startNewConversation() {
        if (clickLocked) {
            return;
        }
        resetClickLock();
        isReady = false;
        DashboardActivity.forwardPending = true;
        Intent intent = new Intent(getActivity(), AddParticipantActivity.class);
        intent.putExtra("check", getActivity().getString(R.string.new_conversation));
        getActivity().startActivityForResult(intent, 200);
        Objects.requireNonNull(getActivity()).overridePendingTransition(R.anim.slide_in_right, R.anim.exit);
    }

    /**
     * Created with the looper of the thread that builds the fragment; pendingRunnable is scheduled
     * on it.
     */
    private Handler handler = new Handler();
    /**
     * Profile completion score built by updateProfileProgress in steps of 20.
     */
    private int profileProgress = 0;

    // selectedPosition holds the pending chat's conversation id; its row is found by that id.
    private void redrawPendingRow() {
        Conversation pendingRow = new Conversation();
        pendingRow.setConversationId(selectedPosition);
        int pendingIndex = conversations.indexOf(pendingRow);
        if (-1 != pendingIndex)
            chatAdapter.notifyItemChanged(pendingIndex);
    }

    /**
     * Runs 500 ms after addPendingUpdate to clear queued entries and redraw the pending row, and
     * does nothing once detached. In chats mode it works on this instance; otherwise it removes
     * the entry matching the visible secret_chat instance's selectedPosition, which rests on
     * ConversationFriend.equals, and redraws that row.
     */
    private Runnable pendingRunnable = new Runnable() {

        @Override
        public void run() {

            if (ChatsFragment.this.isAttached) {
                if (ChatsFragment.this.checkType.equals(ChatsFragment.this.getString(R.string.chats))) {
                    for(int i = 0; i< pendingUpdates.size(); i++) {
                        ConversationFriend pendingItem = (ConversationFriend) pendingUpdates.get(i);
                        pendingItem.setConversationId(selectedPosition);
                        pendingUpdates.remove(pendingItem);
                    }
                    redrawPendingRow();
                } else {

                    Fragment fragment = (Fragment) getActivity().getSupportFragmentManager().findFragmentByTag(getResources().getString(R.string.secret_chat));
                    if ((fragment != null) && fragment.isVisible()) {
                        ChatsFragment chatsFragment = (ChatsFragment)fragment;
                        ConversationFriend pendingItem = new ConversationFriend();
                        pendingItem.setConversationId(chatsFragment.selectedPosition);
                        chatsFragment.pendingUpdates.remove(pendingItem);
                        chatsFragment.redrawPendingRow();

                    }
                }

            }
        }
    };

    /**
     * Marks a row as having a pending update from user uid: queues a ConversationFriend, stores
     * the conversation id in selectedPosition, redraws the row and schedules pendingRunnable in
     * 500 ms. It acts on the visible secret_chat instance when there is one, on this one
     * otherwise, and does nothing when the conversation is not among the rows.
     */
    public void addPendingUpdate(int conversationId, String uid) {
        Conversation placeholder;
        placeholder = new Conversation();
        placeholder.setConversationId(conversationId);
        Fragment fragment = (ChatsFragment)getActivity().getSupportFragmentManager().findFragmentByTag(getResources().getString(R.string.secret_chat));

        int indexofPos = -1;

        if(fragment != null && fragment.isVisible()) {
            indexofPos = ((ChatsFragment)fragment).conversations.indexOf(placeholder);
        }
        else
            indexofPos =  conversations.indexOf(placeholder);


        if (-1 != indexofPos) {

            if(fragment != null && fragment.isVisible()) {
                ((ChatsFragment)fragment).selectedPosition = conversationId;
                ConversationFriend temp = new ConversationFriend();
                temp.setConversationId(conversationId);
                temp.setFriendId(uid);
                ((ChatsFragment)fragment).pendingUpdates.add(temp);
                ((ChatsFragment)fragment).chatAdapter.notifyItemChanged(indexofPos);
                ((ChatsFragment)fragment).lastUpdateTime = System.currentTimeMillis();
                ((ChatsFragment)fragment).handler.postDelayed(((ChatsFragment)fragment).pendingRunnable, 500);
            }
            else
            {

                selectedPosition = conversationId;
                ConversationFriend temp = new ConversationFriend();
                temp.setConversationId(conversationId);
                temp.setFriendId(uid);
                pendingUpdates.add(temp);
                chatAdapter.notifyItemChanged(indexofPos);
                System.currentTimeMillis();
                handler.postDelayed(pendingRunnable, 500);
            }



        }
    }

    /**
     * Set in onAttach and cleared in onDetach; guards view work in onOffsetChanged and
     * pendingRunnable.
     */
    private boolean isAttached = false;


    /**
     * Current user's id from loginData; compared as a string with ids from messages and
     * comma-separated lists.
     */
    private Integer userId;
    /**
     * Conversation id written by addPendingUpdate and saveIncomingMessages.
     */
    private Integer selectedPosition;

    /**
     * Clearing isTablet lets the next instance's onAttach register with EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.isTablet = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Switches between the secret_chat and chats modes and rebuilds the rows; checkType drives
     * every later mode test.
     */
    public void setChatMode(boolean isChecked) {
        checkType = isChecked ? getString(R.string.secret_chat) : getString(R.string.chats);
        refreshChatList();
    }
    private Dialog archiveDialog;
    /**
     * Records the row index as the pending selection, read by the row tap handler and by the
     * archive button, then opens the menu for that conversation. position must be a valid index
     * into conversations.
     */
    public void openChatOptions(int position) {
        selectedIndex = position;
        showChatOptionsDialog(conversations.get(position));
    }

    /**
     * Shows the footer and plays loader.json; a repeat count of -1 makes it loop until hideLoader
     * hides the footer.
     */
    private void showLoader(ProfileHeaderBinding binding) {
        binding.footerLayout.setVisibility(View.VISIBLE);
        binding.loadingAnimation.setAnimation("loader.json");
        binding.loadingAnimation.setRepeatCount(-1);
        binding.loadingAnimation.playAnimation();
    }

    /**
     * Confirms leaving a group. An admin whose group would keep more than one other active member
     * and has no sub-admins is asked to pick a new admin first; every other case sends action "2"
     * at once.
     */
    private void showLeaveGroupDialog(final Conversation conversation) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TwoButtonFooterBinding customBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_leave_group, null, false);
        dialog.setContentView(customBinding.getRoot());
        dialog.setCanceledOnTouchOutside(false);

        customBinding.negativeButton.setOnClickListener(view -> {

            try {
                if (conversation.getAdminId() != null && conversation.getAdminId().toString().equals(userId.toString())) {

                    // Active members are the receivers minus the user and minus anyone in
                    // exitedBy. Example: receivers "7,12,15,20", user 7 and exited "20" leave 12
                    // and 15, so with no sub-admins the admin dialog opens.
                    String[] leaveParticipants = conversation.getFriendId().split(",");
                    leaveParticipants = ArrayUtils.removeElement(leaveParticipants, userId.toString());

                    String[] allAdmins = null;

                    if (conversation.getExitedBy() !=null ) {
                        allAdmins = conversation.getExitedBy().split(",");
                    }

                    if (allAdmins != null) {
                        for (String participant : allAdmins) {
                            leaveParticipants = ArrayUtils.removeElement(leaveParticipants, participant);
                        }
                    }

                    if (leaveParticipants.length > 1) {
                        if (conversation.getSubAdmins() == null || conversation.getSubAdmins().equals("NONE")) {
                            showMakeAdminDialog(conversation);

                        } else {
                            binding.getPresenter().sendConversationAction(conversation, "2", socket);

                        }
                    } else {

                        binding.getPresenter().sendConversationAction(conversation, "2", socket);
                    }

                } else {
                    binding.getPresenter().sendConversationAction(conversation, "2", socket);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            dialog.cancel();
        });
        customBinding.positiveButton.setOnClickListener(view -> dialog.cancel());

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * The negative button opens MemberPickerDialog for the conversation with check "adapter"; the
     * positive button leaves the group with action "2" without naming an admin.
     */
    private void showMakeAdminDialog(final Conversation conversation) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DeleteDialogBinding customBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_make_group_admin, null, false);
        dialog.setContentView(customBinding.getRoot());
        dialog.setCanceledOnTouchOutside(false);

        customBinding.negativeButton.setOnClickListener(view -> {

            MemberPickerDialog addParticipant = new MemberPickerDialog();

            Bundle bundle = new Bundle();

            bundle.putInt("conversation_id", conversation.getConversationId());
            bundle.putString("check", "adapter");
            addParticipant.setArguments(bundle);
            addParticipant.show(getFragmentManager(), addParticipant.getTag());

            dialog.cancel();
        });
        customBinding.positiveButton.setOnClickListener(view -> {
            binding.getPresenter().sendConversationAction(conversation, "2", socket);

            dialog.cancel();
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Single OK button; flag 0 reports a star, any other value an unstar.
     */
    private void showStarResultDialog(int flag) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TwoButtonPanelBinding customBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_clear_chat, null, false);
        dialog.setContentView(customBinding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        customBinding.titleText.setText(getActivity().getString(R.string.success));
        if (flag == 0) {
            customBinding.messageText.setText(getActivity().getString(R.string.star_success));
        } else
            customBinding.messageText.setText(getActivity().getString(R.string.unstar_success));
        customBinding.positiveButton.setVisibility(View.GONE);
        customBinding.negativeButton.setText(getActivity().getString(R.string.ef_ok));
        customBinding.negativeButton.setOnClickListener(view -> dialog.cancel());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Archive sets the conversation's count to 1 and unarchive to 0, each followed by its result
     * dialog and a rebuild of the rows. value must equal the localized archive string to archive;
     * any other text unarchives.
     */
    private void showArchiveDialog(final String value, int position, final Conversation conversation) {
        archiveDialog = new Dialog(getActivity());
        archiveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        TwoButtonPanelBinding customBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_clear_chat, null, false);
        archiveDialog.setContentView(customBinding.getRoot());
        archiveDialog.setCanceledOnTouchOutside(false);
        customBinding.titleText.setText(getActivity().getString(R.string.confirm));
        if (value.equals(getActivity().getString(R.string.archive)))
            customBinding.messageText.setText(getActivity().getString(R.string.are_you_sure_you_want_to_archive_this_conversation));
        else
            customBinding.messageText.setText(getActivity().getString(R.string.are_you_sure_you_want_to_unarchive_this_conversation));
        customBinding.negativeButton.setOnClickListener(view ->
                {
                    if (value.equals(getActivity().getString(R.string.archive))) {
                        database.updateConversationCount(conversation.getConversationId(), 1);
                        showStarResultDialog(0);

                    } else {
                        database.updateConversationCount(conversation.getConversationId(), 0);
                        showStarResultDialog(1);

                    }
                    refreshChatList();
                    archiveDialog.cancel();
                }
        );
        customBinding.positiveButton.setOnClickListener(view ->
                archiveDialog.cancel()
        );
        archiveDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        archiveDialog.show();
    }

    /**
     * Builds the per-chat menu. The archive label shows when isArchive is 0 and the unarchive
     * label otherwise, null included; groups show delete once the user has left and leave before;
     * the info button names contact or group info. Every button closes the menu after starting its
     * action.
     */
    private void showChatOptionsDialog(final Conversation conversation) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ButtonBarBinding5 customBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_chat_more_options, null, false);
        dialog.setContentView(customBinding.getRoot());
        dialog.setCanceledOnTouchOutside(true);

        final String value = getString((conversation.getIsArchive() != null && conversation.getIsArchive() == 0) ? R.string.archive : R.string.unarchive);
        customBinding.archiveButton.setText(value);


        if (conversation.getIsGroup().equals("1")) {
            customBinding.infoButton.setText(getActivity().getResources().getString(R.string.group_info));
            if (conversation.getExitedBy() != null && !conversation.getExitedBy().equals("")) {
                boolean flag = false;
                String[] arrParticipant = conversation.getExitedBy().split(",");
                for (String participant : arrParticipant) {
                    if (participant.equals(userId.toString())) {
                        flag = true;
                    }
                }

                customBinding.deleteButton.setText(flag ? getActivity().getResources().getString(R.string.delete_group) :
                        getActivity().getResources().getString(R.string.leave_group));

            } else {
                customBinding.deleteButton.setText(getActivity().getResources().getString(R.string.leave_group));
            }
        } else {
            customBinding.infoButton.setText(getActivity().getResources().getString(R.string.contact_info));
            customBinding.deleteButton.setText(getActivity().getResources().getString(R.string.delete_chat));
        }

        customBinding.infoButton.setOnClickListener(view -> {

            Fragment destinationFragment;
            FragmentTransaction transaction;
            String tag;

            if (conversation.getIsGroup().equals("0")) {

                destinationFragment = new ProfileFragment();
                Bundle bundle = new Bundle();
                bundle.putString("check", "friend_profile");
                bundle.putString("check_root_view", "");
                bundle.putBoolean("one_to_one_chat_activity", false);
                // The profile shown is the other party: the conversation's userId when friendId is
                // the current user, friendId otherwise.
                bundle.putString("user_id", conversation.getFriendId().equals(String.valueOf(this.userId)) ? String.valueOf(conversation.getUserId()) : conversation.getFriendId());
                destinationFragment.setArguments(bundle);
                transaction = getFragmentManager().beginTransaction();
                tag = MyApplication.appContext.getResources().getString(R.string.profile);
            } else {
                destinationFragment = new GroupInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("conversation_id", conversation.getConversationId());
                bundle.putString("check", "chat");
                destinationFragment.setArguments(bundle);
                transaction = getFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.bottom_up_fragment, R.anim.exit, R.anim.exit, R.anim.bottom_down_fragment);
                tag = "group_info";
            }
            transaction.add(R.id.containerDashboard, destinationFragment, tag);
            transaction.addToBackStack((String) null);
            transaction.commit();


            dialog.cancel();
        });

        customBinding.archiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // In chats mode archiving is limited by the plan: once as many chats are archived
                // as the plan's star chat count, the plan dialog opens instead. Example: count 5
                // with 5 archived opens plans, with 4 it goes on. Both modes then need the
                // passcode enabled (1).
                if (checkType.contains(getString(R.string.chats)) ) {

                    if (database.listArchivedConversations().size() >= loginData.getUserData().getStarChatCount())
                        showSubscriptionDialog();
                    else {
                        PasscodeSettings settings = database.loadFirstProfile();
                        if (settings.getPasscodeEnabled() == null || settings.getPasscodeEnabled() != 1) {
                            showEnableLockDialog();
                        } else {
                            showArchiveDialog(value, selectedIndex, conversation);
                            clearSelection();
                        }
                    }



                }
                else {
                    PasscodeSettings settings = database.loadFirstProfile();
                    if (settings.getPasscodeEnabled() == null || settings.getPasscodeEnabled() != 1) {
                        showEnableLockDialog();
                    } else {
                        showArchiveDialog(value, selectedIndex, conversation);
                        clearSelection();
                    }
                }
                dialog.cancel();
            }
        });
        customBinding.clearChatButton.setOnClickListener(view -> {


            showClearChatDialog(conversation, "0");
            dialog.cancel();

        });
        customBinding.deleteButton.setOnClickListener(view -> {

            if (conversation.getIsGroup().equals("1")) {
                if (conversation.getExitedBy() != null && !conversation.getExitedBy().equals("")) {
                    boolean flag = false;
                    String[] arrParticipant = conversation.getExitedBy().split(",");
                    for (String participant : arrParticipant) {
                        if (participant.equals(userId.toString())) {
                            flag = true;
                            break;
                        }
                    }

                    if (flag) {
                        showDeleteChatDialog(conversation);
                    } else {
                        showLeaveGroupDialog(conversation);
                    }
                } else {
                    showLeaveGroupDialog(conversation);
                }
            } else {
                showDeleteChatDialog(conversation);
            }


            dialog.cancel();
        });
        customBinding.cancelButton.setOnClickListener(view -> dialog.cancel());
        customBinding.backgroundView.setOnClickListener(view -> dialog.cancel());

        dialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Same screen as startNewGroup but without the click guard, forwardPending or the "type"
     * extra; it also cancels loadingDialog.
     */
    @Override
    public void startNewGroupAndCancel() {
        isReady = false;
        Intent intent = new Intent(getActivity(), AddParticipantActivity.class);
        intent.putExtra("check", getActivity().getString(R.string.new_group));
        getActivity().startActivityForResult(intent, 200);
        Objects.requireNonNull(getActivity()).overridePendingTransition(R.anim.slide_in_right, R.anim.exit);
        loadingDialog.cancel();
    }

    /**
     * Same screen as startNewConversation but without the click guard or forwardPending; it also
     * cancels loadingDialog.
     */
    @Override
    public void startNewChatAndCancel() {
        isReady = false;

        Intent intent = new Intent(getActivity(), AddParticipantActivity.class);
        intent.putExtra("check", getActivity().getString(R.string.new_conversation));
        getActivity().startActivityForResult(intent, 200);
        Objects.requireNonNull(getActivity()).overridePendingTransition(R.anim.slide_in_right, R.anim.exit);
        loadingDialog.cancel();

    }

    /**
     * Guarded by clickLocked and marked not ready, like the other screen launches.
     */
    @Override
    public void openCallHistory() {
        if (clickLocked) {
            return;
        }
        resetClickLock();
        isReady = false;
        DashboardActivity.forwardPending = true;
        // Started by the activity, as the new-chat screen is, so a chat asked for from a call's
        // contact info reaches the dashboard under request code 200.
        getActivity().startActivityForResult(new Intent(getActivity(), CallHistoryActivity.class), 200);
    }

    /**
     * Handles a verification status text. It is kept in MyApplication.authToken for onResume, the
     * presenter's visibility is replaced by a new ObservableInt of 0, and the text either opens
     * the matching verification screen or is shown in the tab banner. "verified" shows and then
     * hides the banner in the same call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageVerify(MessageEvent messageEvent) {

            if (messageEvent != null) {
            MyApplication.authToken = messageEvent.getText();
            binding.getPresenter().visibility = new ObservableInt(0);

            if(messageEvent.getText().equals(getResources().getString(R.string.verify_email)) || messageEvent.getText().equals(getResources().getString(R.string.verify_mobile_number)))
            {
                if(messageEvent.getText().equals(getResources().getString(R.string.verify_email))) {
                    binding.getPresenter().openProfileFragment(getResources().getString(R.string.verify_email));
                } else if(messageEvent.getText().equals(getResources().getString(R.string.verify_mobile_number))) {
                    binding.getPresenter().openProfileFragment(getResources().getString(R.string.verify_mobile_number));
                }
            }else {
                binding.tabLayout.setVisibility(View.VISIBLE);
                binding.postCountText.setText(messageEvent.getText());
            }

            if(messageEvent.getText().equals("verified")) {
                binding.tabLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The helper handles the result before the base class does.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Refreshes the screen each time it resumes: contact banner, empty state, plan expiry, then
     * the rows. Setting isReady here lets events and server results through again after another
     * screen was open.
     */
    @Override
    public void onResume() {
        super.onResume();
        PackageManager pm = getActivity().getPackageManager();
        int hasWritePerm = pm.checkPermission(Manifest.permission.WRITE_CONTACTS, getActivity().getPackageName());
        int hasReadPerm = pm.checkPermission(Manifest.permission.READ_CONTACTS, getActivity().getPackageName());

        // The banner shows only when neither contacts permission is granted; either one alone
        // hides it.
        if (hasWritePerm != PackageManager.PERMISSION_GRANTED
                && hasReadPerm != PackageManager.PERMISSION_GRANTED) {
            binding.headerInfo.contactsSyncLayout.setVisibility(View.VISIBLE);
        } else {
            binding.headerInfo.contactsSyncLayout.setVisibility(View.GONE);
        }
        if (database.listConversations().size() == 0 && getContext() != null) {
            binding.headerLayout.setVisibility(View.GONE);
            binding.infoLayout.setVisibility(View.VISIBLE);
            binding.headerInfo.infoLayout.setVisibility(View.VISIBLE);
            binding.memberList.setVisibility(View.GONE);
            binding.bioText.setVisibility(View.GONE);
            binding.nameText.setVisibility(View.VISIBLE);

            binding.headerInfo.completeProfileLayout.setText(loginData.getFullName() + " " + getContext().getResources().getString(R.string.lets_complete_your_profile_to_get) + " "+ loginData.getConfig().getRewardCoins() + " " + getContext().getResources().getString(R.string.coins_rewards));

        }

        isReady = true;
        if(chatAdapter != null) {
            chatAdapter.onDetach();
        }

        // While MyApplication.isPaused is set, the banner shows the last verification text stored
        // by onMessageVerify.
        if (MyApplication.isPaused) {
            binding.tabLayout.setVisibility(View.VISIBLE);
            binding.postCountText.setText(MyApplication.authToken);
        }

        checkSubscriptionExpiry();

        conversations = new ArrayList<>();


        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                database.getUsersByUserId(userId.intValue());

            }
        });


        try {
            if (checkType.equals(getActivity().getString(R.string.chats))) {

                conversations = new ArrayList<>();
                conversations.addAll(RealmDataStore.getNonArchivedConversations());

                // With no non-archived chats stored, the server fetch replaces the local rebuild,
                // and its success callback rebuilds the rows itself.
                if (conversations == null || conversations.size() == 0) {
                    loadChats(binding, false);
                    return;
                }

            }
            else {
                // Archive mode: this image is what onBackPressed recognises to pop back instead of
                // opening the archive.
                binding.backButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_back_black));
                binding.followersText.setText(getActivity().getString(R.string.archive_chat));
                binding.moreButton.setVisibility(View.INVISIBLE);
                binding.shareButton.setVisibility(View.INVISIBLE);
                binding.headerLayout.setVisibility(View.GONE);
                binding.collapsingToolbar.setVisibility(View.GONE);
            }

            updateChatList();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * isReady is set even for a hidden hint; only a visible hint also fetches from the server.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isReady = true;
        if (!isVisibleToUser) {
            return;
        }

        loadChats(binding, false);
    }

    /**
     * Like startNewConversation but asks the picker for a new group and adds the extra "type" set
     * to false.
     */
    @Override
    public void startNewGroup() {
        if (clickLocked) {
            return;
        }
        resetClickLock();
        isReady = false;
        DashboardActivity.forwardPending = true;
        Intent intent = new Intent(getActivity(), AddParticipantActivity.class);
        intent.putExtra("check", getActivity().getString(R.string.new_group));
        intent.putExtra("type", false);
        getActivity().startActivityForResult(intent, 200);
        Objects.requireNonNull(getActivity()).overridePendingTransition(R.anim.slide_in_right, R.anim.exit);
    }

}
