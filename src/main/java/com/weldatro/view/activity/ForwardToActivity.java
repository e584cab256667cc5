/*
 * Lets the user pick followers and existing conversations as targets, then either forwards a list
 * of chat messages to them or, in share mode, returns the picks to the caller. takeReplyInfo, run
 * from onCreate after the layout is bound, reads the launch extras and builds the conversation
 * lists from the local Realm store. It also sets up the adapter and starts paged follower loading.
 * Pressing the forward button queues a copy of each message per target, or first fetches a
 * conversation that does not exist yet; pendingRequests counts those fetches so the screen
 * finishes only when the last one returns. onPause and onResume share the static
 * MyApplication.isConnected flag to decide when the pass code screen is shown again.
 */
package com.weldatro.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BaseUserListBinding;
import app.ui.adapter.ForwardListAdapter;
import app.chat.ui.PassCodeFragment;
import app.common.ApiClient;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.Realm.RealmChatMessage;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.Realm.Conversation;
import com.weldatro.Realm.UserAccount;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.ConversationSummary;
import com.weldatro.model.FollowersResponse;
import com.weldatro.model.Participant;
import com.weldatro.model.PasscodeSettings;
import com.weldatro.model.ConversationResponse;
import com.weldatro.model.ConversationMessage2;
import com.weldatro.utils.AppUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for the back, forward, next and starred-chat buttons and as the
 * TextWatcher of the search field, all attached in takeReplyInfo.
 */
