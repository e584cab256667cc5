package com.weldatro.view.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.chat.ui.ChatFragment;
import app.chat.ui.ChatsFragment;
import app.chat.ui.MallFragment;
import app.chat.ui.NotificationFragment;
import app.chat.ui.ProfileFragment;
import app.chat.ui.SearchTabsFragment;
import app.chat.ui.StarSubscriptionFragment;
import app.common.ApiClient;
import app.ui.binding.BottomNavigationBinding;
import app.viewmodel.BabblerProfile;
import app.viewmodel.DashboardPresenter;
import app.viewmodel.PredictionResponse;
import app.viewmodel.StartupPresenter;

import com.sachinvarma.easypermission.EasyPermissionInit;
import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.Realm.RealmChatMessage;
import com.weldatro.Realm.UserAccount;
import com.weldatro.model.PasscodeSettings;
import com.weldatro.otpSMSReceiver.AlarmReceiver;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.BabblersLoadedEvent;
import com.weldatro.utils.ChatListChangedEvent;
import com.weldatro.utils.SessionManager;
import com.weldatro.utils.StringHolder;
import com.weldatro.utils.data.ChatMessageHolder;
import com.weldatro.utils.data.FlaggedText;
import com.weldatro.utils.data.ItemHolder;
import com.weldatro.utils.data.StringBox;
import com.weldatro.utils.data.ChatThread;
import com.weldatro.utils.data.TextHolder;
import com.weldatro.utils.data.TextValue;
import com.weldatro.utils.data.ModelHolder;
import com.weldatro.model.CallNotificationData;
import com.weldatro.model.UserDevice;
import com.weldatro.model.CallEndEvent;
import com.weldatro.model.ChatMessage2;
import com.weldatro.model.WalletBalance;
import com.google.android.material.navigation.NavigationBarView;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.socket.client.Socket;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen after login. It owns the live socket, hosts the five tabs (chats, search,
 * notifications, mall, profile) in containerDashboard, loads the recommendation lists and opens
 * the conversation a notification points at.
 */
public class DashboardActivity extends BaseActivity implements DashboardPresenter.DashboardView, StartupPresenter.StartupView {

    /**
     * The connected socket of the running dashboard (the application's channel, which other
     * screens hold too); null while no dashboard runs or after logout.
     */
    public static Socket socket;
    public static Socket sharedInstance;
    /**
     * The running dashboard, for the fragments and adapters that switch tabs through it.
     */
    public static DashboardActivity dashboardCallback, sharedActionHandler, timeHandler;
    /**
     * Set before an in-app navigation to another activity, so the next resume does not ask for
     * the passcode.
     */
    public static boolean forwardPending;
    public static boolean locationPickerActive;

    /**
     * These also serve as the menu item ids and order set in setupNavigation.
     */
    private static final int TAB_CHATS = 0, TAB_SEARCH = 1, TAB_NOTIFICATIONS = 2, TAB_MALL = 3, TAB_PROFILE = 4;
    /**
     * The list number used for the alarm extra, the alarm's request code and BabblersLoadedEvent.
     */
    private static final int NEAR_ME = 1, AROUND_WORLD = 2, MUTUAL = 3;

