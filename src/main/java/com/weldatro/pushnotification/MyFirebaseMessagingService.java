/*
 * Receives push messages and turns them into notifications, stored chat state, call screens and
 * events. onMessageReceived(RemoteMessage) parses the payload into instance fields: sender,
 * conversation, message, action and message type, and the stored encryption key. Later steps read
 * these fields rather than parameters: the main-thread notification step, showNotification,
 * showIncomingCall, fetchConversationParticipants and the MessageFetchTask/MessageFetchCallback
 * pair. After the notification step a detail fetch starts, and its stored result comes back
 * through onMessageReceived(long, RealmChatMessage, String) to update unread counts; the push is
 * then dispatched on its message type. Each push overwrites these fields, so a later push changes
 * what an earlier push's asynchronous steps read.
 */
package com.weldatro.pushnotification;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.Realm.Conversation;
import com.weldatro.Realm.RealmChatMessage;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.Realm.UserAccount;
import com.weldatro.model.CallEndEvent;
import com.weldatro.model.CallInfo;
import com.weldatro.model.CallNotificationData;
import com.weldatro.model.ChatMessage2;
import com.weldatro.model.ConversationResponse;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.UserDeviceInfo;
import com.weldatro.model.UserDevice;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.ChatEventListener;
import com.weldatro.utils.ChatListChangedEvent;
import com.weldatro.utils.MessageEvent;
import com.weldatro.utils.SessionManager;
import com.weldatro.utils.StringHolder;
import com.weldatro.utils.data.BabbleRequestEvent;
import com.weldatro.utils.data.ChatMessageCallback;
import com.weldatro.utils.data.ChatMessageHolder;
import com.weldatro.utils.data.NamedCount;
import com.weldatro.utils.data.StringTriple;
import com.weldatro.utils.data.TextHolder;
import com.weldatro.utils.data.TextPayload;
import com.weldatro.utils.events.NewMessageEvent;
import com.weldatro.view.activity.DashboardActivity;
import com.weldatro.view.activity.IncomingCallActivity;
import com.weldatro.view.activity.UpdateAppActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.socket.client.Socket;