public class ForwardToActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    private BaseUserListBinding binding;
    private ForwardListAdapter forwardAdapter;
    /**
     * Current user's login record, read once in takeReplyInfo; its user id, access token and
     * language feed every request and every queued message.
     */
    private PojoLoginData loginData3;
    private RealmDataStore realmHelper4;
    /**
     * Every follower page received so far, in arrival order; its size is used as the offset of the
     * next page request.
     */
    private List<Participant> followersList = new ArrayList<>();
    /**
     * Followers offered as direct targets: local ones and fetched ones for which findMatchingValue
     * gives null. setSelectedItems replaces it wholesale, and isSelected on each entry marks a
     * pick.
     */
    private List<Participant> followersSelected = new ArrayList<>();
    private List<Conversation> allConversations = new ArrayList<>();
    /**
     * allConversations in reverse order, minus groups whose friendId list holds the current user's
     * id; this is the list handed to the adapter.
     */
    private List<Conversation> visibleConversations = new ArrayList<>();
    private List<Conversation> starredConversations = new ArrayList<>();
    /**
     * Archived counterpart of visibleConversations, built by the same reversed walk and group
     * filter from starredConversations.
     */
    private List<Conversation> filteredConversations = new ArrayList<>();
    /**
     * Messages parsed from the intent_forward_messages extra in forward mode and sorted oldest
     * first; stays empty in share mode.
     */
    private List<ConversationMessage2> messagesToForward = new ArrayList<>();
    /**
     * Number of fetchConversation calls started by onClick whose reply has not arrived yet; the
     * screen closes in forward mode only when it is back at zero.
     */
    private int pendingRequests = 0;
    /**
     * Holds the check extra and is compared with the forward_to and share_with strings to pick the
     * mode.
     */
    private String checkMode = "";
    /**
     * Nothing in this class assigns it, so every queued message gets this empty value as its chat
     * language.
     */
    private String chatLanguage = "";
    private String intentAction;
    private String intentType;
    private String sharedText;
    private String sharedMedia;
    private String conversationId = "";
    private Socket socket;
    /**
     * Set to true when the user leaves by the back button or back press; onPause then leaves
     * MyApplication.isConnected alone.
     */
    private boolean leavingForPasscode = false;
    /**
     * Nothing in this class changes it; in share mode it is sent back to the caller and compared
     * with 1 in fetchConversation.
     */
    public int clickCount = 0;
    /**
     * Picked conversation ids as strings, matched in onClick against String.valueOf of each
     * conversation id.
     */
    private List<String> selectedIds = new ArrayList<>();
    /**
     * Comma-separated label of picked names shown in tvUserList, maintained by updateSelection.
     */
    private StringBuilder selectedNames = new StringBuilder();

    //Pagination
    private boolean hasMorePages = true;
    /**
     * Scroll metrics, rewritten on each downward scroll and read only by the paging check.
     */
    int pastVisibleItems, visibleItemCount, totalItemCount;

    /**
     * Sets up the whole screen and must run after binding is assigned, since nearly every step
     * uses it. It registers for EventBus at most once, connects the shared socket if it is down,
     * reads the mode from the extras and fills the lists the adapter shows.
     */
    private void takeReplyInfo() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        MyApplication myApplication = (MyApplication) getApplicationContext();
        socket = myApplication.getWebSocketChannel();
        if (socket != null && !socket.connected()) {
            socket.connect();
        }
        realmHelper4 = RealmDataStore.getInstance();
        loginData3 = realmHelper4.getCurrentUserData();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            checkMode = extras.getString("check");
            // The forward_to mode carries the messages as a JSON array; every other check value is
            // treated as share mode and carries the shared action, type, text and media instead.
            if (checkMode.equals(getString(R.string.forward_to))) {
                binding.tvTitle.setText(getString(R.string.forward_to));
                messagesToForward = new Gson().fromJson(extras.getString("intent_forward_messages"), new TypeToken<List<ConversationMessage2>>() {
                }.getType());
                binding.btnNext.setText(getString(R.string.forward));
            } else {
                AppUtils.hideKeyboardFromView(ForwardToActivity.this, binding.etSearch);
                binding.tvTitle.setText(getString(R.string.share_with));
                binding.btnNext.setText(getString(R.string.share));
                intentAction = extras.getString("action");
                intentType = extras.getString("type");
                sharedText = extras.getString("shared_text");
                sharedMedia = extras.getString("shared_media");
                // Raises the dashboard's static flag as soon as share mode starts; the back
                // button, back press, share button and starred-chat button set it as well.
                DashboardActivity.forwardPending = true;
            }
        }
        // Sorting by createdAt queues the copies in the order they were written; an exception from
        // the comparator, such as a null createdAt, is only printed and the list keeps whatever
        // order the sort left.
        try {
            if (messagesToForward != null)
                Collections.sort(messagesToForward, (o1, o2) ->
                        o1.getMessage().getCreatedAt().compareTo(o2.getMessage().getCreatedAt()));

        } catch (Exception e) {
            e.printStackTrace();
        }


        starredConversations.addAll(realmHelper4.listArchivedConversations());

        // Walks the archived list from the end, so stored A, B, C comes out as C, B, A. A group
        // whose friendId, e.g. 4,9,12, holds the current user's id 9 is left out; other groups,
        // groups with a null friendId and one-to-one chats are kept.
        for (int x = starredConversations.size() - 1; x >= 0; x--) {
            if (starredConversations.get(x).getIsGroup().equals("1") && starredConversations.get(x).getFriendId() != null) {
                String participants[] = starredConversations.get(x).getFriendId().split(",");
                boolean matchParticipant = false;
                for (String participant : participants) {
                    if (participant.equals(loginData3.getUserId().toString())) {
                        matchParticipant = true;
                    }
                }
                if (!matchParticipant) {
                    filteredConversations.add(starredConversations.get(x));
                }

            } else {
                filteredConversations.add(starredConversations.get(x));
            }
        }

        // The starred-chat button shows only when at least one archived conversation passed the
        // filter.
        if (filteredConversations == null || filteredConversations.size() == 0) {
            binding.btnStarChat.setVisibility(View.GONE);
        } else {
            binding.btnStarChat.setVisibility(View.VISIBLE);
        }

        binding.btnForward.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
        binding.btnStarChat.setOnClickListener(this);
        binding.etSearch.addTextChangedListener(this);

        allConversations.addAll(RealmDataStore.getNonArchivedConversations());
        // A locally stored follower becomes a direct target only when findMatchingValue returns
        // null for the current user and that follower.
        List<Participant> followers = realmHelper4.listDataItems();
        for (int i = 0; i < followers.size(); i++) {
            Integer id = realmHelper4.findMatchingValue(loginData3.getUserId(), followers.get(i).getUserId());
            if (id == null) {
                followersSelected.add(followers.get(i));
            }
        }
        binding.recViewUsers.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recViewUsers.setLayoutManager(layoutManager);
        // Same reversed walk and group filter as the archived list above, applied to the
        // non-archived conversations.
        for (int x = allConversations.size() - 1; x >= 0; x--) {
            if (allConversations.get(x).getIsGroup().equals("1") && allConversations.get(x).getFriendId() != null) {
                String participants[] = allConversations.get(x).getFriendId().split(",");
                boolean matchParticipant = false;
                for (String participant : participants) {
                    if (participant.equals(loginData3.getUserId().toString())) {
                        matchParticipant = true;
                    }
                }
                if (!matchParticipant) {
                    visibleConversations.add(allConversations.get(x));
                }
            } else {
                visibleConversations.add(allConversations.get(x));
            }
        }
        forwardAdapter = new ForwardListAdapter(ForwardToActivity.this, visibleConversations, followersSelected, binding);
        binding.recViewUsers.setAdapter(forwardAdapter);

        binding.recViewUsers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls can trigger paging.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisibleItems = layoutManager.findFirstCompletelyVisibleItemPosition();

                    if (hasMorePages) {

                        // Asks for the next page when ten or fewer loaded followers remain past
                        // the visible rows. Example: 50 loaded, 8 children, first fully visible at
                        // 33 gives 50 - 41 = 9, so offset 50 is requested. hasMorePages is cleared
                        // first so more scrolling sends no second request; only a non-empty reply
                        // sets it again.
                        if (followersList.size() - (visibleItemCount + pastVisibleItems) <= 10) {
                            hasMorePages = false;
                            loadFollowers(50,
                                    followersList.size());
                        }
                    }
                }
            }
        });
        // First page: 50 followers from offset 0.
        loadFollowers(50, 0);
    }


    @Override
    protected void onResume() {
        super.onResume();
        PasscodeSettings passcodeSettings = realmHelper4.loadFirstProfile();
        // Because && binds tighter than ||, the pass code is considered either when the screen was
        // opened with an action other than MAIN or when onPause raised MyApplication.isConnected.
        // It is shown only if the whole app is locked and a passcode or biometrics is on.
        if (intentAction != null && !intentAction.equals("android.intent.action.MAIN") || MyApplication.isConnected) {
            if (passcodeSettings != null && passcodeSettings.getWholeAppLocked() == 1 && (passcodeSettings.getPasscodeEnabled() == 1 || passcodeSettings.getBiometricsEnabled() == 1)) {
                AppUtils.showPasscodeIfNeeded(passcodeSettings, ForwardToActivity.this, getSupportFragmentManager(), R.id.rootViewForwardTo);
            }
        }
        // Clearing the flag here lets one raised flag trigger at most one check.
        MyApplication.isConnected = false;
    }


    @Override
    public void onBackPressed() {
        // While a fragment tagged with the pass_code string is attached, back press does nothing
        // at all, because super is not called; otherwise the screen closes and raises both flags.
        PassCodeFragment passCodeFragment = (PassCodeFragment) getSupportFragmentManager().findFragmentByTag(getString(R.string.pass_code));
        if (passCodeFragment == null) {
            DashboardActivity.forwardPending = true;
            leavingForPasscode = true;
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                DashboardActivity.forwardPending = true;
                leavingForPasscode = true;
                finish();
                break;
            case R.id.btnForward:
                // Share mode sends nothing itself. It returns the selected ids and followers as
                // JSON plus clickCount on the launching intent, with result code -5.
                if (checkMode.equals(getString(R.string.share_with))) {
                    DashboardActivity.forwardPending = true;
                    Gson gson = new Gson();
                    String selectedList = gson.toJson(selectedIds);
                    String followersList = gson.toJson(followersSelected);
                    Intent intent = getIntent();
                    intent.putExtra("selected_list", selectedList);
                    intent.putExtra("follower_list", followersList);
                    intent.putExtra("click_count", clickCount);
                    setResult(-5, intent);
                    finish();
                } else {
                    AppUtils.hideKeyboardFromView(ForwardToActivity.this, binding.etSearch);

                    // A picked follower with an existing conversation gets every message queued at
                    // once as a one-to-one chat with empty name, image and participants. A
                    // follower without one triggers fetchConversation, counted in pendingRequests,
                    // which queues the messages when the conversation arrives.
                    for (int i = 0; i < followersSelected.size(); i++) {
                        if (followersSelected.get(i).isSelected()) {
                            Participant participant = followersSelected.get(i);
                            Integer friendId = realmHelper4.findMatchingValue(loginData3.getUserId(), participant.getUserId());
                            if (friendId != null) {
                                for (int j = 0; j < messagesToForward.size(); j++) {
                                    queueForwardMessage(messagesToForward.get(j), participant.getUserId().toString(), friendId.toString(), "0", "", "", "");
                                }
                            } else {
                                pendingRequests++;
                                fetchConversation(participant.getUserId().toString(), "0");
                            }
                        }
                    }
                    // Each selected id is looked up in the non-archived list, and break stops at
                    // the first match for that id.
                    for (int k = 0; k < selectedIds.size(); k++) {
                        for (int j = 0; j < visibleConversations.size(); j++) {
                            String id = selectedIds.get(k);
                            if (id.equals(String.valueOf(visibleConversations.get(j).getConversationId()))) {
                                Integer chatId = visibleConversations.get(j).getConversationId();
                                if (chatId != null) {
                                    for (int i = 0; i < messagesToForward.size(); i++) {
                                        // The target is the other side: when the current user is
                                        // the conversation's userId the friendId field is used,
                                        // otherwise the userId.
                                        String friendId = (loginData3.getUserId().toString().equals(visibleConversations.get(j).getUserId().toString())) ? visibleConversations.get(j).getFriendId() : visibleConversations.get(j).getUserId().toString();
                                        queueForwardMessage(messagesToForward.get(i), friendId, chatId.toString(), visibleConversations.get(j).getIsGroup(), visibleConversations.get(j).getConversationName(), visibleConversations.get(j).getConversationImage(), visibleConversations.get(j).getFriendId());
                                    }
                                } else {
                                    pendingRequests++;
                                    fetchConversation(visibleConversations.get(j).getFriendId(), visibleConversations.get(j).getIsGroup());
                                }

                                break;
                            }
                        }
                    }
                    // Same matching against the archived list, so ids picked from the starred
                    // section are served too.
                    for (int k = 0; k < selectedIds.size(); k++) {
                        for (int j = 0; j < filteredConversations.size(); j++) {
                            String id = selectedIds.get(k);
                            if (id.equals(String.valueOf(filteredConversations.get(j).getConversationId()))) {
                                Integer chatId = filteredConversations.get(j).getConversationId();
                                if (chatId != null) {
                                    for (int i = 0; i < messagesToForward.size(); i++) {
                                        String friendId = (loginData3.getUserId().toString().equals(filteredConversations.get(j).getUserId().toString())) ? filteredConversations.get(j).getFriendId() : filteredConversations.get(j).getUserId().toString();
                                        queueForwardMessage(messagesToForward.get(i), friendId, chatId.toString(), filteredConversations.get(j).getIsGroup(), filteredConversations.get(j).getConversationName(), filteredConversations.get(j).getConversationImage(), filteredConversations.get(j).getFriendId());
                                    }
                                } else {
                                    pendingRequests++;
                                    fetchConversation(filteredConversations.get(j).getFriendId(), filteredConversations.get(j).getIsGroup());
                                }

                                break;
                            }
                        }
                    }

                    // With fetches still pending the screen stays open and the last
                    // fetchConversation callback closes it. Example: two picked followers without
                    // conversations make the count 2; the first reply brings it to 1 and returns,
                    // the second reaches 0 and finishes.
                    if (pendingRequests != 0)
                        break;
                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            // Opens the pass code screen over this one with check 8, tagged fragment_passcode and
            // added to the back stack.
            case R.id.btnStarChat:
                DashboardActivity.forwardPending = true;
                PassCodeFragment passCodeFragment = new PassCodeFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("check", 8);
                passCodeFragment.setArguments(bundle);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.rootViewForwardTo, passCodeFragment, "fragment_passcode");
                transaction.addToBackStack(null);
                transaction.commit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be assigned before takeReplyInfo, which uses it throughout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forward_to);
        takeReplyInfo();
    }

    /**
     * Builds a new local message that copies the content of one source message and addresses it to
     * one target conversation. friendId and savedId identify the target; isGroup, participantName,
     * friendPic and participants come from the target conversation. Nothing is sent here: the
     * built message is passed to saveMessageToRealm.
     */
    private void queueForwardMessage(ConversationMessage2 conversationMessage, String friendId, String savedId, String isGroup, String participantName, String friendPic, String participants) {

        RealmChatMessage message = new RealmChatMessage();

        message.updateMediaType(conversationMessage.getMessage().getMediaType());
        message.setThumbnailUrl(conversationMessage.getMessage().getMediaThumbnail());
        message.updateIsTranslated(conversationMessage.getMessage().getIsTranslated());
        message.setFileName(conversationMessage.getMessage().getMediaDocumentName());
        message.setMessageType(conversationMessage.getMessage().getMessageType());
        message.setMediaUrl(conversationMessage.getMessage().getMedia());
        message.updatePreviewTitle(conversationMessage.getMessage().getLinkTitle());
        message.updatePreviewUrl(conversationMessage.getMessage().getLinkUrl());
        message.updateMediaSize(conversationMessage.getMessage().getMediaSize());
        message.setMediaDuration(conversationMessage.getMessage().getMediaDuration());
        message.updatePreviewImage(conversationMessage.getMessage().getLinkImage());
        message.updatePreviewDesc(conversationMessage.getMessage().getLinkDescription());
        message.updateUploadingStatus(conversationMessage.getUploadingStatus());
        message.updateLocationName(conversationMessage.getMessage().getLocationName());
        message.updateLatitude(conversationMessage.getMessage().getLatitude());
        message.updateLongitude(conversationMessage.getMessage().getLongitude());
        message.updateContact(conversationMessage.getMessage().getContact());
        message.setIsSend(conversationMessage.getIsSend());
        message.updateDescription(conversationMessage.getMessage().getCaption());
        message.updateReplyId(conversationMessage.getMessage().getReplyId());
        message.updateReplyMessage(conversationMessage.getMessage().getReplyMessage());
        message.updateMedia(conversationMessage.getMessage().getMedia());
        message.setMediaDuration(conversationMessage.getMessage().getMediaDuration());
        message.updateContact(conversationMessage.getMessage().getContactNumber());
        message.setFileName(conversationMessage.getMessage().getMediaDocumentName());
        message.updateReplyMediaType(conversationMessage.getMessage().getReplyMediaType());
        message.updateMediaSize(conversationMessage.getMessage().getMediaSize());
        message.setMediaWidth(conversationMessage.getMessage().getMediaWidth());
        message.updateMediaHeight(conversationMessage.getMessage().getMediaHeight());
        message.updateMediaDocumentType(conversationMessage.getMessage().getMediaExtension());
        message.updateStickerLink(conversationMessage.getMessage().getStickerLink());
        message.updateReplyMessageSendBy(conversationMessage.getMessage().getReplySenderId());
        message.updateReplyName(conversationMessage.getMessage().getReplyName());
        message.updateLocationAddress(conversationMessage.getMessage().getLocationAddress());
        message.updateFriendId(friendId);

        // Sender name and picture are always the current user's, whoever wrote the original.
        message.updateFullName(AppUtils.escapeText(loginData3.getFullName()));
        message.updateProfilePic(loginData3.getProfilePic());

        message.updateConversationId(savedId);
        // "0" when the original message was sent by the current user
        if (Integer.parseInt(conversationMessage.getMessage().getUserId()) == loginData3.getUserId())
            message.updateIsForwarded("0");
        else
            message.updateIsForwarded("1");
        // The sender becomes the current user, and the read, delivery and deletion lists start
        // empty for the new copy.
        message.updateUserId(loginData3.getUserId().toString());
        message.updateReadBy("");
        message.updateDeliveredTo("");
        message.updateReadBy("");
        message.updateDeliveredTo("");
        message.updateDeletedBy("");
        message.updateIncludedUsers(participants);
        message.updateUserId(loginData3.getUserId().toString());
        message.updateConversationName(participantName);
        message.updateConversationImage(friendPic);
        // The temp id joins the current time in whole seconds with the source message id, e.g.
        // 1234567 ms and message 42 give 1234_42.
        message.updateTempId(Long.valueOf(System.currentTimeMillis() / 1000).toString() + "_" + conversationMessage.getMessageId());
        message.updateCreatedAt(AppUtils.getCurrentUtcTimestamp());
        message.updateMessageTime(message.fetchCreatedAt());
        // The isSend value copied above is overwritten with -1. The local media path starts empty,
        // and both transfer statuses below start as NONE.
        message.setIsSend("-1");
        message.updateMediaLocal("");
        message.updateIsGroup(isGroup);
        message.updateAction("0");
        // Text and translation are decoded and then escaped again before being stored.
        String message1 = AppUtils.decodeString(conversationMessage.getMessage().getMessage());
        String translation = AppUtils.decodeString(conversationMessage.getMessage().getTrMessage());
        message1 = AppUtils.escapeText(message1);
        translation = AppUtils.escapeText(translation);
        message.setMessage(message1);
        // The translated text is copied only for messages already marked as translated.
        if (conversationMessage.getMessage().getIsTranslated().equals("1")) {
            message.updateTrMessage(translation);
        }
        message.setMessage(message1);
        message.setDownloadStatus("NONE");
        message.setUploadStatus("NONE");
        message.updateChatLanguage(chatLanguage);

        final RealmChatMessage conversationMessage1 = message;

        // The save is posted to the main looper instead of running inline. When this runs on the
        // main thread, as from onClick, the save happens after the current handler returns, which
        // can be after finish has been called.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                saveMessageToRealm(conversationMessage1, loginData3.getUserId(), "", ForwardToActivity.this);
            }
        };
        mainHandler.post(myRunnable);
    }

    /**
     * Asks the server for the conversation between the current user and userId, with its first 100
     * messages. On a 200 reply it either queues every forward message into that conversation or,
     * in share mode with clickCount 1, returns it to the caller. Both callbacks decrement
     * pendingRequests, so forward-mode callers increment it first, as onClick does.
     */
    public void fetchConversation(String userId, final String isGroup) {
        final Integer id = loginData3.getUserId();
        // appLanguage is split on commas, and only a value with exactly two parts replaces the
        // default: fr,x gives fr, while fr alone keeps AppUtils.languageCode.
        String languageCode[] = loginData3.getAppLanguage().split(",");
        String language = AppUtils.languageCode;
        if (languageCode.length == 2) {
            language = languageCode[0];
        }
        Map<String, String> map = new HashMap<>();
        map.put("user_id", id.toString());
        map.put("friend_id", userId);
        map.put("is_group", isGroup);
        map.put("limit", "100");
        map.put("offset", "0");
        map.put("language", language);
        // Shows the loader and blocks touches until a callback below clears both.
        initialize();
        AppUtils.disableUserInteraction(ForwardToActivity.this);
        // AppUtils.cachedValue holds the stored access token for the call, and each 200 reply
        // replaces it and the stored copy with the token it returns.
        AppUtils.cachedValue = loginData3.getAccessToken();
        ApiClient.getLoggingApiService().getChatConversation(map).enqueue(new Callback<ConversationResponse>() {
            @Override
            public void onResponse(Call<ConversationResponse> call, Response<ConversationResponse> response) {
                clearCurrentActivity();
                pendingRequests--;
                AppUtils.enableUserInteraction(ForwardToActivity.this);
                if (response.code() == 200) {
                    AppUtils.cachedValue = response.body().getData().getAccessToken();
                    realmHelper4.updateConversationById(loginData3.getUserId(), response.body().getData().getAccessToken());
                    // The other party is looked up locally: if the current user is the
                    // conversation's userId the friendId side is used, otherwise the userId side.
                    // Its details, the conversation id and the original shared payload go back on
                    // the launching intent, with is_group always 0.
                    if (checkMode.equals(getString(R.string.share_with)) && clickCount == 1) {
                        ConversationSummary conversationSummary = response.body().getData().getConversationInfo();
                        UserAccount userAccount = new UserAccount();
                        if (loginData3.getUserId().toString().equals(conversationSummary.getUserId().toString())) {
                            userAccount = realmHelper4.getUserById(conversationSummary.getFriendId());
                        } else {
                            userAccount = realmHelper4.getUserById(conversationSummary.getUserId().toString());
                        }
                        Intent intent = getIntent();
                        intent.putExtra("conversation_id", conversationSummary.getConversationId());
                        intent.putExtra("username", userAccount.getUserName());
                        intent.putExtra("profile_pic", userAccount.getProfilePic());
                        intent.putExtra("friend_id", String.valueOf(userAccount.getUserId()));
                        intent.putExtra("is_group", "0");
                        intent.putExtra("check", "");
                        intent.putExtra("ispush", false);
                        intent.putExtra("chat_language", userAccount.getChatLanguage());
                        intent.putExtra("last_seen", userAccount.getLastSeen());
                        intent.putExtra("isArchive", false);
                        intent.putExtra("action", intentAction);
                        intent.putExtra("type", intentType);
                        intent.putExtra("shared_text", sharedText);
                        intent.putExtra("shared_media", sharedMedia);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        // Queues every forward message into the conversation the reply returned,
                        // using its id and its group flag, name, image and friend list.
                        for (int j = 0; j < messagesToForward.size(); j++) {
                            queueForwardMessage(messagesToForward.get(j), userId, response.body().getData().getConversationId().toString(),
                                    response.body().getData().getConversationInfo().getIsGroup(),
                                    response.body().getData().getConversationInfo().getConversationName(),
                                    response.body().getData().getConversationInfo().getConversationImage(),
                                    response.body().getData().getConversationInfo().getFriendId());
                        }
                    }
                } else {
                    AppUtils.handleErrorResponse(response.errorBody(), ForwardToActivity.this);
                }
                // In forward mode the screen closes once the count reaches zero, whether this
                // reply succeeded or not; in share mode only the clickCount 1 path above closes
                // it.
                if (!checkMode.equals(getString(R.string.share_with))) {
                    if (pendingRequests != 0)
                        return;
                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ConversationResponse> call, Throwable t) {
                // A failed fetch queues nothing but still counts down, and closes the screen with
                // RESULT_OK when it was the last outstanding one, in either mode.
                clearCurrentActivity();
                pendingRequests--;
                AppUtils.enableUserInteraction(ForwardToActivity.this);
                if (pendingRequests != 0)
                    return;
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Hides the loader that initialize showed.
     */
    private void clearCurrentActivity() {
        binding.loaderView.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Non-empty text filters the adapter by its lower-case form; clearing the field passes the
        // empty string.
        if (binding.etSearch.getText().length() != 0) {
            forwardAdapter.filter(binding.etSearch.getText().toString().toLowerCase(Locale.getDefault()));
        } else if (s.toString().equals("")) {
            forwardAdapter.filter(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Requests a page of followers. Each page is appended to followersList, and this page's
     * followers are added to followersSelected.
     */
    public void loadFollowers(final int limit, final int offset) {

        final Integer userId = loginData3.getUserId();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId.toString());
        map.put("language", AppUtils.languageCode);
        map.put("limit", String.valueOf(limit));
        map.put("offset", String.valueOf(offset));
        // Unlike fetchConversation, no interaction lock is taken here, though both callbacks
        // re-enable interaction.
        AppUtils.cachedValue = loginData3.getAccessToken();
        initialize();
        ApiClient.getLoggingApiService().getFollowersList(map).enqueue(new Callback<FollowersResponse>() {
            @Override
            public void onResponse(Call<FollowersResponse> call, Response<FollowersResponse> response) {
                clearCurrentActivity();
                AppUtils.enableUserInteraction(ForwardToActivity.this);
                if (response.code() == 200) {
                    AppUtils.cachedValue = response.body().getData().getAccessToken();
                    realmHelper4.updateConversationById(loginData3.getUserId(), response.body().getData().getAccessToken());
                    List<UserAccount> userAccounts = new ArrayList<>();
                    // followersSelected is replaced by a copy before this page is added, so a list
                    // object handed out earlier, such as the one given to the adapter, is not
                    // changed by this page.
                    followersSelected = new ArrayList<>(followersSelected);
                    List<Participant> participants = response.body().getData().getFollowers();

                    // An empty page ends paging; a non-empty one lets the scroll listener request
                    // again.
                    if (participants.size() > 0) {
                        hasMorePages = true;
                    } else {
                        hasMorePages = false;
                    }

                    // Only followers for which findMatchingValue gives null become direct targets
                    // and UserAccount records, while followersList below still takes the whole
                    // page.
                    for (int i = 0; i < participants.size(); i++) {
                        Integer friendId = realmHelper4.findMatchingValue(userId, participants.get(i).getUserId());
                        if (friendId == null) {
                            followersSelected.add(participants.get(i));
                            Participant participant = participants.get(i);
                            UserAccount userAccount = new UserAccount();
                            userAccount.setUserId(participant.getUserId());
                            userAccount.setFullName(participant.getFullName());
                            userAccount.setProfilePic(participant.getProfilePic());
                            userAccount.setChatLanguage(participant.getChatLanguage());
                            userAccount.setEmail(participant.getEmail());
                            userAccount.setGender(participant.getGender());
                            userAccount.setLastSeen(participant.getLastSeen());
                            userAccount.setStatus(participant.getStatus());
                            userAccount.setIsOnline(participant.getIsOnline());
                            userAccount.setUserName(participant.getUsername());
                            userAccounts.add(userAccount);
                        }
                    }

                    followersList.addAll(participants);
                    // The adapter gets the full accumulated list, not just this page.
                    forwardAdapter.setFriends(followersList);
                    for (int j = 0; j < userAccounts.size(); j++) {
                        UserAccount userAccount = userAccounts.get(j);
                        // saveUserInfo runs only for accounts whose key is neither null nor empty.
                        if (userAccount.getKey() != null && !userAccount.getKey().equals(""))
                            realmHelper4.saveUserInfo(userAccount.getUserId(), userAccount.getKey());
                    }
                    realmHelper4.saveUsers(userAccounts);
                    realmHelper4.deleteAllSecondaryRecords();
                    realmHelper4.saveConversationsList(response.body().getData().getFollowers());
                } else {
                    AppUtils.handleErrorResponse(response.errorBody(), ForwardToActivity.this);
                }
            }

            @Override
            public void onFailure(Call<FollowersResponse> call, Throwable t) {
                // After a failure, or a non-200 reply, hasMorePages stays false, so scrolling asks
                // for no further pages.
                clearCurrentActivity();
                AppUtils.enableUserInteraction(ForwardToActivity.this);
            }
        });
    }

    /**
     * Shows the loader playing loader.json; a repeat count of -1 keeps it looping until
     * clearCurrentActivity hides the view.
     */
    private void initialize() {
        binding.loaderView.setVisibility(View.VISIBLE);
        binding.loaderView.setAnimation("loader.json");
        binding.loaderView.setRepeatCount(-1);
        binding.loaderView.playAnimation();
    }

    /**
     * Replaces both selection lists with copies of the given ones. The forward button is enabled
     * when at least one conversation id is picked or at least one follower has isSelected set;
     * otherwise it is greyed and disabled.
     */
    public void setSelectedItems(List<Participant> followersList, List<String> selectedFriendsList) {
        followersSelected = new ArrayList<>();
        followersSelected.addAll(followersList);
        selectedIds = new ArrayList<>();
        selectedIds.addAll(selectedFriendsList);
        Boolean enableForward = false;
        if (selectedFriendsList.size() > 0) {
            enableForward = true;
        }
        if (!enableForward) {
            for (int i = 0; i < followersList.size(); i++) {
                Participant participant = followersList.get(i);
                if (participant.isSelected()) {
                    enableForward = true;
                    break;
                }
            }
        }

        if (enableForward) {
            binding.btnForward.setTextColor(getResources().getColor(R.color.colorLightRed));
            binding.btnForward.setEnabled(true);
        } else {
            binding.btnForward.setTextColor(getResources().getColor(R.color.colorHintText));
            binding.btnForward.setEnabled(false);
        }
    }

    /**
     * With true, hides the starred-chat button and gives the filtered archived conversations to
     * the adapter; false does nothing.
     */
    public void resetList(boolean isReset) {
        if (isReset) {
            binding.btnStarChat.setVisibility(View.GONE);
            forwardAdapter.setStarred(filteredConversations);
        }
    }

    /**
     * Keeps the selectedNames label in step with one check change and shows or hides the panel
     * with it. A check appends the decoded name after a comma and a space, or starts the label
     * when it is empty.
     */
    public void updateSelection(String friendName, boolean isChecked) {
        if (isChecked) {
            if (!selectedNames.toString().equals("")) {
                selectedNames.append(", ").append(AppUtils.decodeString(friendName));
            } else {
                selectedNames = new StringBuilder(AppUtils.decodeString(friendName));
            }
        } else {


            // Example: A, B, C with B unchecked splits into A, space B and space C, drops index 1
            // and rejoins as A, C. updatedArray starts empty, so if no entry matches, the label
            // becomes empty. With several matches only the last is removed, since each removal
            // starts again from updatedValues.
            String updatedValues[] = selectedNames.toString().split(",");
            String updatedArray[] = {};
            for (int i = 0; i < updatedValues.length; i++) {

                if (updatedValues[i].trim().equals(friendName.trim())) {
                    updatedArray = ArrayUtils.remove(updatedValues, i);
                }
            }
            String joined = StringUtils.join(updatedArray, ",");
            selectedNames = new StringBuilder(joined);
        }
        // The cursor is moved to the end and the label scrolls sideways, so the newest name stays
        // in view.
        binding.tvUserList.setText(selectedNames);
        binding.tvUserList.setSelection(binding.tvUserList.getText().length());
        binding.tvUserList.setHorizontallyScrolling(true);
        binding.tvUserList.setMovementMethod(new ScrollingMovementMethod());
        // An empty label splits into a single empty string, which hides the panel with a
        // slide-down. Otherwise the panel shows, and it slides up only when exactly one name is
        // listed, that is on the first pick.
        String strArray[] = new String[1];
        if (selectedNames.toString().equals(",")) {
            strArray[0] = selectedNames.toString();
        } else {
            strArray = selectedNames.toString().split(",");
        }
        if (!strArray[0].equals("")) {
            binding.rlForwardUser.setVisibility(View.VISIBLE);
            if (strArray.length == 1) {
                Animation slide = AnimationUtils.loadAnimation(this, R.anim.bottom_up_fragment);
                binding.rlForwardUser.setAnimation(slide);
            }
        } else {
            Animation slide = AnimationUtils.loadAnimation(this, R.anim.bottom_down_fragment);
            binding.rlForwardUser.setAnimation(slide);
            binding.rlForwardUser.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Raises MyApplication.isConnected when the screen was opened with the MAIN action and is
        // not being left by back, so onResume checks the pass code on return.
        if (!leavingForPasscode && intentAction != null && intentAction.equals("android.intent.action.MAIN"))
            MyApplication.isConnected = true;
    }

    /**
     * EventBus takes only a registered object with a subscriber. The pass code screen shown over
     * this one posts its NamedCount events (a wrong pin resets the dots), which it handles itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(com.weldatro.utils.data.NamedCount event) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the EventBus registration made in takeReplyInfo.
        EventBus.getDefault().unregister(this);
    }
}