    private BottomNavigationBinding binding;
    private DashboardPresenter presenter;
    private StartupPresenter startupPresenter;
    private SessionManager sessionManager;
    /**
     * -1 matches no tab, so the first selection always builds its tab.
     */
    private int selectedTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard);
        sessionManager = SessionManager.getSessionManager();
        presenter = new DashboardPresenter(this);
        startupPresenter = new StartupPresenter(this);
        binding.setViewModel(presenter);
        // All three names point to this instance, and onDestroy clears them together.
        dashboardCallback = this;
        sharedActionHandler = this;
        timeHandler = this;
        ((MyApplication) getApplication()).setCurrentActivity(this);

        initSocket();
        EventBus.getDefault().register(this);
        setupNavigation();

        presenter.fetchStores();
        // A null or empty public key is not sent.
        String publicKey = realmDataStore.getStoredCredentials()[0];
        if (publicKey != null && !publicKey.equals(""))
            presenter.updatePublicKey(publicKey);

        Bundle extras = getIntent().getExtras();
        // The update screen opens on top, and the dashboard still handles the rest of the intent
        // below.
        if (extras != null && extras.getString("pojo_version_update") != null) {
            Intent intent = new Intent(this, UpdateAppActivity.class);
            intent.putExtra("pojo_version_update", extras.getString("pojo_version_update"));
            startActivity(intent);
        }
        handleIntent(getIntent());
    }

    /**
     * A chat picked on the new-chat screen, or asked for from a call's contact info (result -3),
     * both started by the chat list, opens over the tabs; the result carries the chat screen's
     * arguments. The permission screen (EasyPermissionInit)
     * answers the activity under request code 100; the fragments shown asked for it, so they get
     * the answer. The share-with screen answers with result -5 (shareToChats). Any other result
     * goes to the screen on top, as SplashActivity hands on its results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EasyPermissionInit.INTENT_CODE) {
            for (Fragment f : getSupportFragmentManager().getFragments())
                f.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // Matched on the result code alone, and before the top fragment is called, so that
        // fragment never sees the share answer.
        if (resultCode == -5 && data != null) {
            shareToChats(data);
            return;
        }
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.containerDashboard);
        if (top != null)
            top.onActivityResult(requestCode, resultCode, data);
        // && binds tighter than ||, so a chat opens only for request 200 with RESULT_OK or -3 and
        // a conversation_id extra. Either way, the top fragment has already had the result.
        if (requestCode != 200 || resultCode != RESULT_OK && resultCode != -3 || data == null || !data.hasExtra("conversation_id"))
            return;
        Fragment fragment = new ChatFragment();
        fragment.setArguments(data.getExtras());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.exit, R.anim.exit, R.anim.slide_out_right);
        transaction.add(R.id.containerDashboard, fragment, "fragment_one_to_one");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls see this intent instead of the launch one.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * The fragments ask for permissions through the activity (PermissionHelper), so the answer
     * goes on to them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : getSupportFragmentManager().getFragments())
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * A push opens its conversation over the chat list, and a share launch goes on to the
     * share-with screen, which answers with the chats picked.
     */
    private void handleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null)
            return;
        // A push wins over a share extra in the same intent.
        if (extras.getBoolean("ispush")) {
            selectTab(TAB_CHATS, null);
            openPushedConversation(extras.getString("body"), extras.getBoolean("isArchive"));
            return;
        }
        String action = extras.getString("action");
        // A plain launch (ACTION_MAIN), or no action at all, is not a share.
        if (action != null && !action.equals(Intent.ACTION_MAIN)) {
            Intent share = new Intent(this, ForwardToActivity.class);
            share.putExtra("check", getString(R.string.share_with));
            share.putExtra("action", action);
            share.putExtra("type", extras.getString("type"));
            share.putExtra("shared_text", extras.getString("shared_text"));
            Uri mediaUri = extras.getParcelable("media_uri");
            ArrayList<Uri> imageUris = extras.getParcelableArrayList("image_uris");
            // Several images travel as a JSON list of strings and one uri as a plain string;
            // shareToChats tells them apart by the leading "[".
            if (imageUris != null && imageUris.size() > 0) {
                ArrayList<String> uris = new ArrayList<>();
                for (Uri uri : imageUris)
                    uris.add(uri.toString());
                share.putExtra("shared_media", new Gson().toJson(uris));
            } else if (mediaUri != null) {
                share.putExtra("shared_media", mediaUri.toString());
            }
            // Set so that leaving for the share screen does not arm the passcode lock in onPause.
            forwardPending = true;
            // The answer is recognized in onActivityResult by result -5, not by this request code.
            startActivityForResult(share, 300);
        }
    }

    /**
     * The share-with screen answers with result -5, the conversation ids picked (selected_list)
     * and its babblers (follower_list, the picked ones selected): the shared text and the shared
     * files (one uri, or a JSON list of uris) are sent into each chat, a babbler's chat first
     * asked of the server (chat/getConversation).
     */
    private void shareToChats(Intent data) {
        List<String> ids = new Gson().fromJson(data.getStringExtra("selected_list"), new com.google.gson.reflect.TypeToken<List<String>>() {
        }.getType());
        String me = String.valueOf(realmDataStore.getCurrentUserData().getUserId());
        String text = data.getStringExtra("shared_text");
        String media = data.getStringExtra("shared_media");
        List<String> uris = new ArrayList<>();
        if (media != null && media.startsWith("["))
            uris = new Gson().fromJson(media, new com.google.gson.reflect.TypeToken<List<String>>() {
            }.getType());
        else if (media != null && !media.equals(""))
            uris.add(media);
        String type = data.getStringExtra("type");
        // All files of one share get the same kind: "image/png" gives "0" and "video/mp4" gives
        // "2". "application/pdf", or no type at all, gives "3".
        String mediaType = type == null ? "3" : type.startsWith("image") ? "0" : type.startsWith("video") ? "2" : "3";
        for (String id : ids) {
            com.weldatro.Realm.Conversation stored = realmDataStore.findConversation(Integer.parseInt(id));
            com.weldatro.model.Conversation conversation = new com.weldatro.model.Conversation();
            conversation.setConversationId(stored.getConversationId());
            conversation.setIsGroup(stored.getIsGroup());
            // The friend is the other party. For a group, or a chat this user started (its userId
            // is me), that is friendId; otherwise it is the chat's userId. Example: me 7, chat
            // userId 9 and friendId 7 give friend 9.
            conversation.setFriendId("1".equals(stored.getIsGroup()) || me.equals(String.valueOf(stored.getUserId()))
                    ? stored.getFriendId() : String.valueOf(stored.getUserId()));
            conversation.setConversationName(stored.getConversationName());
            conversation.setConversationImage(stored.getConversationImage());
            shareInto(conversation, text, uris, mediaType);
        }
        List<com.weldatro.model.Participant> babblers = new Gson().fromJson(data.getStringExtra("follower_list"),
                new com.google.gson.reflect.TypeToken<List<com.weldatro.model.Participant>>() {
                }.getType());
        String[] languages = realmDataStore.getCurrentUserData().getAppLanguage().split(",");
        for (com.weldatro.model.Participant babbler : babblers) {
            // Only the babblers ticked on the share screen get the share.
            if (!babbler.isSelected())
                continue;
            Map<String, String> map = new HashMap<>();
            map.put("user_id", me);
            map.put("friend_id", String.valueOf(babbler.getUserId()));
            map.put("is_group", "0");
            map.put("limit", "100");
            map.put("offset", "0");
            // Only a two-part setting such as "en,fr" picks its first part, "en". "en" alone, or
            // three parts, falls back to AppUtils.languageCode.
            map.put("language", languages.length == 2 ? languages[0] : AppUtils.languageCode);
            AppUtils.cachedValue = realmDataStore.getCurrentUserData().getAccessToken();
            // A final copy for the callback: uris is reassigned above, so the anonymous class
            // cannot capture it.
            final List<String> files = uris;
            ApiClient.getLoggingApiService().getConversationMessages(map).enqueue(new Callback<com.weldatro.model.ConversationResponse>() {
                @Override
                public void onResponse(Call<com.weldatro.model.ConversationResponse> call, Response<com.weldatro.model.ConversationResponse> response) {
                    // On any other code, or on a failure, nothing is sent into that babbler's
                    // chat.
                    if (response.code() != 200)
                        return;
                    // The chat's participants come with the public keys the send side encrypts for.
                    for (UserAccount participant : response.body().getData().getParticipants())
                        if (participant.getKey() != null && !participant.getKey().equals(""))
                            realmDataStore.saveUserInfo(participant.getUserId(), participant.getKey());
                    // Keys and users are saved before sending, since the send encrypts for these
                    // participants.
                    realmDataStore.saveUsers(response.body().getData().getParticipants());
                    com.weldatro.model.Conversation conversation = new com.weldatro.model.Conversation();
                    conversation.setConversationId(response.body().getData().getConversationId());
                    conversation.setIsGroup("0");
                    conversation.setFriendId(String.valueOf(babbler.getUserId()));
                    conversation.setConversationName(babbler.getFullName());
                    conversation.setConversationImage(babbler.getProfilePic());
                    shareInto(conversation, text, files, mediaType);
                }

                @Override
                public void onFailure(Call<com.weldatro.model.ConversationResponse> call, Throwable t) {
                }
            });
        }
    }

    private void shareInto(com.weldatro.model.Conversation conversation, String text, List<String> uris, String mediaType) {
        // Text goes first, then each file. Null or empty text sends nothing, and a uri that cannot
        // be copied to the cache is skipped.
        if (text != null && !text.equals(""))
            sendTextMessage(conversation, "", "", "", "", text, "0", "", "", "", "");
        for (String uri : uris) {
            java.io.File file = AppUtils.copyToCache(this, Uri.parse(uri), "shared");
            if (file != null)
                sendMediaFile(file, mediaType, "", "", conversation);
        }
    }

    private void openPushedConversation(String body, boolean isArchive) {
        if (body == null)
            return;
        Map<String, String> data = new Gson().fromJson(body, new com.google.gson.reflect.TypeToken<Map<String, String>>() {
        }.getType());
        // The caller has already shown the chat tab, so a body without conversation_id leaves just
        // that.
        if (data == null || data.get("conversation_id") == null)
            return;
        Bundle bundle = new Bundle();
        boolean isGroup = "1".equals(data.get("is_group"));
        // A group push names the group in friend_id; a one-to-one push names the chat by its
        // sender.
        bundle.putInt("conversation_id", Integer.parseInt(data.get("conversation_id")));
        bundle.putString("friend_id", isGroup ? data.get("friend_id") : data.get("sender_id"));
        bundle.putString("username", data.get("sender_name"));
        bundle.putString("profile_pic", "");
        bundle.putString("is_group", isGroup ? "1" : "0");
        bundle.putString("check", isGroup ? "select_group" : "");
        bundle.putBoolean("ispush", true);
        bundle.putBoolean("isArchive", isArchive);
        Fragment fragment = new ChatFragment();
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.exit, R.anim.exit, R.anim.slide_out_right);
        transaction.add(R.id.containerDashboard, fragment, "fragment_one_to_one");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Takes the application's socket channel, connects it and registers this user on it.
     */
    private void initSocket() {
        socket = ((MyApplication) getApplication()).getWebSocketChannel();
        sharedInstance = socket;
        if (socket == null)
            return;
        if (!socket.connected())
            socket.connect();
        // The user is registered now, and again on every later connect by the handler in
        // listenOnSocket.
        if (loginData != null && loginData.getUserId() != null)
            socket.emit("add_user", loginData.getUserId().toString());
        listenOnSocket();
    }

    private static final String[] SOCKET_EVENTS = {"message", "message_sent", "message_delivered", "message_read", "request_token",
            "user_balance", "start_call", "end_call", "cancel_call", "is_busy",
            "accept_call", "add_to_call", "switch_call", "switch_call_by_user", "decline_switch_call", "cancel_switch_call"};

    /**
     * Replies and pushes from the server, handed to the screens through EventBus.
     */
    private void listenOnSocket() {
        // socket.off(event) drops every listener for that event on the shared socket, not only
        // this activity's. It also keeps a second initSocket from onResume from stacking handlers.
        for (String event : SOCKET_EVENTS)
            socket.off(event);
        // Every new connection, whichever screen opened it, registers this user again.
        socket.off(io.socket.client.Socket.EVENT_CONNECT);
        socket.on(io.socket.client.Socket.EVENT_CONNECT, args -> {
            if (loginData != null && loginData.getUserId() != null)
                socket.emit("add_user", loginData.getUserId().toString());
        });
        // The handlers wrapped in runOnUiThread run on the main thread. The rest, including the
        // store write for user_balance, run on the socket's thread.
        socket.on("message", args -> runOnUiThread(() -> onSocketMessage(args)));
        socket.on("message_sent", args -> runOnUiThread(() -> onMessageSent((JSONObject) args[0])));
        socket.on("message_delivered", args -> runOnUiThread(() -> onReceipt((JSONObject) args[0], "0")));
        socket.on("message_read", args -> runOnUiThread(() -> {
            JSONObject receipt = (JSONObject) args[0];
            // The read event passes the reader's setting, or "1" when it is absent. onReceipt
            // treats "0" as delivered, so a read with "0" is stored as delivered only.
            onReceipt(receipt, receipt.optString("message_read_receipt", "1"));
        }));
        socket.on("request_token", args -> {
            JSONObject reply = (JSONObject) args[0];
            EventBus.getDefault().post(new StringBox(reply.optString("token")));
        });
        // A balance the server pushes (a gift, a reward) is stored, as a purchase's is, before it is shown.
        socket.on("user_balance", args -> {
            WalletBalance balance = new Gson().fromJson(args[0].toString(), WalletBalance.class);
            realmDataStore.updateProfile(balance.getTranslationBalance(), balance.getCoinBalance());
            EventBus.getDefault().post(new ItemHolder(balance));
        });
        socket.on("start_call", args -> runOnUiThread(() -> ring(args)));
        socket.on("end_call", args -> postCallEnd((JSONObject) args[0]));
        // A declined or cancelled ring takes that user out of the call.
        socket.on("cancel_call", args -> EventBus.getDefault().post(new StringHolder(((JSONObject) args[0]).optString("rejected_by"))));
        socket.on("is_busy", args -> {
            JSONObject call = (JSONObject) args[0];
            EventBus.getDefault().post(new FlaggedText("", true, call.optString("busy_user_id"), "", ""));
        });
        // The one who answered hands back the call as it now stands (its id, who accepted).
        socket.on("accept_call", args -> EventBus.getDefault().post(new ModelHolder(new Gson().fromJson(args[0].toString(), CallNotificationData.class))));
        // Someone added to the call this user is in shows there; added to none, this user rings.
        socket.on("add_to_call", args -> {
            JSONObject call = (JSONObject) args[0];
            // When this user is added to a different call while one is loaded, ring() answers
            // is_busy instead of opening the ringing screen.
            if (MyApplication.isLoaded && MyApplication.currentUserId.equals(call.optString("agora_call_id")))
                EventBus.getDefault().post(new TextHolder(call.optString("added_user_id")));
            else if (call.optString("added_user_id").equals(String.valueOf(loginData.getUserId())))
                runOnUiThread(() -> ring(args));
        });
        // Switching to video: asked (0), accepted (1), declined (2), withdrawn (3).
        String[] switchEvents = {"switch_call", "switch_call_by_user", "decline_switch_call", "cancel_switch_call"};
        for (int i = 0; i < switchEvents.length; i++) {
            // A copy per round, since the lambda cannot capture the loop counter. The array order
            // gives the state, so decline_switch_call posts "2".
            String state = String.valueOf(i);
            socket.on(switchEvents[i], args -> EventBus.getDefault().post(new TextValue(state)));
        }
    }

    /**
     * Opens the ringing screen for a call this user is asked into; in a call already, the caller
     * hears is_busy instead, as a pushed call is answered.
     */
    private void ring(Object[] args) {
        // Busy: the incoming call object gets busy_user_id and is echoed back with the
        // participants, or with "[]" when none came.
        if (MyApplication.isLoaded) {
            try {
                JSONObject call = (JSONObject) args[0];
                call.put("busy_user_id", String.valueOf(loginData.getUserId()));
                socket.emit("is_busy", call, args.length > 1 ? args[1].toString() : "[]");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }
        // Callers not known here are stored from the call's participants first, as a pushed call
        // loads them, so the call history can name them.
        List<UserAccount> participants = new Gson().fromJson(args.length > 1 ? args[1].toString() : "[]", new com.google.gson.reflect.TypeToken<List<UserAccount>>() {
        }.getType());
        List<UserAccount> unknown = new ArrayList<>();
        for (UserAccount participant : participants)
            if (realmDataStore.buildUserInfo(String.valueOf(participant.getUserId())).getUserId() == null)
                unknown.add(participant);
        realmDataStore.saveUsers(unknown);
        Intent intent = new Intent(this, IncomingCallActivity.class);
        intent.putExtra("pojoMessage", args[0].toString());
        intent.putExtra("intentParticipants", args.length > 1 ? args[1].toString() : "[]");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * A call this user started (the call screen joined its channel) rings the others.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChatThread call) {
        startCall(call.owner, call.entries);
    }

    private void startCall(CallNotificationData call, List<UserDevice> participants) {
        Gson gson = new Gson();
        try {
            // The participants go as a JSON string next to the call object.
            socket.emit("start_call", new JSONObject(gson.toJson(call)), gson.toJson(participants));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void postCallEnd(JSONObject call) {
        // Takes call_leave_by first, rejected_by when that key is absent, and "" when neither is
        // present. An empty call_leave_by still wins.
        String endedBy = call.optString("call_leave_by", call.optString("rejected_by"));
        EventBus.getDefault().post(new CallEndEvent(endedBy, false, call.optString("sender_id")));
    }

    /**
     * The server took a message this user sent: the copy stored under its local id (the tempId)
     * gets the server's message id and counts as sent.
     */
    private void onMessageSent(JSONObject sent) {
        // A missing tempId reads as "0" and is ignored.
        long localId = Long.parseLong(sent.optString("tempId", "0"));
        // Only the messages stored before sending carry their local id as tempId.
        if (localId <= 0 || localId > Integer.MAX_VALUE)
            return;
        // The range check above makes the cast to int lossless. Larger values, such as a
        // millisecond timestamp, are skipped because local ids are ints.
        realmDataStore.refreshMessageFromRealm(new RealmChatMessage(), (int) localId, sent.optInt("message_id"), "1", "", "", "",
                message -> EventBus.getDefault().post(new ChatListChangedEvent()));
    }

    /**
     * A receipt for a message this user sent: deliveredOrRead "0" marks it delivered to the
     * receipt's user, anything else read (the value is the reader's read-receipt setting). The
     * message's status list keeps when it came, which the message's info shows.
     */
    private void onReceipt(JSONObject receipt, String deliveredOrRead) {
        // true when deliveredOrRead is "0", that is, a delivery.
        realmDataStore.updateMessageRecipient(receipt.optString("message_id"), receipt.optString("user_id"), "0".equals(deliveredOrRead));
        realmDataStore.markUploaded(new String[]{receipt.optString("message_id")}, receipt.optString("user_id"),
                receipt.optString("conversation_id"), null, deliveredOrRead);
    }

    /**
     * A chat message from the socket: decrypted with this user's key, stored, acknowledged with
     * received_message, and handed to the chat list (which keeps its conversation) and the open
     * chat.
     */
    private void onSocketMessage(Object[] args) {
        ChatMessage2 message = new Gson().fromJson(args[0].toString(), ChatMessage2.class);
        JSONObject raw = (JSONObject) args[0];
        String me = String.valueOf(loginData.getUserId());
        // Index 1 of the stored credentials is the private key; onCreate reads the public one from
        // index 0.
        String privateKey = realmDataStore.getStoredCredentials()[1];
        try {
            JSONArray keys = new JSONArray(message.getKey() != null ? message.getKey() : "[]");
            // The list holds one entry per recipient; only this user's entry is used, and the
            // first match ends the loop. With no match or no private key, the message is stored as
            // it arrived. A failing decrypt skips the fields after it and keeps those already
            // done.
            for (int i = 0; i < keys.length(); i++) {
                JSONObject entry = keys.getJSONObject(i);
                if (me.equals(entry.optString("user_id")) && privateKey != null) {
                    if (message.getMessage() != null && !message.getMessage().equals(""))
                        message.setMessage(AppUtils.decryptMessage(message.getMessage(), message.getUserId(), entry.optString("key"), privateKey));
                    if (message.getTrMessage() != null && !message.getTrMessage().equals(""))
                        message.setTrMessage(AppUtils.decryptMessage(message.getTrMessage(), message.getUserId(), entry.optString("key"), privateKey));
                    // Photo, voice, video and document links come encrypted as well.
                    if (java.util.Arrays.asList("0", "1", "2", "3").contains(message.getMediaType())) {
                        if (message.getMedia() != null && !message.getMedia().equals(""))
                            message.setMedia(AppUtils.decryptMessage(message.getMedia(), message.getUserId(), entry.optString("key"), privateKey));
                        if (message.getMediaThumbnail() != null && !message.getMediaThumbnail().equals(""))
                            message.setMediaThumbnail(AppUtils.decryptMessage(message.getMediaThumbnail(), message.getUserId(), entry.optString("key"), privateKey));
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RealmChatMessage record = new RealmChatMessage();
        record.updateMessageId(raw.optString("message_id"));
        record.updateConversationId(message.getConversationId());
        record.updateUserId(message.getUserId());
        record.updateFullName(message.getFullName());
        record.updateFriendId(message.getFriendId());
        record.updateIsGroup(message.getIsGroup());
        record.setMessage(message.getMessage());
        record.updateMediaType(message.getMediaType());
        record.setMessageType(message.getMessageType());
        record.setMediaUrl(message.getMedia());
        record.setThumbnailUrl(message.getMediaThumbnail());
        record.updateIsTranslated(message.getIsTranslated());
        record.updateTrMessage(message.getTrMessage());
        record.updateTranslationType(message.getTranslationType());
        record.updateLanguage(message.getLanguage());
        record.updateTrLanguage(message.getTrLanguage());
        record.updateSourceTrLanguage(message.getSourceTrLanguage());
        record.updateTargetTrLanguage(message.getTargetTrLanguage());
        record.updateTranslatedBy(message.getTranslatedBy());
        record.setFileName(message.getMediaDocumentName());
        record.updateMediaDocumentType(message.getMediaDocumentType());
        record.setMediaDuration(message.getMediaDuration());
        record.setFileSize(message.getMediaSize());
        record.updateDescription(message.getCaption());
        record.updateLatitude(message.getLatitude());
        record.updateLongitude(message.getLongitude());
        record.updateLocationName(message.getLocationName());
        record.updateLocationAddress(message.getLocationAddress());
        record.updateContact(message.getContact());
        record.updateStickerName(message.getStickerName());
        record.updateStickerLink(message.getStickerLink());
        record.updateStickerPackId(message.getStickerPackId());
        record.updatePreviewUrl(message.getLinkUrl());
        record.updatePreviewTitle(message.getLinkTitle());
        record.updatePreviewDesc(message.getLinkDescription());
        record.updatePreviewImage(message.getLinkImage());
        record.updateIsForwarded(message.getIsForwarded());
        record.updateReplyId(message.getReplyId());
        record.updateStickerId(message.getStickerId());
        // message_id and created_at come from the raw JSON, and created_at falls back to the
        // parsed model's value. It is set before the next line, which falls back to it.
        record.updateCreatedAt(raw.optString("created_at", message.getCreatedAt()));
        record.updateMessageTime(message.getMessageTime() != null ? message.getMessageTime() : record.fetchCreatedAt());
        record.updateAction(message.getAction() != null ? message.getAction() : "0");
        // A group's change notice carries the group's state after it, which the group screens read.
        record.updateExitedBy(message.getExitedBy());
        record.updateSubAdmins(message.getSubAdmins());
        record.updateAdminId(message.getAdminId());
        record.updateActionDoneBy(message.getActionDoneBy());
        record.updateActionDoneOn(message.getActionDoneOn());
        record.updateIncludedUsers(message.getIncludedUsers());
        record.updateConversationName(message.getConversationName());
        record.updateConversationImage(message.getConversationImage());
        // Overrides the description set earlier: the caption when it is non-empty, otherwise the
        // message's description.
        record.updateDescription(message.getCaption() != null && !message.getCaption().equals("") ? message.getCaption() : message.getDescription());
        record.updateDeletedBy("");
        record.updateIsMessageDeleted(false);
        record.updateIsSend("1");
        // The message is stored first; received_message goes out only after the save.
        saveMessageToRealm(record, loginData.getUserId(), "", this);
        socket.emit("received_message", message.getUserId(), me, message.getConversationId(), raw.optString("message_id"), message.getIsGroup());
        List<UserAccount> participants = args.length > 1 ? new Gson().fromJson(args[1].toString(), new com.google.gson.reflect.TypeToken<List<UserAccount>>() {
        }.getType()) : new ArrayList<>();
        EventBus.getDefault().post(new ChatMessageHolder(record, participants, raw.optString("message_id"), false));
        EventBus.getDefault().post(new ChatListChangedEvent());
    }

    private void setupNavigation() {
        Menu menu = binding.bottomNavigation.getMenu();
        // Each item's id and order equal its TAB constant, so findItem(tab) and getItemId() map
        // straight back to it.
        menu.add(Menu.NONE, TAB_CHATS, TAB_CHATS, getString(R.string.chats)).setIcon(R.drawable.ic_message_unread);
        menu.add(Menu.NONE, TAB_SEARCH, TAB_SEARCH, getString(R.string.babblers)).setIcon(R.drawable.ic_search_gray);
        menu.add(Menu.NONE, TAB_NOTIFICATIONS, TAB_NOTIFICATIONS, getString(R.string.requests)).setIcon(R.drawable.ic_push_noti);
        menu.add(Menu.NONE, TAB_MALL, TAB_MALL, getString(R.string.mall)).setIcon(R.drawable.bg_money_store);
        menu.add(Menu.NONE, TAB_PROFILE, TAB_PROFILE, getString(R.string.profile)).setIcon(R.drawable.ic_profile_settings);
        binding.bottomNavigation.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_LABELED);
        binding.bottomNavigation.setOnItemSelectedListener(this::onTabSelected);
        // The chat tab is built at start directly, not through the listener.
        selectTab(TAB_CHATS, null);
    }

    private boolean onTabSelected(MenuItem item) {
        // Reselecting the shown tab does nothing, because selectTab sets selectedTab before
        // checking the item.
        if (item.getItemId() != selectedTab)
            showTab(item.getItemId(), null);
        return true;
    }

    private void selectTab(int tab, Bundle arguments) {
        showTab(tab, arguments);
        binding.bottomNavigation.getMenu().findItem(tab).setChecked(true);
    }

    /**
     * Replaces the tab content and clears whatever was opened over the previous tab.
     */
    private void showTab(int tab, Bundle arguments) {
        Fragment fragment;
        // A passed bundle is used as is and gets the tab's own keys added. For the chat tab,
        // ispush is always forced to false.
        Bundle bundle = arguments != null ? arguments : new Bundle();
        switch (tab) {
            case TAB_SEARCH:
                fragment = new SearchTabsFragment();
                break;
            case TAB_NOTIFICATIONS:
                fragment = new NotificationFragment();
                break;
            case TAB_MALL:
                fragment = new MallFragment();
                break;
            case TAB_PROFILE:
                fragment = new ProfileFragment();
                bundle.putString("check", "my_profile");
                bundle.putString("check_root_view", "");
                break;
            default:
                fragment = new ChatsFragment();
                bundle.putBoolean("ispush", false);
                bundle.putString("check", getString(R.string.chats));
                break;
        }
        fragment.setArguments(bundle);
        selectedTab = tab;
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Pops every back-stack entry, so a chat or plan opened over the old tab closes with the
        // switch. commitAllowingStateLoss keeps a switch made after onSaveInstanceState, such as
        // one from a push or a result, from throwing. Such a switch may be lost if the activity is
        // recreated.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.beginTransaction()
                .replace(R.id.frame_container, fragment, String.valueOf(tab))
                .commitAllowingStateLoss();
    }

    /**
     * Opens the mall tab; the flag opens its first store at once.
     */
    public void a(boolean openStore) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("check", openStore);
        selectTab(TAB_MALL, bundle);
    }

    public void onResult(boolean openStore) {
        a(openStore);
    }

    public void selectChatTab(boolean showSubscription) {
        if (showSubscription)
            showSubscriptions(true);
        else
            selectTab(TAB_CHATS, null);
    }

    /**
     * Opens the chat list with its subscription plan dialog.
     */
    public void showSubscriptions(boolean show) {
        Bundle bundle = new Bundle();
        // Without show, the chat list opens with no type, so no dialog appears.
        if (show)
            bundle.putString("type", getString(R.string.subscription));
        selectTab(TAB_CHATS, bundle);
    }

    public void toggleDrawer(boolean show) {
        binding.bottomNavigation.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the star-chat plans over the current tab.
     */
    public void openPremium() {
        StarSubscriptionFragment fragment = new StarSubscriptionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("check", getString(R.string.star_subscription));
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.containerDashboard, fragment, getString(R.string.star_subscription));
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Reloads the current tab once an overlay over it was closed.
     */
    public void refresh() {
        // Other tabs are left as they are.
        if (selectedTab == TAB_CHATS)
            showTab(TAB_CHATS, null);
    }

    /**
     * Stores a message fetched with the chat list (one that came while the app was offline) and,
     * when it is another user's and new, hands it to the chat list as a live one.
     */
    public void notifyDashboard(RealmChatMessage message, Integer userId, String streamType, DashboardActivity listener) {
        boolean added = saveMessageToRealm(message, userId, streamType, listener);
        // Example: the row holds message 120. A fetched message 118 that is already stored is not
        // posted, while 125 is. This user's own messages are never posted.
        if (!"1".equals(message.getIsMine()) && (added || isNewerThanRow(message)))
            EventBus.getDefault().post(new ChatMessageHolder(message, new ArrayList<>(), message.getMessageId(), false));
    }

    /**
     * A chat new to the device was stored with its newest message (so that one is not new to the
     * store), and the older ones handed on take its row: the newest takes the row back, being newer
     * than the row's message.
     */
    private boolean isNewerThanRow(RealmChatMessage message) {
        com.weldatro.Realm.Conversation row = realmDataStore.findConversation(Integer.parseInt(message.getConversationId()));
        try {
            // Ids are compared as numbers, not as text, so "100" beats "99" here; a string
            // comparison would reverse that. A missing row, a row without a message, or an id that
            // is not a number gives false.
            return row != null && row.getMessage() != null && Long.parseLong(message.getMessageId()) > Long.parseLong(row.getMessage().getMessageId());
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // Recommendation lists. The names are the ones the fragments call them by.

    /**
     * Loads the babblers near the user (list 1).
     */
    public void initialize() {
        loadPredictions(NEAR_ME);
    }

    /**
     * Loads the babblers around the world (list 2).
     */
    public void clearCurrentActivity() {
        loadPredictions(AROUND_WORLD);
    }

    /**
     * Loads the mutual babblers (list 3).
     */
    public void takeReplyInfo() {
        loadPredictions(MUTUAL);
    }

    private void loadPredictions(int which) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(loginData.getUserId()));
        params.put("language", AppUtils.languageCode);
        AppUtils.cachedValue = loginData.getAccessToken();
        // Any value other than 1 or 2 loads the mutual list.
        Call<PredictionResponse> call = which == NEAR_ME ? ApiClient.getBetaService().predictNear(params)
                : which == AROUND_WORLD ? ApiClient.getBetaService().predictWorld(params)
                : ApiClient.getBetaService().predictMutual(params);
        call.enqueue(new Callback<PredictionResponse>() {
            @Override
            public void onResponse(Call<PredictionResponse> call, Response<PredictionResponse> response) {
                if (response.code() != 200 || response.body() == null || response.body().getData() == null)
                    return;
                ArrayList<BabblerProfile> babblers = response.body().getData();
                long time = currentTimeOfDay();
                if (which == NEAR_ME) {
                    realmDataStore.saveConversations(babblers);
                    sessionManager.setIsNearMeHit(true);
                    sessionManager.setNearYouApiTime(time);
                } else if (which == AROUND_WORLD) {
                    realmDataStore.saveItems(babblers);
                    sessionManager.setIsAroundWorldHit(true);
                    sessionManager.setBabblersAroundWorldTime(time);
                } else {
                    realmDataStore.saveMessages(babblers);
                    sessionManager.setIsMutualHit(true);
                    sessionManager.setMutualUsersTime(time);
                }
                // Reached only after a 200 with data, so a failed load sets no flag and schedules
                // no alarm.
                scheduleRefresh(which);
                EventBus.getDefault().post(new BabblersLoadedEvent(babblers, which));
            }

            @Override
            public void onFailure(Call<PredictionResponse> call, Throwable t) {
            }
        });
    }

    /**
     * The fragments compare the stored time with the current time of day parsed from "hh:mm a".
     */
    private long currentTimeOfDay() {
        SimpleDateFormat format = new SimpleDateFormat("hh:mm a");
        try {
            // Formatting and then parsing keeps only hour, minute and AM/PM. For example, 3:45 PM
            // today becomes 15:45 on 1 January 1970 in the default zone, so the seconds and the
            // date drop out.
            return format.parse(format.format(Calendar.getInstance().getTime())).getTime();
        } catch (ParseException e) {
            return System.currentTimeMillis();
        }
    }

    /**
     * AlarmReceiver clears the list's fetched flag after an hour, so the next visit reloads it.
     */
    private void scheduleRefresh(int which) {
        Intent intent = new Intent(this, AlarmReceiver.class);
        intent.putExtra("WHICH_API_HIT", which);
        // The list number is the request code, so each list has its own PendingIntent. A repeat
        // load for the same list replaces its pending alarm and extras instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, which, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake the device, so the alarm fires at the first wake after the hour.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR, pendingIntent);
    }

    @Override
    public void showProgress() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isSubscribed is true only between onResume and onPause.
        MyApplication.isSubscribed = true;
        // A null or dropped socket is taken from the application again and its handlers are
        // registered once more.
        if (socket == null || !socket.connected())
            initSocket();
        PasscodeSettings passcodeSettings = realmDataStore.loadFirstProfile();
        // The lock is asked for when the app comes back from the background (armed in onPause),
        // not after an in-app navigation (forwardPending).
        if (MyApplication.isConnected && passcodeSettings != null && passcodeSettings.getWholeAppLocked() == 1
                && (passcodeSettings.getPasscodeEnabled() == 1 || passcodeSettings.getBiometricsEnabled() == 1))
            AppUtils.showPasscodeIfNeeded(passcodeSettings, this, getSupportFragmentManager(), R.id.containerDashboard);
        // Both flags are cleared after the check, so the lock shows once per return. The next
        // in-app navigation must set forwardPending again.
        MyApplication.isConnected = false;
        forwardPending = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.isSubscribed = false;
        // A pause for the share screen, or for any navigation that set forwardPending, does not
        // arm the lock.
        if (!forwardPending)
            MyApplication.isConnected = true;
    }

    @Override
    public void onBackPressed() {
        // Back closes an overlay first, then returns to the chat tab, and leaves the app only from
        // there.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else if (selectedTab != TAB_CHATS) {
            selectTab(TAB_CHATS, null);
        } else {
            finishAffinity();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Only the handlers are removed here. The socket stays connected for the application, and
        // the connect handler stays until the next initSocket replaces it.
        if (socket != null)
            for (String event : SOCKET_EVENTS)
                socket.off(event);
        // Cleared only while they still point to this instance, so a newer dashboard created
        // before this one is destroyed keeps its references.
        if (dashboardCallback == this) {
            dashboardCallback = null;
            sharedActionHandler = null;
            timeHandler = null;
        }
        super.onDestroy();
    }
}