import io.realm.RealmList;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.ApiClient;
import app.viewmodel.StartupPresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFirebaseMessagingService extends FirebaseMessagingService implements ChatMessageCallback, ChatEventListener {

    /**
     * Socket used for emits. initSocket sets it, and so does the missed-call branch, from the
     * application's channel.
     */
    private Socket socketManager;
    /**
     * The store, the logged-in user and the session are loaded again at the start of every push.
     * fetchConversationParticipants reloads the user if it is still null.
     */
    RealmDataStore chatDataStore;
    PojoLoginData loginData;
    SessionManager sessionManager;
    /**
     * Raw data map of the most recent push. showNotification and showIncomingCall read it again,
     * so they always see the latest push.
     */
    Map<String, String> messageData;
    /**
     * Parsed push fields, also read by MessageFetchTask and MessageFetchCallback. A key absent
     * from the payload leaves an empty string.
     */
    String senderId = "", conversationId = "", messageId = "";
    private String isGroup = "", friendIds = "", receiverIds = "";
    String messageType = "", actionType = "";
    private String actionDoneOn = "", conversationImage = "", conversationName = "",
            callType = "", followerName = "", followerPic = "", followerUsername = "", requestId = "", mediaType = "";
    /**
     * Second entry of the stored credentials, passed as the last argument of every decryptMessage
     * call.
     */
    String encryptionKey = "";
    /**
     * These two lists run in parallel: entry i pairs a message id with the notification id used
     * for it, so a deletion push can update that notification. They only grow, and they last as
     * long as this service instance.
     */
    private ArrayList<String> notificationTags = new ArrayList<>();
    private ArrayList<Integer> notificationIds = new ArrayList<>();
    /**
     * Call id whose participants were already fetched once, so showIncomingCall asks the server at
     * most once per call id.
     */
    private String participantsFetchedCallId;

    @SuppressLint("StaticFieldLeak")
    private void fetchMessageDetails(String body, String title, boolean isDecodingRequired) {
        new MessageFetchTask(MyFirebaseMessagingService.this,
                body, isDecodingRequired, title).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onMessageReceived(long localId, RealmChatMessage chatMessage, String streamType) {
        // Narrowed to int for setId and refreshMessageFromRealm.
        int messageLocalId = (int) localId;
        chatMessage.setId(messageLocalId);
        if(streamType.equals("15")){
            // The server message id must be numeric, since it is parsed as an int for the refresh.
            // This service is passed as the callback, so onMessage follows.
            if(chatMessage.fetchMessageId() != null && !chatMessage.fetchMessageId().equals("")){
                chatDataStore.refreshMessageFromRealm(chatMessage, messageLocalId,
                        Integer.parseInt(chatMessage.fetchMessageId()), "1",
                        chatMessage.fetchCreatedAt(), chatMessage.fetchReadReceipt(),
                        chatMessage.fetchMessageReadReceipt(), this);
            }
            if (!MyApplication.isSubscribed) {
                int unreadMessageCount;
                // Removes the "NONE" marker from the comma list: "5,NONE,9" becomes "5,9".
                // ArrayUtils.removeElement removes only the first occurrence.
                if (chatMessage.fetchFriendId() != null && chatMessage.fetchFriendId().contains("NONE")) {
                    String friendIdsArray[] = chatMessage.fetchFriendId().split(",");
                    String remainingFriendIds = StringUtils.join(ArrayUtils.removeElement(friendIdsArray, "NONE"), ',');
                    chatMessage.updateFriendId(remainingFriendIds);
                }
                Conversation conversation = chatDataStore.findConversation(Integer.parseInt(chatMessage.fetchConversationId()));
                // Only action "0" messages count as unread; other actions leave the counters
                // unchanged.
                if (chatMessage.fetchAction().equals("0")) {
                    // With an open conversation recorded in the session, that conversation is not
                    // counted. With none recorded, every conversation is counted, and only that
                    // branch posts ChatListChangedEvent.
                    if (sessionManager.getConversationId() != null) {
                        if (!sessionManager.getConversationId().equals(chatMessage.fetchConversationId())) {
                            // A null or non-positive stored count starts from 0, so the written
                            // count is at least 1: stored 3 gives 4, stored null gives 1.
                            if (conversation.getUnreadCount() != null && conversation.getUnreadCount() > 0) {
                                unreadMessageCount = conversation.getUnreadCount();
                            } else {
                                unreadMessageCount = 0;
                            }
                            // The stored list is copied into a plain list. The message id is
                            // appended only if missing, so a repeated push keeps one entry even
                            // though the count still rises by one.
                            List<String> unreadMessages = new ArrayList<>();
                            if (conversation.getUnreadMessages() != null) {
                                RealmList<String> messageList = conversation.getUnreadMessages();
                                for (int i = 0; i < messageList.size(); i++) {
                                    unreadMessages.add(messageList.get(i));
                                }
                                if (!unreadMessages.contains(String.valueOf(chatMessage.fetchMessageId()))) {
                                    unreadMessages.add(String.valueOf(chatMessage.fetchMessageId()));
                                }
                            } else {
                                unreadMessages.add(String.valueOf(chatMessage.fetchMessageId()));
                            }
                            // Count and unread list are written together in one store call.
                            chatDataStore.updateConversationLabels(conversation.getConversationId(), (unreadMessageCount + 1), unreadMessages);
                        }
                    } else {
                        if (conversation.getUnreadCount() != null && conversation.getUnreadCount() > 0) {
                            unreadMessageCount = conversation.getUnreadCount();
                        } else {
                            unreadMessageCount = 0;
                        }
                        List<String> unreadMessages = new ArrayList<>();
                        if (conversation.getUnreadMessages() != null) {
                            RealmList<String> messageList = conversation.getUnreadMessages();
                            for (int i = 0; i < messageList.size(); i++) {
                                unreadMessages.add(messageList.get(i));
                            }
                            if (!unreadMessages.contains(String.valueOf(chatMessage.fetchMessageId()))) {
                                unreadMessages.add(String.valueOf(chatMessage.fetchMessageId()));
                            }
                        } else {
                            unreadMessages.add(String.valueOf(chatMessage.fetchMessageId()));
                        }
                        chatDataStore.updateConversationLabels(conversation.getConversationId(), unreadMessageCount + 1, unreadMessages);
                        // Tells the chat list to reload after the counters change.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ChatListChangedEvent());
                    }
                }

            }
        }
    }

    @Override
    public void onMessage(RealmChatMessage currentMessage) {
        // The receipt carries the service fields of the current push, not values from
        // currentMessage. A socket failure is logged and processing goes on.
        try {
            initSocket();
            socketManager.emit("received_message", senderId, String.valueOf(loginData.getUserId()),
                    conversationId, messageId, isGroup);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Conversation[] conversation = new Conversation[1];
        // The lookup runs before the check, so an existing conversation takes the update branch.
        conversation[0] = chatDataStore.findConversation(
                        Integer.parseInt(currentMessage.fetchConversationId()));
        if (conversation[0] != null) {
            // updateConversationMessage returns the refreshed conversation, which replaces the
            // reference; the user's read-receipt setting is passed through.
            conversation[0] = chatDataStore.updateConversationMessage(conversation[0].getConversationId(), currentMessage, loginData.getReadReceipt());
            // A null stored count counts as 0.
            int unreadMessageCount = conversation[0].getUnreadCount() != null ? conversation[0].getUnreadCount() : 0;
            RealmList<String> messageList = new RealmList<>();
            // Unread handling applies only to action "0". The id is appended to the stored unread
            // list if absent; a null list starts a new one holding just this id.
            if (currentMessage.fetchAction().equals("0")) {
                if (conversation[0].getUnreadMessages() != null) {
                    messageList = conversation[0].getUnreadMessages();
                    if (!messageList.contains(String.valueOf(currentMessage.fetchMessageId()))) {
                        messageList.add(String.valueOf(currentMessage.fetchMessageId()));
                    }
                } else {
                    messageList.add(String.valueOf(currentMessage.fetchMessageId()));
                }
                // Labels change only when the session records an open conversation that differs
                // from the push's conversationId field. With none recorded, the count is not
                // changed here.
                if (sessionManager.getConversationId() != null && !sessionManager.getConversationId().equals("")) {
                    if (!sessionManager.getConversationId().equals(conversationId)) {
                        conversation[0] = chatDataStore.updateConversationLabels(conversation[0].getConversationId(),
                                unreadMessageCount + 1, messageList);
                    }
                }
            }
        } else {
            // With no stored conversation, saveMessageToConversation creates one from the message,
            // and the same unread steps follow.
            conversation[0] = chatDataStore.saveMessageToConversation(Integer.parseInt(currentMessage.fetchConversationId()), currentMessage);
            int unreadMessageCount = conversation[0].getUnreadCount() != null ? conversation[0].getUnreadCount() : 0;
            RealmList<String> messageList = new RealmList<>();
            if (currentMessage.fetchAction().equals("0")) {
                if (conversation[0].getUnreadMessages() != null) {
                    messageList = conversation[0].getUnreadMessages();
                    if (!messageList.contains(String.valueOf(currentMessage.fetchMessageId()))) {
                        messageList.add(String.valueOf(currentMessage.fetchMessageId()));
                    }
                } else {
                    messageList.add(String.valueOf(currentMessage.fetchMessageId()));
                }
                if (sessionManager.getConversationId() != null && !sessionManager.getConversationId().equals("")) {
                    if (!sessionManager.getConversationId().equals(conversationId)) {
                        conversation[0] = chatDataStore.updateConversationLabels(conversation[0].getConversationId(),
                                unreadMessageCount + 1, messageList);
                    }
                }
            }
        }
        // Both branches end here: the conversation is saved and stamped with the message's
        // creation time and "NONE".
        chatDataStore.saveConversation(conversation[0]);
        chatDataStore.setConversationTexts(conversation[0].getConversationId(), currentMessage.fetchCreatedAt(), "NONE");

        // A type "29" push skips the StringTriple event, which carries the conversation id, the
        // text and the message id.
        if (!messageType.equals("29")) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new StringTriple(conversationId, currentMessage.fetchMessage(), currentMessage.fetchMessageId()));
        }
        // Moves the logged-in user's id to the end of the shared friendIds: "3,7,9" with user 7
        // becomes "3,9,7". An empty list becomes just "7".
        String friendIdsArray[] = friendIds.split(",");
        try {
            friendIds = StringUtils.join(ArrayUtils.removeElement(friendIdsArray, loginData.getUserId().toString()), ',');
        } catch (Exception e) {
            e.printStackTrace();
        }
        friendIds = friendIds.equals("") ? loginData.getUserId().toString() : friendIds + "," + loginData.getUserId().toString();

        List<UserAccount> connections = new ArrayList<>();

        // Loads the stored accounts for those ids, which go into the message event.
        connections.addAll(chatDataStore.getUsersByIds(friendIds));

        String finalMessageId1 = String.valueOf(currentMessage.fetchMessageId());
        // Message events go out only when MyApplication.isSubscribed is true.
        if (MyApplication.isSubscribed) {
            // For actions "12" and "13" the event is posted only when the logged-in user did the
            // action.
            if (currentMessage.fetchAction().equals("12") || currentMessage.fetchAction().equals("13")) {
                if (currentMessage.fetchActionDoneBy().equals(loginData.getUserId().toString())) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ChatMessageHolder(currentMessage, connections, finalMessageId1, false));
                }
            } else {
                // Other messages are posted only when findMessageById finds no row for the id;
                // otherwise the method returns without an event.
                if (chatDataStore.findMessageById(currentMessage.fetchMessageId()) != null) return;
                org.greenrobot.eventbus.EventBus.getDefault().post(new ChatMessageHolder(currentMessage, connections, finalMessageId1, false));
            }
        }
    }

    /**
     * Reports this user as busy to the call's participants. A device entry is built for each
     * receiver id plus the logged-in user, and "is_busy" is emitted with the call data as JSON.
     * initSocket runs first so that socketManager is set before the emit.
     */
    public void sendBusyStatus(CallNotificationData pojoMessage) {
        initSocket();
        Gson googleJson = new GsonBuilder().create();
        List<UserDeviceInfo> newConversationInfo = new ArrayList<>();
        // A null call or receiver list still sends the logged-in user's own entry.
        if (pojoMessage != null && pojoMessage.getReceiverId() != null) {
            for (String receiverId : pojoMessage.getReceiverId().split(",")) {
                newConversationInfo.add(chatDataStore.buildUserInfo(receiverId));
            }
        }
        newConversationInfo.add(chatDataStore.buildUserInfo(String.valueOf(loginData.getUserId())));
        String messageJson = googleJson.toJson(pojoMessage);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(messageJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String participants = googleJson.toJson(newConversationInfo);
        socketManager.emit("is_busy", jsonObject, participants);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // A one-element array, so the body can be changed after declaration and still be read
        // inside the main-thread Runnable.
        String[] finalMessageBody = {""};
        String title = "";
        String callId = "";
        String agoraCallId = "";
        String followerId = "";
        String publicKey = "";
        String senderName = "";
        sessionManager = SessionManager.getSessionManager();
        chatDataStore = RealmDataStore.getInstance();
        // Realm is initialised here when the application has not done it yet.
        if (MyApplication.realmInstance == null) {
            MyApplication.initRealmInstance();
        }
        PowerManager powerManager = (PowerManager) MyApplication.appContext.getSystemService(POWER_SERVICE);
        // With the screen off, a full wake lock turns the screen on and a partial lock keeps the
        // CPU running. Each is acquired with a 10000 ms timeout and released automatically when it
        // ends.
        if (!powerManager.isScreenOn()) {
            PowerManager.WakeLock wl = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "MyLock");
            wl.acquire(10000);
            PowerManager.WakeLock wl_cpu = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyCpuLock");
            wl_cpu.acquire(10000);
        }
        // Later steps call getUserId on this without a null check, so a logged-in user is required
        // from here on.
        loginData = chatDataStore.getCurrentUserData();
        SessionManager currentSession = SessionManager.getSessionManager();
        remoteMessage.toString();
        messageData = remoteMessage.getData();

        // A failure while reading the payload is logged and the values read so far are used.
        try {
            RealmDataStore dataStore = RealmDataStore.getInstance();
            String userKey[] = dataStore.getStoredCredentials();
            encryptionKey = userKey[1];
            // Each absent key becomes an empty string, so later equals checks on these fields have
            // a value to work on.
            senderId = messageData.containsKey("sender_id") ? messageData.get("sender_id").toString() : "";
            mediaType = messageData.containsKey("media_type") ? messageData.get("media_type").toString() : "";
            followerId = messageData.containsKey("follower_id") ? messageData.get("follower_id").toString() : "";
            senderName = messageData.containsKey("sender_name") ? messageData.get("sender_name").toString() : "";
            messageType = messageData.containsKey("type") ? messageData.get("type").toString() : "";
            // Type "22" opens the update screen when compareVersions ranks the pushed app_version
            // above the installed one. Processing then continues like any other push.
            if (messageType.equals("22")) {
                String appStoreLink = messageData.containsKey("app_link") ? messageData.get("app_link").toString() : "";
                String notificationMessage = messageData.containsKey("message") ? messageData.get("message").toString() : "";
                title = messageData.containsKey("title") ? messageData.get("title").toString() : "";
                String forceUpdate = messageData.containsKey("force_update") ? messageData.get("force_update").toString() : "";
                String receivedVersion = messageData.containsKey("app_version") ? messageData.get("app_version").toString() : "";
                // The installed version is read from the package manager.
                String currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                if (StartupPresenter.compareVersions(receivedVersion, currentVersion) > 0) {
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                    // service context.
                    startActivity(new Intent(getApplicationContext(), UpdateAppActivity.class)
                            .putExtra("app_link", appStoreLink).putExtra("force_update", forceUpdate)
                            .putExtra("title", title).putExtra("message", notificationMessage)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
            // friendId keeps the raw value. Only the shared friendIds has "NONE" removed: "4,NONE"
            // becomes "4".
            String friendId = messageData.containsKey("friend_id") ? messageData.get("friend_id").toString() : "";
            friendIds = friendId;
            if (friendId != null && friendId.contains("NONE")) {
                String friendIdsArray[] = friendIds.split(",");
                friendIds = StringUtils.join(ArrayUtils.removeElement(friendIdsArray, "NONE"), ',');
            }
            conversationId = messageData.containsKey("conversation_id") ? messageData.get("conversation_id").toString() : "";
            isGroup = messageData.containsKey("is_group") ? messageData.get("is_group").toString() : "";
            receiverIds = messageData.containsKey("receiver_id") ? messageData.get("receiver_id").toString() : "";
            publicKey = messageData.containsKey("public_key") ? messageData.get("public_key").toString() : "";
            callId = messageData.containsKey("call_id") ? messageData.get("call_id").toString() : "";
            agoraCallId = messageData.containsKey("agora_call_id") ? messageData.get("agora_call_id").toString() : "";
            if (messageData.containsKey("tempId")) {
                messageData.get("tempId").toString();
            }
            // Type "2" uses the app name as title and the push title as body. It clears
            // actionType, which lets the type switch further down run.
            if (messageType.equals("2")) {
                title = getString(R.string.app_name);
                finalMessageBody[0] = messageData.get("title").toString();
                actionType = "";
            } else {
                messageId = messageData.containsKey("message_id") ? messageData.get("message_id").toString() : "";
                actionType = messageData.containsKey("action") ? messageData.get("action").toString() : "";
                actionDoneOn = messageData.containsKey("action_done_on") ? messageData.get("action_done_on").toString() : "";
                // Regular messages take their body from "message". Action "10" and types "11" to
                // "14" instead read the follower fields and use the app name as title, with the
                // push title as body.
                if (!actionType.equals("10") && !messageType.equals("11") && !messageType.equals("12")
                        && !messageType.equals("13") && !messageType.equals("14")) {
                    finalMessageBody[0] = messageData.containsKey("message") ? messageData.get("message").toString() : "";
                    // When getCountById gives 1 for the conversation, the generic new-message
                    // title replaces the sender's title, and the main-thread step also blanks the
                    // body.
                    Integer canShowMessage = null;
                    if (conversationId != null && !conversationId.equals("")) {
                        canShowMessage = dataStore.getCountById(Integer.valueOf(conversationId));
                    }
                    if (canShowMessage != null && canShowMessage == 1) {
                        title = getString(R.string.new_message);
                    } else {
                        // Type "18" uses the gift title and puts the push title in the body.
                        if (messageType.equals("18")) {
                            title = getString(R.string.gift);
                            finalMessageBody[0] = messageData.get("title").toString();
                        } else {
                            title = messageData.get("title").toString();
                            finalMessageBody[0] = messageData.containsKey("message") ? messageData.get("message").toString() : "";
                        }
                    }
                } else {
                    followerId = messageData.containsKey("follower_id") ? messageData.get("follower_id").toString() : "";
                    followerName = messageData.containsKey("follower_name") ? messageData.get("follower_name").toString() : "";
                    followerPic = messageData.containsKey("follower_pic") ? messageData.get("follower_pic").toString() : "";
                    requestId = messageData.containsKey("request_id") ? messageData.get("request_id").toString() : "";
                    followerUsername = messageData.containsKey("follower_username") ? messageData.get("follower_username").toString() : "";
                    title = getString(R.string.app_name);
                    finalMessageBody[0] = messageData.get("title").toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Processing goes on only when receiver_id is empty or lists the logged-in user: with user
        // 7, "3,7" goes on and "3,9" returns here.
        boolean canProceed = false;
        try {
            if (receiverIds != null && !receiverIds.equals("")) {
                String receiverIdsArray[] = receiverIds.split(",");
                for (String id : receiverIdsArray) {
                    if (id.equals(loginData.getUserId().toString())) {
                        canProceed = true;
                        break;
                    }
                }
            }
            if (receiverIds == null || receiverIds.equals("")) {
                canProceed = true;
            }
            if (!canProceed) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String decryptedMessage;
        try {
            // Holds the payload's "key" entry, later passed to decryptMessage as its per-message
            // key argument.
            decryptedMessage = messageData.containsKey("key") ? messageData.get("key").toString() : "";
        } catch (Exception e) {
            e.printStackTrace();
            decryptedMessage = "";
        }
        // Types "16" and "17" skip everything below: no notification, no detail fetch and no type
        // handling.
        if (!messageType.equals("16") && !messageType.equals("17")) {
            // A push naming a follower stores that user, plus the public key when one is present,
            // before any notification refers to them.
            if (followerId != null && !followerId.equals("")) {
                if (publicKey != null && !publicKey.equals("")) {
                    chatDataStore.saveUserInfo(Integer.parseInt(followerId), publicKey);
                }
                List<UserAccount> newUsers = new ArrayList<>();
                UserAccount follower = new UserAccount();
                follower.setUserId(Integer.parseInt(followerId));
                follower.setUserName(followerUsername);
                follower.setFullName(followerName);
                follower.setProfilePic(followerPic);
                follower.setKey(publicKey);
                newUsers.add(follower);
                chatDataStore.saveUsers(newUsers);
            }
            boolean isNeedToRefreshData = false;
            // For action "10", the refresh flag is set only when the logged-in user is among the
            // comma-separated action_done_on ids.
            if (actionType != null && actionType.equals("10")) {
                try {
                    if (actionDoneOn != null && !actionDoneOn.equals("")) {
                        String actionDoneOnArray[] = actionDoneOn.split(",");
                        for (String id : actionDoneOnArray) {
                            if (id.equals(loginData.getUserId().toString())) {
                                isNeedToRefreshData = true;
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String finalDecryptedMessage = decryptedMessage;
            String finalTitle = title;
            boolean finalIsNeedToRefreshData = isNeedToRefreshData;
            // Only media type "6" messages with action "0" arrive encrypted in the body and need
            // decrypting before display, here or by the type's own branch below.
            if (mediaType.equals("6") && actionType.equals("0")) {
                finalMessageBody[0] = AppUtils.decryptMessage(finalMessageBody[0], String.valueOf(senderId), finalDecryptedMessage, encryptionKey);
            }
            // Notification and store work run on the main thread, and a worker thread waits for it
            // before reading the next push. Values passed in are copied into final locals because
            // the lambda needs effectively final variables.
            CountDownLatch mainThreadDone = new CountDownLatch(1);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                    // Without a message id, this step only releases the latch.
                    if (!TextUtils.isEmpty(messageId)) {
                        Conversation conversation = null;
                        // A missing or non-numeric conversation id is logged and handled as an
                        // unknown conversation.
                        try {
                            conversation = chatDataStore.findConversation(Integer.parseInt(conversationId));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (conversation != null) {
                            String newMessageBody;
                            Integer canShowMessage = null;
                            if (conversationId != null && !conversationId.equals("")) {
                                canShowMessage = chatDataStore.getCountById(Integer.valueOf(conversationId));
                            }
                            // The body is blank when getCountById gives 1, the deleted-message
                            // text for type "29", and otherwise the push body.
                            if (canShowMessage != null && canShowMessage == 1) {
                                newMessageBody = "";
                            } else if (messageType.equals("29")) {
                                newMessageBody = getResources().getString(R.string.this_message_was_deleted);
                            } else {
                                newMessageBody = finalMessageBody[0];
                            }
                            // With an open conversation recorded, a notification goes out for
                            // other conversations unless the action is listed. For action "10" it
                            // goes out when action_done_on equals the user's id exactly, so "5,7"
                            // does not match here even though it set the refresh flag above.
                            if (currentSession.getConversationId() != null && !currentSession.getConversationId().equals("")) {
                                if (!currentSession.getConversationId().equals(conversationId)
                                        && !actionType.equals("10")
                                        && !actionType.equals("9")
                                        && !actionType.equals("8")
                                        && !actionType.equals("7")
                                        && !actionType.equals("6")
                                        && !actionType.equals("11")
                                        && !actionType.equals("13")
                                        && !actionType.equals("12")
                                        && !actionType.equals("3")
                                        && !actionType.equals("4")
                                        && !actionType.equals("5")
                                        ||
                                        actionType.equals("10")
                                                && actionDoneOn.equals(loginData.getUserId().toString())) {
                                    showNotification(newMessageBody, finalTitle);
                                }
                            } else {
                                // With no open conversation, a notification goes out unless the
                                // sender is the user or the action is listed. Action "10" on this
                                // user notifies with the push body rather than the chosen body.
                                try {
                                    if (!senderId.equals(loginData.getUserId().toString())
                                            && !actionType.equals("10")
                                            && !actionType.equals("9")
                                            && !actionType.equals("8")
                                            && !actionType.equals("7")
                                            && !actionType.equals("6")
                                            && !actionType.equals("11")
                                            && !actionType.equals("13")
                                            && !actionType.equals("12")
                                            && !actionType.equals("3")
                                            && !actionType.equals("4")
                                            && !actionType.equals("5")) {
                                        showNotification(newMessageBody, finalTitle);
                                    } else {
                                        if (actionType.equals("10") && actionDoneOn.equals(loginData.getUserId().toString())) {
                                            showNotification(finalMessageBody[0], finalTitle);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // For a conversation not stored locally, a notification goes out only
                            // for action "10" on this user or for actions "0" and "1", always with
                            // the push body.
                            if (actionType.equals("10") && actionDoneOn.equals(loginData.getUserId().toString())) {
                                showNotification(finalMessageBody[0], finalTitle);
                            } else {
                                if (actionType.equals("0") || actionType.equals("1")) {
                                    showNotification(finalMessageBody[0], finalTitle);
                                }
                            }
                        }
                        // Type "29" acknowledges the deletion over the socket, marks the stored
                        // message deleted and stores that row in its conversation.
                        if (messageType.equals("29")) {
                            try {
                                String deletedMessageId = messageId;
                                String deletedConversationId = conversationId;
                                JSONObject messageJsonObject = new JSONObject();
                                messageJsonObject.put("user_id", loginData.getUserId());
                                messageJsonObject.put("message_id", deletedMessageId);
                                initSocket();
                                socketManager.emit("delete_message_ack", messageJsonObject);
                                RealmChatMessage realmChatMessage = chatDataStore.markMessageDeleted(deletedMessageId, false);
                                chatDataStore.saveMessageToConversation(Integer.parseInt(deletedConversationId), realmChatMessage);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Every push with a message id then fetches the full details. The false
                        // flag stops MessageFetchCallback from notifying again.
                        fetchMessageDetails(finalMessageBody[0], finalTitle, false);
                    }
                    } finally {
                        mainThreadDone.countDown();
                    }
                }
            });
            // Waits only off the main thread: on the main thread the posted Runnable cannot run
            // until this method returns, so waiting there would block forever.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                try {
                    mainThreadDone.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Type handling runs only for action "0", an empty action (which includes type "2") or
            // an action "10" refresh for this user. Every case returns except an incoming call
            // whose sender is not known locally.
            if (actionType.equals("0") || actionType.equals("") || finalIsNeedToRefreshData) {
                switch (messageType) {
                    case "1":
                        // Type "1" only makes sure the socket is connected; notification and
                        // storage were handled above.
                        initSocket();
                        return;
                    case "3": {
                        // For an incoming call, a push is dropped when notifications are disabled
                        // and shows the call screen when the sender is known. Otherwise break
                        // leads to the participant fetch after the switch.
                        if (androidx.core.app.NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled()) {
                            UserDeviceInfo userDeviceInfo = chatDataStore.buildUserInfo(senderId);
                            if (userDeviceInfo != null && userDeviceInfo.getUserId() != null) {
                                showIncomingCall(remoteMessage, finalTitle, callId);
                                return;
                            }
                            break;
                        }
                        return;
                    }
                    case "6": {
                        if (androidx.core.app.NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled()) {
                            UserDeviceInfo userDeviceInfo = chatDataStore.buildUserInfo(senderId);
                            // Type "6" also rejects a user id of -1 from buildUserInfo.
                            if (userDeviceInfo != null && userDeviceInfo.getUserId() != null && -1 != userDeviceInfo.getUserId()) {
                                showIncomingCall(remoteMessage, finalTitle, callId);
                                return;
                            }
                            break;
                        }
                        return;
                    }
                    case "4": {
                        // call_leave_by must be present. wasOnCall is true when it equals the
                        // sender as an int: "12" against sender "12" gives true.
                        String callEndedBy = messageData.get("call_leave_by").toString();
                        Boolean wasOnCall = false;
                        try {
                            if (Integer.parseInt(callEndedBy) == Integer.parseInt(senderId)) {
                                wasOnCall = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The CallEndEvent is posted only when MyApplication.isSubscribed is
                        // false.
                        if (!MyApplication.isSubscribed) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new CallEndEvent(callEndedBy, wasOnCall, senderId));
                        }
                        // isMissed defaults to "0". A missing key stops the reads, so the
                        // remaining fields keep their earlier values.
                        String isMissed = "0";
                        try {
                            isMissed = messageData.get("is_missed").toString();
                            conversationName = messageData.get("conversation_name").toString();
                            conversationImage = messageData.get("conversationImage").toString();
                            callType = messageData.get("call_type").toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        int currentUserId = loginData.getUserId();
                        String dateTime = AppUtils.getCurrentUtcTimestamp();
                        Gson googleJson = new Gson();
                        // A missed call from someone else becomes a call-log chat message from
                        // this user: media type "6", action "13" when call_type is "3" and "12"
                        // otherwise, and a tempId of the current time in seconds.
                        if (isMissed.equals("1") && currentUserId != Integer.parseInt(senderId)) {
                            ChatMessage2 chatMessage2 = new ChatMessage2();
                            chatMessage2.setUserId(String.valueOf(loginData.getUserId()));
                            chatMessage2.setFriendId(senderId);
                            chatMessage2.setFullName(loginData.getFullName());
                            chatMessage2.setProfilePic(loginData.getProfilePic());
                            chatMessage2.setConversationId(conversationId);
                            if (isGroup.equals("1")) {
                                chatMessage2.setConversationImage(conversationImage);
                                chatMessage2.setConversationName(conversationName);
                            }
                            chatMessage2.setMessageTime(dateTime);
                            chatMessage2.setIsTranslated("0");
                            chatMessage2.setActionDoneBy(String.valueOf(loginData.getUserId()));
                            chatMessage2.setActionDoneOn(senderId);
                            chatMessage2.setIsGroup(isGroup);
                            chatMessage2.setFullName(loginData.getFullName());
                            chatMessage2.setProfilePic(loginData.getProfilePic());
                            chatMessage2.setActionDoneOn(senderId);
                            if (isGroup.equals("1")) {
                                chatMessage2.setConversationImage(conversationImage);
                                chatMessage2.setConversationName(conversationName);
                            }
                            chatMessage2.setAction(callType.equals("3") ? "13" : "12");
                            chatMessage2.setMediaType("6");
                            chatMessage2.setMessage("");
                            chatMessage2.setTempId(Long.valueOf(System.currentTimeMillis() / 1000).toString());
                            List<UserDevice> connections = new ArrayList<>();
                            String finalIds = senderId + "," + String.valueOf(currentUserId);
                            // The participants are the sender and this user.
                            connections.addAll(chatDataStore.getConversationList(finalIds));
                            String participants = googleJson.toJson(connections);
                            String object = googleJson.toJson(chatMessage2);
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(object);
                                // The encrypted fields are removed from the JSON before it is
                                // sent.
                                jsonObject.remove("encryptedMessage");
                                jsonObject.remove("encryptedTranslatedMessage");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Sent over the application's socket only with a network connection,
                            // when MyApplication.isSubscribed is false, and for a call that is not
                            // a group call.
                            if (AppUtils.isNetworkConnected(MyFirebaseMessagingService.this) && !MyApplication.isSubscribed && !isGroup.equals("1")) {
                                socketManager = ((MyApplication) getApplicationContext()).getWebSocketChannel();
                                socketManager.emit("message", jsonObject, participants);
                            }
                            // A notification with the sender name follows only when
                            // MyApplication.isLoaded is false.
                            if (!MyApplication.isLoaded) {
                                showNotification(senderName, finalTitle);
                                return;
                            }
                        }
                        return;
                    }
                    // Nothing more is done for these types; "29" was handled in the main-thread
                    // step.
                    case "5":
                    case "33":
                    case "29":
                        return;
                    // Type "7" reads sender, friends and conversation from the push again and
                    // opens the call screen directly, with no notification checks. The friend ids
                    // are set as the sender and the push's sender as the receiver.
                    case "7": {
                        // These locals shadow the fields of the same names, which stay unchanged
                        // in this case.
                        String conversationName = "";
                        String conversationImage = "";
                        try {
                            messageData.get("title").toString();
                            friendIds = messageData.get("friend_id").toString();
                            senderId = messageData.get("sender_id").toString();
                            conversationId = messageData.get("conversation_id").toString();
                            conversationName = messageData.get("conversation_name").toString();
                            conversationImage = messageData.get("conversationImage").toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        List<UserDeviceInfo> newConversationInfo = new ArrayList<>();
                        String[] newUserIdsArray = friendIds.split(",");
                        for (String receiverId : newUserIdsArray) {
                            newConversationInfo.add(chatDataStore.buildUserInfo(receiverId));
                        }
                        newConversationInfo.add(chatDataStore.buildUserInfo(senderId));
                        Context context1 = getApplicationContext();
                        Intent intent = new Intent(context1, IncomingCallActivity.class);
                        CallNotificationData messageForCall = new CallNotificationData();
                        messageForCall.setSenderId(friendIds);
                        messageForCall.setSenderName(conversationName);
                        messageForCall.setIsGroup("0");
                        // The conversationId field, read from the push again just above.
                        messageForCall.setConversationId(this.conversationId);
                        messageForCall.setType("");
                        messageForCall.setCallType(messageType);
                        messageForCall.setReceiverId(senderId);
                        messageForCall.setConversationName(conversationName);
                        messageForCall.setConversationImage(conversationImage);
                        messageForCall.setConversationCreatedOn("");
                        messageForCall.setCreatedBy("");
                        messageForCall.setAgoraCallId(agoraCallId);
                        messageForCall.setCallId(callId);
                        Gson googleJson = new Gson();
                        String finalMessage = googleJson.toJson(messageForCall);
                        String finalIncomingCallParticipants = googleJson.toJson(newConversationInfo);
                        intent.putExtra("pojoMessage", finalMessage);
                        intent.putExtra("intentParticipants", finalIncomingCallParticipants);
                        // The numeric flags are added as given, together with
                        // FLAG_ACTIVITY_NEW_TASK, which a start from a service needs.
                        intent.addFlags(6815872);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        return;
                    }
                    case "8": {
                        // rejected_by is posted as a StringHolder when MyApplication.isSubscribed
                        // is false; a missing key posts an empty string.
                        String receivedBusyUser;
                        try {
                            receivedBusyUser = messageData.get("rejected_by").toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                            receivedBusyUser = "";
                        }
                        if (!MyApplication.isSubscribed) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new StringHolder(receivedBusyUser));
                        }
                        return;
                    }
                    // Types "11" and "13" also post a NamedCount "update_notification" with 0;
                    // "12" and "13" carry the follower fields read earlier.
                    case "11":
                        showNotification(finalMessageBody[0], finalTitle);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new NamedCount("update_notification", 0));
                        return;
                    case "12":
                        showNotification(finalMessageBody[0], finalTitle);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new BabbleRequestEvent(requestId, followerId, followerName, followerPic, followerUsername));
                        return;
                    case "13":
                        showNotification(finalMessageBody[0], finalTitle);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new TextPayload(requestId, followerId, followerName, followerPic, followerUsername, "13"));
                        org.greenrobot.eventbus.EventBus.getDefault().post(new NamedCount("update_notification", 0));
                        return;
                    case "14":
                        org.greenrobot.eventbus.EventBus.getDefault().post(new TextPayload(requestId, followerId, followerName, followerPic, followerUsername, "14"));
                        return;
                    case "18":
                    case "19":
                        showNotification(finalMessageBody[0], finalTitle);
                        return;
                    // Type "21" posts the same CallEndEvent as type "4" and notifies with the
                    // sender name as text.
                    case "21": {
                        String callEndedBy = messageData.get("call_leave_by").toString();
                        Boolean wasOnCall = false;
                        try {
                            if (Integer.parseInt(callEndedBy) == Integer.parseInt(senderId)) {
                                wasOnCall = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!MyApplication.isSubscribed) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new CallEndEvent(callEndedBy, wasOnCall, senderId));
                        }
                        showNotification(senderName, finalTitle);
                        return;
                    }
                    // The arguments are swapped here: the app name is the text and the push body
                    // is the title.
                    case "27":
                        showNotification(getString(R.string.app_name), finalMessageBody[0]);
                        return;
                    // Type "31" marks the email verified in memory and in the store and posts a
                    // "verified" MessageEvent.
                    case "31":
                        loginData.setEmailVerified(1);
                        MyApplication.isEmailVerificationPending = false;
                        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("verified"));
                        chatDataStore.saveLoginData(loginData);
                        return;
                    default:
                        // Other types notify unless the title contains this literal text.
                        if (!finalTitle.contains("added you to the group")) {
                            showNotification(finalMessageBody[0], finalTitle);
                        }
                        return;
                }
                // The caller is not known locally yet: load the participants first.
                fetchConversationParticipants(remoteMessage, finalTitle, callId, senderId, "0");
            }
        }
    }

    @SuppressLint("WrongConstant")
    public void showIncomingCall(RemoteMessage remoteMessage, String title, String callId) {
        String callerName = "", callerImage = "";
        try {
            // The callId argument is replaced by the push's call_id; a missing key gives null.
            callId = messageData.get("call_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String agoraCallId = "", addedUserId = "";
        try {
            // Refreshes shared fields from the push. Missing keys give null from the map, except
            // is_group, which falls back to an empty string.
            isGroup = messageData.containsKey("is_group") ? messageData.get("is_group") : "";
            agoraCallId = messageData.get("agora_call_id");
            senderId = messageData.get("sender_id");
            conversationId = messageData.get("conversation_id");
            addedUserId = messageData.get("added_user_id");
            callerName = messageData.get("conversation_name");
            callerImage = messageData.get("conversationImage");
            friendIds = messageData.get("friend_id");
            title = messageData.get("title");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Gson googleJson = new Gson();
        Integer currentUserId = loginData.getUserId();
        CallNotificationData messageForCall = new CallNotificationData();
        messageForCall.setSenderId(senderId);
        messageForCall.setSenderName(callerName);
        messageForCall.setIsGroup(isGroup);
        messageForCall.setConversationId(conversationId);
        messageForCall.setType("");
        messageForCall.setCallType(messageType);
        messageForCall.setReceiverId(receiverIds);
        messageForCall.setConversationName(callerName);
        messageForCall.setConversationImage(callerImage);
        messageForCall.setConversationCreatedOn("");
        messageForCall.setCreatedBy("");
        messageForCall.setAgoraCallId(agoraCallId);
        messageForCall.setCallId(callId);
        messageForCall.setAddedUserId(addedUserId);
        List<UserDeviceInfo> newConversationInfo = new ArrayList<>();
        // Receivers not yet known locally trigger one participant fetch per call, and that fetch
        // calls this method again once it succeeds.
        List<String> unresolvedIds = new ArrayList<>();
        // Uses the receiverIds field parsed from the push, not a value read again here.
        String receiverIdArray[] = receiverIds.split(",");
        for (String receiverId : receiverIdArray) {
            try {
                UserDeviceInfo info = chatDataStore.buildUserInfo(receiverId);
                // An entry with a null user id counts as unknown; an empty id, such as one left by
                // a trailing comma, is skipped.
                if (info.getUserId() != null) {
                    newConversationInfo.add(info);
                } else if (!receiverId.equals("")) {
                    unresolvedIds.add(receiverId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Example: receivers "4,9" with 9 unknown and a new call id fetch participants for "9" and
        // return. The repeat call for the same id skips the fetch and continues with the known
        // receivers.
        if (!unresolvedIds.isEmpty() && !TextUtils.equals(callId, participantsFetchedCallId)) {
            participantsFetchedCallId = callId;
            fetchConversationParticipants(remoteMessage, title, callId, TextUtils.join(",", unresolvedIds), "0");
            return;
        }
        // The sender is appended when not already among the known receivers. With no known
        // receivers, the sender is not added.
        if (newConversationInfo.size() != 0) {
            boolean isContains = false;
            for (int q = 0; q < newConversationInfo.size(); q++) {
                if (newConversationInfo.get(q).getUserId().toString().equals(senderId)) {
                    isContains = true;
                    break;
                }
            }
            if (!isContains) {
                UserDeviceInfo info = chatDataStore.buildUserInfo(senderId);
                newConversationInfo.add(info);
            }
        }
        // A push with added_user_id, while subscribed and loaded and with currentUserId empty or
        // equal to this call's agora id, only posts a TextHolder for the added user.
        if (messageForCall.getAddedUserId() != null && !messageForCall.getAddedUserId().equals("")
                && MyApplication.isSubscribed && MyApplication.isLoaded
                && (MyApplication.currentUserId.equals("") || MyApplication.currentUserId.equals(messageForCall.getAgoraCallId()))) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new TextHolder(messageForCall.getAddedUserId()));
            return;
        }
        // A push for the user's own call ends here.
        if (currentUserId == Integer.parseInt(senderId))
            return;
        // The top activity of the most recent task decides below whether the call screen is
        // already showing.
        ActivityManager mActivityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        // With no running task there is no top activity, and root stays null.
        List<ActivityManager.RunningTaskInfo> mTaskInfo = mActivityManager.getRunningTasks(1);
        ComponentName root = mTaskInfo.isEmpty() ? null : mTaskInfo.get(0).topActivity;
        ComponentName incomingCallActivity = new ComponentName(this, IncomingCallActivity.class);
        // When subscribed and loaded, no call screen opens. A call-log message goes over the
        // dashboard socket for one-to-one calls, and the caller is told this user is busy.
        if (MyApplication.isSubscribed && MyApplication.isLoaded) {
            String dateTime = AppUtils.getCurrentUtcTimestamp();
            ChatMessage2 chatMessage2 = new ChatMessage2();
            chatMessage2.setUserId(String.valueOf(loginData.getUserId()));
            chatMessage2.setFriendId(messageForCall.getSenderId());
            chatMessage2.setFullName(loginData.getFullName());
            chatMessage2.setProfilePic(loginData.getProfilePic());
            chatMessage2.setConversationId(messageForCall.getConversationId());
            if (messageForCall.getIsGroup().equals("1")) {
                chatMessage2.setConversationImage(messageForCall.getConversationImage());
                chatMessage2.setConversationName(messageForCall.getConversationName());
            }
            chatMessage2.setMessageTime(dateTime);
            chatMessage2.setIsTranslated("0");
            chatMessage2.setActionDoneBy(String.valueOf(loginData.getUserId()));
            chatMessage2.setActionDoneOn(messageForCall.getSenderId());
            chatMessage2.setIsGroup(messageForCall.getIsGroup());
            // Action "13" when the call type is "3" and "12" otherwise, as in the missed-call
            // path.
            chatMessage2.setAction(messageForCall.getCallType().equals("3") ? "13" : "12");
            chatMessage2.setMediaType("6");
            chatMessage2.setMessage("");
            List<UserDevice> connections = new ArrayList<>();
            String finalIds = messageForCall.getSenderId() + "," + loginData.getUserId();
            connections.addAll(chatDataStore.getConversationList(finalIds));
            String userObject = googleJson.toJson(connections);
            String chatMessageObject = googleJson.toJson(chatMessage2);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(chatMessageObject);
                jsonObject.remove("encryptedMessage");
                jsonObject.remove("encryptedTranslatedMessage");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (AppUtils.isNetworkConnected(MyFirebaseMessagingService.this) && MyApplication.isSubscribed && !messageForCall.getIsGroup().equals("1")) {
                DashboardActivity.socket.emit("message", jsonObject, userObject);
            }
            messageForCall.setBusyUserId(String.valueOf(currentUserId));
            sendBusyStatus(messageForCall);
            return;
        } else {
            // Otherwise the call is saved and the call screen opened, unless it is already the top
            // activity.
            CallInfo callInfo = new CallInfo();
            callInfo.setAgoraCallId(agoraCallId);
            callInfo.setCallId(callId);
            callInfo.setSenderId(senderId);
            callInfo.setReceiverId(receiverIds);
            callInfo.setConversationId(conversationId);
            callInfo.setCallType(messageType);
            callInfo.setUserId(loginData.getUserId());
            chatDataStore.saveCallInfo(callInfo);
            Context context = getApplicationContext();
            Intent intent = new Intent(context, IncomingCallActivity.class);
            String finalMessage = googleJson.toJson(messageForCall);
            String finalIncomingCallParticipants = googleJson.toJson(newConversationInfo);
            intent.putExtra("pojoMessage", finalMessage);
            intent.putExtra("intentParticipants", finalIncomingCallParticipants);
            intent.addFlags(6815872);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // When root is null, equals returns false and the screen is started.
            if (!incomingCallActivity.equals(root))
                startActivity(intent);
        }
    }

    /**
     * Requests the conversation for the given friend ids and stores the returned token and
     * participants with their keys. It then calls showIncomingCall again. On a failure or a
     * non-200 reply the call is dropped without notice.
     */
    public void fetchConversationParticipants(RemoteMessage remoteMessage, String title, String callId, String friendIds, String isGroup) {
        // Reloads the user when called before a push has set it.
        if (loginData == null) {
            loginData = chatDataStore.getCurrentUserData();
        }
        Integer userId = loginData.getUserId();
        String languageCodeForNotification = loginData.getAppLanguage();
        String languageCodeArray[] = languageCodeForNotification.split(",");
        Map<String, String> data = new HashMap<>();
        if (userId != null) {
            data.put("user_id", userId.toString());
        }
        data.put("friend_id", friendIds);
        data.put("is_group", isGroup);
        data.put("limit", "100");
        data.put("offset", "100");
        // The first code is used only when the list has exactly two entries, otherwise
        // AppUtils.languageCode: "en,fr" gives "en", while "en" alone gives the default.
        data.put("language", languageCodeArray.length == 2 ? languageCodeArray[0] : AppUtils.languageCode);
        // The current token goes into AppUtils.cachedValue before the call. The reply's token then
        // replaces it and is also saved for the user.
        AppUtils.cachedValue = loginData.getAccessToken();
        ApiClient.getApiService().getConversationDetails(data).
                enqueue(new Callback<ConversationResponse>() {
                    @Override
                    public void onResponse(Call<ConversationResponse> call, Response<ConversationResponse> response) {
                        if (response.code() == 200) {
                            AppUtils.cachedValue = response.body().getData().getAccessToken();
                            chatDataStore.updateConversationById(loginData.getUserId(), response.body().getData().getAccessToken());
                            List<UserAccount> users = response.body().getData().getParticipants();
                            // A user with a non-empty key has the key saved separately before all
                            // users are saved.
                            for (int i = 0; i < users.size(); i++) {
                                UserAccount userAccount = users.get(i);
                                if (userAccount.getKey() != null && !userAccount.getKey().equals("")) {
                                    chatDataStore.saveUserInfo(userAccount.getUserId(), userAccount.getKey());
                                }
                            }
                            chatDataStore.saveUsers(users);
                            // participantsFetchedCallId, set before this fetch, keeps the repeat
                            // call from fetching again for the same call id.
                            showIncomingCall(remoteMessage, title, callId);
                        }
                    }

                    @Override
                    public void onFailure(Call<ConversationResponse> call, Throwable t) {
                    }
                });
    }

    /**
     * Shows one notification for the current push with a DashboardActivity intent carrying the
     * push data. Type "29" instead reuses the id of the notification first shown for the same
     * message id.
     */
    public void showNotification(String body, String title) {
        try {
            // Refreshes the shared conversation name and image from the push; a missing key throws
            // on toString and leaves the old values.
            conversationName = messageData.get("conversation_name").toString();
            conversationImage = messageData.get("conversationImage").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Current milliseconds cast to int, keeping the low 32 bits. This serves as both the
        // notification id and the PendingIntent request code, so each notification gets its own
        // intent.
        int notificationId = (int) System.currentTimeMillis();
        // Recorded before the type check, so deletion pushes also add an entry.
        notificationTags.add(messageId);
        notificationIds.add(notificationId);
        String channelId = getString(R.string.notification_channel_id);
        NotificationChannel notificationChannel = null;
        // Notification channels exist only from Android O, API 26; the channel is created just
        // before notifying.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = getString(R.string.app_name);
            notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);

        Intent intent;
        // For types "1" and "29", the intent depends on whether DashboardActivity is on top while
        // subscribed. If so, it is reordered to the front with isOpenFromKillState false;
        // otherwise a new task starts with it true. The new-message title sets isArchive true in
        // both cases.
        if (messageType.equals("1") || messageType.equals("29")) {
            ActivityManager mActivityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> mTaskInfo = mActivityManager.getRunningTasks(1);
            String className = mTaskInfo.isEmpty() ? "" : mTaskInfo.get(0).topActivity.getClassName();
            if (MyApplication.isSubscribed && className.contains("DashboardActivity")) {
                if (title.equals(getString(R.string.new_message))) {
                    intent = new Intent(this, DashboardActivity.class);
                    intent.putExtra("ispush", true);
                    intent.putExtra("isArchive", true);
                    intent.putExtra("isOpenFromKillState", false);
                    intent.putExtra("body", new Gson().toJson(messageData));
                } else {
                    intent = new Intent(this, DashboardActivity.class);
                    intent.putExtra("ispush", true);
                    intent.putExtra("isArchive", false);
                    intent.putExtra("body", new Gson().toJson(messageData));
                    intent.putExtra("isOpenFromKillState", false);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            } else {
                if (title.equals(getString(R.string.new_message))) {
                    intent = new Intent(this, DashboardActivity.class);
                    intent.putExtra("ispush", true);
                    intent.putExtra("isArchive", true);
                    intent.putExtra("isOpenFromKillState", true);
                    intent.putExtra("body", new Gson().toJson(messageData));
                } else {
                    intent = new Intent(this, DashboardActivity.class);
                    intent.putExtra("ispush", true);
                    intent.putExtra("isArchive", false);
                    intent.putExtra("body", new Gson().toJson(messageData));
                    intent.putExtra("isOpenFromKillState", true);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
        } else {
            // Other types always start a new task with isArchive and isOpenFromKillState false.
            intent = new Intent(this, DashboardActivity.class);
            intent.putExtra("ispush", true);
            intent.putExtra("isArchive", false);
            intent.putExtra("body", new Gson().toJson(messageData));
            intent.putExtra("isOpenFromKillState", false);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        int iconWhite = R.mipmap.ic_launcher_round;
        // From API 20 on, the dedicated notification icon replaces the launcher icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            iconWhite = R.drawable.ic_push_noti;
        }
        builder.setSmallIcon(iconWhite);
        android.graphics.Bitmap icon = BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_launcher_round);


        builder.setLargeIcon(icon);
        builder.setPriority(1);
        builder.setAutoCancel(true);
        builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        NotificationCompat.BigTextStyle bigTextStyle;
        String bigText;
        // Type "29" shows the deleted-message text, whatever body was passed.
        if (messageType.equals("29")) {
            builder.setContentText((CharSequence) getResources().getString(R.string.this_message_was_deleted));
            bigTextStyle = new NotificationCompat.BigTextStyle();
            bigText = getResources().getString(R.string.this_message_was_deleted);
        } else {
            // Other bodies go through AppUtils.decodeString, and so does the title.
            builder.setContentText((CharSequence) AppUtils.decodeString(body));
            bigTextStyle = new NotificationCompat.BigTextStyle();
            bigText = AppUtils.decodeString(body);
        }
        bigTextStyle.bigText(bigText);
        builder.setStyle(bigTextStyle);
        builder.setContentTitle(AppUtils.decodeString(title));
        builder.setDefaults(1);
        builder.setShowWhen(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
        }
        // The unique request code keeps the intents of different notifications apart, so
        // FLAG_UPDATE_CURRENT affects only this one; FLAG_ONE_SHOT lets it fire once.
        PendingIntent contentIntent = PendingIntent.getActivity(this, notificationId,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);
        builder.setContentIntent(contentIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The entry added above always matches, so a notification is always posted. It replaces an
        // earlier notification for the same message id if one was recorded, and otherwise uses the
        // new id.
        if (messageType.equals("29")) {
            // A deleted message replaces the notification that was shown for it.
            for (int notificationCount = 0; notificationCount < notificationTags.size(); notificationCount++) {
                if (notificationTags.get(notificationCount).equals(messageId)) {
                    notificationManager.notify(notificationIds.get(notificationCount),
                            builder.build());
                    return;
                }
            }
        } else {
            notificationManager.notify(notificationId, builder.build());
        }
    }

    /**
     * Prefers the dashboard's socket and falls back to the application's channel. Either way
     * connect is called when the socket is not connected, so later emits use a connected or
     * connecting socket.
     */
    void initSocket() {
        socketManager = DashboardActivity.socket;
        if (socketManager == null) {
            socketManager = ((MyApplication) getApplication()).getWebSocketChannel();
            socketManager.connect();
        } else if (!socketManager.connected()) {
            socketManager.connect();
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        if (token != null) {
            AppUtils.pendingMessage = token;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventAddNewMessage(NewMessageEvent event) {
        event.getConversation();
        // Always fails with a NullPointerException.
        throw null;
    }
}
