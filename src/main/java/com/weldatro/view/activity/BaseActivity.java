package com.weldatro.view.activity;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Pair;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.Realm.Conversation;
import com.weldatro.Realm.RealmChatMessage;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.Realm.UserAccount;
import com.weldatro.model.ChatMessage2;
import com.weldatro.model.Contact;
import com.weldatro.model.MediaUploadData;
import com.weldatro.model.PendingMessage;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.UserDevice;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.ChatListChangedEvent;
import com.weldatro.utils.ChatEventListener;
import com.weldatro.utils.SessionManager;
import com.weldatro.utils.data.ChatMessageBox;
import com.weldatro.view.activity.drive.DriveUploader;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import app.chat.ui.ContactSendFragment;
import app.common.ApiClient;
import app.viewmodel.ChatViewModel;
import io.socket.client.Socket;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Parent of the chat screens. It holds the sending side of the end-to-end encryption (every
 * outgoing message is AES/CBC encrypted with a fresh key that is wrapped with RSA-OAEP for each
 * participant), the local save of outgoing and fetched messages, and the Google Drive chat
 * backup and restore.
 */
public class BaseActivity extends AppCompatActivity implements ChatEventListener, ContactSendFragment.ContactSentListener {

    /**
     * Backup state shared by the backup screen, the upload progress listener and the next visit.
     */
    public static SharedPreferences progressPrefs;
    public static SharedPreferences.Editor progressEditor;
    /**
     * Static, so it is shared by every instance and read by the backup worker thread. Each backup
     * start sets it back to false.
     */
    private static boolean uploadCancelled;

    public NotificationCompat.Builder notificationBuilder;
    public NotificationManager notificationManager;
    public File backupFile;
    public int sizeInMb;
    public long totalBackupSize;

    protected RealmDataStore realmDataStore;
    protected PojoLoginData loginData;
    /**
     * One worker per activity, so this screen's backups and restores run one at a time, in the
     * order they were asked for.
     */
    private final ExecutorService backupExecutor = Executors.newSingleThreadExecutor();
    private final Gson gson = new Gson();

    /**
     * Receives the answer of the upload's cancel check.
     */
    public interface CancelCheck {
        void onResult(boolean cancelled);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every screen's onCreate assigns these again. They all point at the same preferences
        // file, so the latest editor writes the same state.
        progressPrefs = getSharedPreferences("chat_backup_progress", Context.MODE_PRIVATE);
        progressEditor = progressPrefs.edit();
        realmDataStore = RealmDataStore.getInstance();
        loginData = realmDataStore.getCurrentUserData();
    }

    /**
     * Tells a running Drive upload whether the user cancelled the backup.
     */
    public static void checkUploadCancelled(CancelCheck check) {
        // Answers at once, on the caller's thread, with the flag as it stands.
        check.onResult(uploadCancelled);
    }

    /**
     * Only checks the current grant; it asks the user for nothing.
     */
    public boolean requestStoragePermissions() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    // ---------------------------------------------------------------------------------------
    // Sending messages
    // ---------------------------------------------------------------------------------------

    /**
     * Sends a sticker or plain text message into the given conversation. The sticker fields are
     * empty for a text message. The own copy is stored first and sent under its local id.
     */
    public void sendTextMessage(com.weldatro.model.Conversation conversation, String stickerId, String stickerName, String stickerLink,
                                String stickerPackId, String message, String isReply, String replyId, String replyMessage,
                                String replyName, String replyMediaType) {
        // A null or empty stickerId means a text message: media type "9" for a sticker, "6"
        // otherwise.
        boolean sticker = stickerId != null && !stickerId.equals("");
        RealmChatMessage own = newOwnMessage(conversation, sticker ? "9" : "6");
        if (sticker) {
            own.updateStickerId(stickerId);
            own.updateStickerName(stickerName);
            own.updateStickerLink(stickerLink);
            own.updateStickerPackId(stickerPackId);
        }
        own.setMessage(message);
        // The reply fields are kept only when isReply is exactly "1".
        if ("1".equals(isReply)) {
            own.updateReplyId(replyId);
            own.updateReplyMessage(replyMessage);
            own.updateReplyName(replyName);
            own.updateReplyMediaType(replyMediaType);
        }
        // With this screen as listener, the save leads to onMessageReceived, which emits the
        // message, since newOwnMessage left is_send at "0".
        saveMessageToRealm(own, loginData.getUserId(), "", this);
        EventBus.getDefault().post(new ChatListChangedEvent());
    }

    /**
     * Sends a typed text with its translation (translation type "1", typed). The reply fields
     * describe the message that is answered, if any (originalMsgReplyId is empty otherwise). The
     * own copy is stored with its translation and sent under its local id.
     */
    public void sendTextMessageWithAttachment(com.weldatro.model.Conversation conversation, String message, String translation,
                                              String userId, String originalAccessToken, String originalMsg, String originalMsgId,
                                              String originalMsgReplyId, String replyMessageSentById, String originalReplyMsgIsEncrypted,
                                              String originalReplyMsgIsTranslated, String sourceLang, String targetLang) {
        RealmChatMessage own = newOwnMessage(conversation, "6");
        own.setMessage(message);
        own.updateTrMessage(translation);
        // "1" only when a non-empty translation came with the text.
        own.updateIsTranslated(translation != null && !translation.equals("") ? "1" : "0");
        own.updateTranslationType("1");
        own.updateLanguage(sourceLang);
        own.updateSourceTrLanguage(sourceLang);
        own.updateTargetTrLanguage(targetLang);
        own.updateTrLanguage(targetLang);
        own.updateTranslatedBy(userId);
        // A reply needs a non-empty reply id; the reply media type is not set on this path.
        if (originalMsgReplyId != null && !originalMsgReplyId.equals("")) {
            own.updateReplyId(originalMsgReplyId);
            own.updateReplyMessage(originalMsg);
            own.updateReplyName(replyMessageSentById);
        }
        saveMessageToRealm(own, loginData.getUserId(), "", this);
        EventBus.getDefault().post(new ChatListChangedEvent());
    }

    /**
     * Sends the picked contacts (a JSON list of Contact) into the conversation, one contact
     * message (media type 8) each.
     */
    @Override
    public void onContactSelected(String contacts, com.weldatro.model.Conversation conversation) {
        List<Contact> list = gson.fromJson(contacts, new com.google.gson.reflect.TypeToken<List<Contact>>() {
        }.getType());
        // Each contact gets its own local id, its own save and its own emit.
        for (Contact contact : list) {
            RealmChatMessage own = newOwnMessage(conversation, "8");
            own.updateContact(gson.toJson(contact));
            saveMessageToRealm(own, loginData.getUserId(), "", this);
        }
        EventBus.getDefault().post(new ChatListChangedEvent());
    }

    /**
     * Stores a media message (photo 0, voice 1, video 2, document 3) for the file and uploads
     * it; it goes out over the socket once the file is on the server. A thumbnail file is
     * uploaded first and sent as the message's thumbnail link.
     */
    public void sendMediaFile(File file, String mediaType, String thumbnail, String duration, com.weldatro.model.Conversation conversation) {
        RealmChatMessage own = newOwnMessage(conversation, mediaType);
        String path = file.getAbsolutePath();
        own.setLocalPath(path);
        own.setThumbnailUrl(thumbnail);
        own.setFileName(file.getName());
        // The text after the last dot, so "/x/clip.mp4" gives "mp4", and a path with no dot gives
        // "".
        own.updateMediaDocumentType(path.contains(".") ? path.substring(path.lastIndexOf('.') + 1) : "");
        own.setMediaDuration(duration);
        own.setFileSize(String.valueOf(file.length()));
        own.updateUploadingStatus("1");
        own.updateDownloadingStatus("NONE");
        // No listener is passed, so nothing is emitted yet; sendSocketMessage sends the message
        // once the file is uploaded.
        saveMessageToRealm(own, loginData.getUserId(), "", null);

        PendingMessage pending = new PendingMessage();
        // Read after the save, which has set the local id on own.
        pending.setServerId(own.getId());
        pending.setConversationId(String.valueOf(conversation.getConversationId()));
        pending.setMediaSize(String.valueOf(file.length()));
        pending.setMessageTime(own.fetchMessageTime());
        // The thumbnail is uploaded only when it names an existing file; otherwise the file goes
        // with an empty thumbnail.
        if (thumbnail != null && !thumbnail.equals("") && new File(thumbnail).exists())
            new ChatViewModel(this).uploadFileMessage(new File(thumbnail), file, mediaType, pending);
        else
            new ChatViewModel(this).sendFileMessage(file, mediaType, "", pending);
        EventBus.getDefault().post(new ChatListChangedEvent());
    }

    /**
     * A message of this user for the conversation, not sent yet, timed now.
     */
    public RealmChatMessage newOwnMessage(com.weldatro.model.Conversation conversation, String mediaType) {
        // Read again on every message, so a change of the stored user is picked up.
        loginData = realmDataStore.getCurrentUserData();
        RealmChatMessage own = new RealmChatMessage();
        own.updateConversationId(String.valueOf(conversation.getConversationId()));
        own.updateUserId(String.valueOf(loginData.getUserId()));
        own.updateFullName(loginData.getFullName());
        own.updateFriendId(conversation.getFriendId());
        own.updateIsGroup(conversation.getIsGroup());
        own.updateConversationName(conversation.getConversationName());
        own.updateConversationImage(conversation.getConversationImage());
        own.setMessage("");
        own.updateMediaType(mediaType);
        own.setMessageType(mediaType);
        own.updateAction("0");
        own.updateIsTranslated("0");
        own.updateIsForwarded("0");
        own.updateDeletedBy("");
        own.updateIsMessageDeleted(false);
        own.updateCreatedAt(AppUtils.getCurrentUtcTimestamp());
        // The message time equals the creation time at first.
        own.updateMessageTime(own.fetchCreatedAt());
        own.updateIsSend("0");
        return own;
    }

    /**
     * Sends a media message whose file has been uploaded; the link and the message details come
     * in mediaUploadData.
     */
    public void sendSocketMessage(MediaUploadData mediaUploadData) {
        Conversation conversation = realmDataStore.findConversation(Integer.parseInt(mediaUploadData.getConversationId()));
        // The pending message stored when the upload started holds the media type, caption, file
        // name and duration.
        RealmChatMessage pending = realmDataStore.getChatMessage(mediaUploadData.getPojoAdditionalInfoData().getServerId());
        // The stored conversation's friend_id is relative to its creator; the pending copy names
        // the other side.
        String friendIds = pending != null ? pending.fetchFriendId() : conversation.getFriendId();
        ChatMessage2 chatMessage = newOutgoingMessage(mediaUploadData.getConversationId(), conversation.getIsGroup(),
                friendIds, conversation.getConversationName(), conversation.getConversationImage());
        chatMessage.setTempId(String.valueOf(mediaUploadData.getPojoAdditionalInfoData().getServerId()));
        chatMessage.setMediaType(pending != null ? pending.fetchMediaType() : mediaUploadData.getMediaType());
        chatMessage.setMedia(mediaUploadData.getRefLink());
        chatMessage.setMediaThumbnail(mediaUploadData.getThumbnailRefLink());
        chatMessage.setMediaSize(mediaUploadData.getMediaSize());
        chatMessage.setCaption(pending != null ? pending.getCaption() : mediaUploadData.getCaption());
        if (pending != null) {
            chatMessage.setMediaDocumentName(pending.getFileName());
            chatMessage.setMediaDocumentType(pending.fetchMediaDocumentType());
            chatMessage.setMediaDuration(pending.getMediaDuration());
        }
        chatMessage.setMessage("");
        emitMessage(chatMessage, friendIds);
    }

    /**
     * Sends a system notice (media type 6 with the given action, e.g. "1" group created) to the
     * members of a group.
     */
    public void sendGroupNotice(Conversation conversation, String action) {
        // isGroup is always "1" here, so the group name and image travel with the notice.
        ChatMessage2 chatMessage = newOutgoingMessage(String.valueOf(conversation.getConversationId()), "1",
                conversation.getFriendId(), conversation.getConversationName(), conversation.getConversationImage());
        chatMessage.setMediaType("6");
        chatMessage.setAction(action);
        chatMessage.setActionDoneBy(String.valueOf(loginData.getUserId()));
        chatMessage.setAdminId(conversation.getAdminId());
        chatMessage.setSubAdmins(conversation.getSubAdmins());
        chatMessage.setMessage("");
        emitMessage(chatMessage, conversation.getFriendId());
    }

    /**
     * Stores a message locally under the next local id (or over the stored copy with the same
     * server message id), marked as this user's own when userId sent it, then hands it to the
     * listener with that id and the stream type (an outgoing one is sent by onMessageReceived
     * below). True when the message was not stored before.
     */
    public boolean saveMessageToRealm(RealmChatMessage message, Integer userId, String streamType, ChatEventListener listener) {
        // One-element arrays let the transaction lambda hand values out; they are read after the
        // realm is closed.
        final long[] localId = new long[1];
        final boolean[] added = new boolean[1];
        io.realm.Realm realm = null;
        try {
            realm = MyApplication.getRealm();
            // The Realm stand-in takes the app's own call names: a(transaction) runs it, a(field) on
            // a query is the maximum, b(object) inserts or updates the object.
            realm.a(db -> {
                // A message with no server message id never matches a stored copy, so it always
                // gets a new local id.
                RealmChatMessage stored = message.getMessageId() == null || message.getMessageId().equals("") ? null
                        : db.where(RealmChatMessage.class).a("message_id", message.getMessageId()).b();
                Number currentId = db.where(RealmChatMessage.class).a("_id");
                // New only when nothing was stored under its server id and it had no local id yet.
                added[0] = stored == null && message.getId() == 0;
                // The stored copy's id, or else one past the largest _id (1 in an empty table).
                // For example, a largest _id of 41 gives 42.
                localId[0] = stored != null ? stored.getId() : currentId == null ? 1 : currentId.longValue() + 1;
                message.setId((int) localId[0]);
                message.setIsMine(String.valueOf(userId).equals(message.getSenderId()) ? "1" : "0");
                // A new message of this user's has no receipts yet ("", as a forwarded one starts).
                if (added[0] && "1".equals(message.getIsMine())) {
                    message.updateDeliveredTo("");
                    message.updateReadBy("");
                }
                db.b(message);
            });
        } finally {
            // Closed even when the transaction throws. The exception then goes on to the caller,
            // and neither the event nor the listener runs.
            if (realm != null)
                realm.close();
        }
        // A new message of this user's becomes its chat's last message in the chat list.
        if (added[0] && "1".equals(message.getIsMine()))
            EventBus.getDefault().post(new ChatMessageBox(message));
        // The listener runs after the realm is closed and after the chat list event.
        if (listener != null)
            listener.onMessageReceived(localId[0], message, streamType);
        return added[0];
    }

    /**
     * A message saved by this screen that is not sent yet (is_send "0", or -1 as ForwardToActivity
     * marks it) is sent now.
     */
    @Override
    public void onMessageReceived(long timeStamp, RealmChatMessage message, String channelId) {
        String sendState = message.fetchIsSend();
        // Anything else, such as a message already sent or an incoming one, is ignored, so saving
        // with this listener never sends it twice.
        if (!"0".equals(sendState) && !"-1".equals(sendState))
            return;
        ChatMessage2 chatMessage = newOutgoingMessage(message.getConversationId(), message.fetchIsGroup(),
                message.fetchFriendId(), message.fetchConversationName(), message.fetchConversationImage());
        // timeStamp is the local id that saveMessageToRealm hands over, not a clock value.
        chatMessage.setTempId(String.valueOf(timeStamp));
        chatMessage.setMediaType(message.fetchMediaType());
        chatMessage.setMessage(message.getMessage());
        chatMessage.setMedia(message.getMediaUrl());
        chatMessage.setMediaThumbnail(message.getThumbnailUrl());
        chatMessage.setCaption(message.getCaption());
        chatMessage.setIsForwarded(message.fetchIsForwarded());
        chatMessage.setIsTranslated(message.fetchIsTranslated());
        chatMessage.setTrMessage(message.fetchTrMessage());
        chatMessage.setTranslationType(message.fetchTranslationType());
        chatMessage.setLanguage(message.fetchLanguage());
        chatMessage.setTrLanguage(message.fetchTrLanguage());
        chatMessage.setSourceTrLanguage(message.fetchSourceTrLanguage());
        chatMessage.setTargetTrLanguage(message.fetchTargetTrLanguage());
        chatMessage.setTranslatedBy(message.fetchTranslatedBy());
        chatMessage.setLatitude(message.fetchLatitude());
        chatMessage.setLongitude(message.fetchLongitude());
        chatMessage.setLocationName(message.fetchLocationName());
        chatMessage.setLocationAddress(message.fetchLocationAddress());
        chatMessage.setContact(message.fetchContact());
        chatMessage.setContactNumber(message.fetchContact());
        chatMessage.setStickerId(message.fetchStickerId());
        chatMessage.setStickerName(message.fetchStickerName());
        chatMessage.setStickerLink(message.fetchStickerLink());
        chatMessage.setStickerPackId(message.fetchStickerPackId());
        // The reply fields go out only with a non-empty reply id.
        if (message.fetchReplyId() != null && !message.fetchReplyId().equals("")) {
            chatMessage.setReplyId(message.fetchReplyId());
            chatMessage.setReplyMessage(message.fetchReplyMessage());
            chatMessage.setReplyName(message.fetchReplyName());
            chatMessage.setReplyMediaType(message.fetchReplyMediaType());
        }
        emitMessage(chatMessage, message.fetchFriendId());
    }

    private ChatMessage2 newOutgoingMessage(String conversationId, String isGroup, String friendId, String conversationName, String conversationImage) {
        loginData = realmDataStore.getCurrentUserData();
        ChatMessage2 chatMessage = new ChatMessage2();
        chatMessage.setUserId(String.valueOf(loginData.getUserId()));
        chatMessage.setFullName(loginData.getFullName());
        chatMessage.setProfilePic(loginData.getProfilePic());
        chatMessage.setConversationId(conversationId);
        chatMessage.setFriendId(friendId);
        chatMessage.setIsGroup(isGroup);
        // Name and image travel only for a group.
        if ("1".equals(isGroup)) {
            chatMessage.setConversationName(conversationName);
            chatMessage.setConversationImage(conversationImage);
        }
        chatMessage.setMessageTime(AppUtils.getCurrentUtcTimestamp());
        chatMessage.setAction("0");
        chatMessage.setIsForwarded("0");
        chatMessage.setIsTranslated("0");
        // The clock by default. sendSocketMessage and onMessageReceived replace it with a local
        // id; a group notice keeps it.
        chatMessage.setTempId(String.valueOf(System.currentTimeMillis()));
        return chatMessage;
    }

    /**
     * Encrypts the text fields for every participant that has a public key and emits the
     * message with the participants' device list over the live socket.
     */
    private void emitMessage(ChatMessage2 chatMessage, String friendIds) {
        // This user is always added, so the sender's own devices can read the message too. For
        // example, "12,15" becomes "12,15,7" for user 7, and an empty list becomes "7".
        String ids = friendIds == null || friendIds.equals("") ? String.valueOf(loginData.getUserId())
                : friendIds + "," + loginData.getUserId();
        List<UserAccount> participants = new ArrayList<>(realmDataStore.getUsersByIds(ids));
        List<UserDevice> devices = new ArrayList<>(realmDataStore.getConversationList(ids));
        try {
            // A new 16-byte AES key for every message.
            byte[] randomKey = new byte[16];
            new SecureRandom().nextBytes(randomKey);
            SecretKey secretKey = new SecretKeySpec(randomKey, "AES");
            // The IV is not sent with the message; it comes from the sender's user id alone, so
            // every message from one user shares it.
            byte[] iv = AppUtils.computeChecksumString(String.valueOf(loginData.getUserId())).getBytes("utf-8");
            JSONArray messageKeys = new JSONArray();
            for (UserAccount participant : participants) {
                // A participant with no key gets no entry in the key list.
                if (participant.getKey() == null || participant.getKey().equals(""))
                    continue;
                JSONObject entry = new JSONObject();
                entry.put("user_id", String.valueOf(participant.getUserId()));
                try {
                    // The same message key, wrapped separately with each participant's RSA key.
                    entry.put("key", encryptRsa(randomKey, participant.getKey()));
                } catch (Exception e) {
                    // A participant whose stored key cannot be read is left out, like one without a key.
                    e.printStackTrace();
                    continue;
                }
                messageKeys.put(entry);
            }
            chatMessage.setKey(messageKeys.toString());
            chatMessage.setEncryptedMessage(encryptText(chatMessage.getMessage(), secretKey, iv));
            chatMessage.setEncryptedTranslatedMessage(encryptText(chatMessage.getTrMessage(), secretKey, iv));
            // Photo, voice, video and document links travel encrypted too, as the receiving side
            // decrypts them (ChatViewModel.decryptMessageFields).
            if (java.util.Arrays.asList("0", "1", "2", "3").contains(chatMessage.getMediaType())) {
                chatMessage.setMedia(encryptText(chatMessage.getMedia(), secretKey, iv));
                chatMessage.setMediaThumbnail(encryptText(chatMessage.getMediaThumbnail(), secretKey, iv));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The dashboard's socket first, then the application's. With neither, nothing is sent, and
        // the stored copy keeps its is_send value.
        Socket socket = DashboardActivity.socket;
        if (socket == null)
            socket = ((MyApplication) getApplicationContext()).getWebSocketChannel();
        if (socket == null)
            return;
        if (!socket.connected()) {
            socket.connect();
            // The new connection is registered before the message goes (emits wait in order), so message_sent finds it.
            socket.emit("add_user", chatMessage.getUserId());
        }
        try {
            // The keys read below must match the names ChatMessage2 serializes to.
            JSONObject jsonObject = new JSONObject(gson.toJson(chatMessage));
            // The text travels only encrypted; the key field carries the wrapped keys.
            jsonObject.put("message", jsonObject.optString("encrypted_message", ""));
            jsonObject.put("tr_message", jsonObject.optString("encrypted_translated_message", ""));
            jsonObject.remove("encrypted_message");
            jsonObject.remove("encrypted_translated_message");
            // The device list goes as a second argument next to the message.
            socket.emit("message", jsonObject, gson.toJson(devices));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String encryptText(String text, SecretKey key, byte[] iv) throws Exception {
        // Null and empty texts stay "" instead of being encrypted.
        if (text == null || text.equals(""))
            return "";
        // Base64.DEFAULT breaks lines every 76 characters and ends with a newline, so the text
        // carries line breaks.
        return Base64.encodeToString(AppUtils.encryptAes(text.getBytes("utf-8"), key, iv), Base64.DEFAULT);
    }

    /**
     * The counterpart of AppUtils.decryptRsa: RSA-OAEP with the participant's X.509 public key.
     */
    private static String encryptRsa(byte[] data, String publicKeyStr) throws Exception {
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        // trim drops whitespace around the stored key. What remains is the Base64 of an X.509
        // public key.
        PublicKey key = keyFactory.generatePublic(new X509EncodedKeySpec(Base64.decode(publicKeyStr.trim().getBytes(), Base64.DEFAULT)));
        // OAEP with SHA-1 limits what one block can carry: with a 2048-bit key, 256 - 2*20 - 2 =
        // 214 bytes, ample for the 16-byte message key.
        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWITHSHA-1ANDMGF1PADDING");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(data), Base64.DEFAULT);
    }

    // ---------------------------------------------------------------------------------------
    // Google Drive backup and restore
    // ---------------------------------------------------------------------------------------

    /**
     * A Drive client for the chosen Google account of the device; each request carries the
     * account's OAuth token for the app-data folder (fetched on the worker thread that sends it).
     * Like the other outside services, it follows a server setting other than the default.
     */
    private Drive buildDrive(String account) {
        Account googleAccount = new Account(account, "com.google");
        return new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), request -> {
            try {
                // blockingGetAuthToken blocks, so the request must run off the main thread, as it
                // does on the backup worker.
                String token = AccountManager.get(this).blockingGetAuthToken(googleAccount, "oauth2:" + DriveScopes.DRIVE_APPDATA, true);
                request.getHeaders().setAuthorization("Bearer " + token);
            } catch (Exception e) {
                throw new java.io.IOException(e);
            }
        }).setRootUrl(ApiClient.orServer("https://www.googleapis.com") + "/")
                .setApplicationName(getString(R.string.app_name)).build();
    }

    /**
     * Backs up the chat database, and the media zip when one was built, with a progress
     * notification.
     */
    public void startBackup(File databaseFile, File mediaBackupFile, String backupSizeLabel, String account) {
        // Cleared, so a cancel from an earlier backup cannot stop this one.
        uploadCancelled = false;
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = getString(R.string.notification_channel_id);
        // Notification channels exist only from API 26. Creating a channel again with the same id
        // is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(getString(R.string.app_name))
                .setOnlyAlertOnce(true)
                .setProgress(100, 0, false);
        // Id 0 is the one the later cancel(0) calls remove.
        notificationManager.notify(0, notificationBuilder.build());
        startMediaBackup(databaseFile, mediaBackupFile, backupSizeLabel, account);
    }

    /**
     * Uploads the files to the account's Drive app folder, then stores the ids in the server's
     * chat_backup_info so a new install can offer the restore.
     */
    public void startMediaBackup(File databaseFile, File mediaBackupFile, String backupSizeLabel, String account) {
        uploadCancelled = false;
        backupFile = databaseFile;
        boolean withMedia = mediaBackupFile != null && mediaBackupFile.exists();
        // Both files count toward one total. The media upload reports from the offset
        // databaseFile.length(), so progress runs across both uploads.
        totalBackupSize = databaseFile.length() + (withMedia ? mediaBackupFile.length() : 0);
        // Whole megabytes, rounded down: 1572864 bytes give 1.
        sizeInMb = (int) (totalBackupSize / 1048576);
        progressEditor.putBoolean("backup_running", true).apply();
        Drive drive = buildDrive(account);
        backupExecutor.execute(() -> {
            try {
                DriveUploader uploader = new DriveUploader(drive, new ProgressListener(this, withMedia), totalBackupSize);
                // Tasks.await blocks this worker until the upload ends, and it throws when called
                // on the main thread.
                String dbId = com.google.android.gms.tasks.Tasks.await(uploader.uploadFile(databaseFile.getName(), databaseFile, true, 0, true, account));
                String mediaId = "";
                // A cancel during the database upload skips the media upload.
                if (withMedia && !uploadCancelled)
                    mediaId = com.google.android.gms.tasks.Tasks.await(uploader.uploadFile(mediaBackupFile.getName(), mediaBackupFile, true, databaseFile.length(), true, account));
                // A cancelled backup stores no info on the server; cancelBackup has already
                // cleared the running flag.
                if (uploadCancelled)
                    return;
                long backupTime = System.currentTimeMillis();
                JSONObject backupInfo = new JSONObject();
                backupInfo.put("gdrive_id_db_token", dbId);
                backupInfo.put("gdrive_id_media_token", mediaId);
                // startRestore writes this key back under the same preference name.
                backupInfo.put("realm_key", PreferenceManager.getDefaultSharedPreferences(this).getString("BaBBleUAESKeyRealm", ""));
                backupInfo.put("schemaVersion", String.valueOf(56));
                backupInfo.put("last_backup_size", backupSizeLabel);
                backupInfo.put("last_backup_time", String.valueOf(backupTime));
                backupInfo.put("email", account);
                backupInfo.put("fromAndroid", "1");
                // The running flag is cleared once both uploads end, before the server call.
                progressEditor.putLong("lastBackUpTime", backupTime).putBoolean("backup_running", false).apply();
                // The server call is started from the main thread; enqueue runs it in the
                // background.
                runOnUiThread(() -> saveBackupInfo(backupInfo.toString()));
            } catch (Exception e) {
                e.printStackTrace();
                progressEditor.putBoolean("backup_running", false).apply();
                runOnUiThread(() -> {
                    if (notificationManager != null)
                        notificationManager.cancel(0);
                    AppUtils.showSnackbarMessage(this, getString(R.string.please_check_internet_connection));
                });
            }
        });
    }

    private void saveBackupInfo(String backupInfo) {
        Map<String, String> params = new HashMap<>();
        params.put("chat_backup_info", backupInfo);
        params.put("language", AppUtils.languageCode);
        AppUtils.cachedValue = loginData.getAccessToken();
        ApiClient.getLoggingApiService().updateUser(params).enqueue(new Callback<com.weldatro.model.LoginResponse>() {
            @Override
            public void onResponse(Call<com.weldatro.model.LoginResponse> call, Response<com.weldatro.model.LoginResponse> response) {
                if (notificationManager != null)
                    notificationManager.cancel(0);
                // The reply is the account as the server now holds it, backup info included; when
                // present, it replaces the stored one, as at login.
                if (response.code() == 200 && response.body().getData() != null) {
                    // Cleared first, so the reply replaces the stored login data instead of
                    // merging with it.
                    realmDataStore.clearEntries();
                    realmDataStore.saveLoginData(response.body().getData());
                }
                // The screen closes only after a reply. On failure it stays open, with the
                // notification removed.
                finish();
            }

            @Override
            public void onFailure(Call<com.weldatro.model.LoginResponse> call, Throwable t) {
                if (notificationManager != null)
                    notificationManager.cancel(0);
            }
        });
    }

    /**
     * Stops a running upload at its next progress step and leaves the screen.
     */
    public void cancelBackup() {
        // The worker also reads this flag before the media upload and before saving the backup
        // info.
        uploadCancelled = true;
        progressEditor.putBoolean("backup_running", false).apply();
        if (notificationManager != null)
            notificationManager.cancel(0);
        finish();
    }

    /**
     * Downloads the backed-up database over the local one, keeps its key and opens the dashboard
     * in a new task.
     */
    public void startRestore(String gdriveDbToken, String gdriveMediaToken, String realmKey, int schemaVersion, String email) {
        Drive drive = buildDrive(email);
        // The database comes back as it was at the backup; the session stays this login's.
        PojoLoginData current = realmDataStore.getCurrentUserData();
        backupExecutor.execute(() -> {
            try {
                DriveUploader downloader = new DriveUploader(drive);
                String realmPath;
                io.realm.Realm realm = MyApplication.getRealm();
                try {
                    // The path is taken from an instance that is closed before the download writes
                    // over the file.
                    realmPath = realm.o();
                } finally {
                    realm.close();
                }
                Pair<String, InputStream> database = com.google.android.gms.tasks.Tasks.await(downloader.downloadFile(gdriveDbToken));
                // Written in place over the local database file.
                copyStream(database.second, new File(realmPath));
                realmDataStore.updateConversationById(current.getUserId(), current.getAccessToken());
                if (gdriveMediaToken != null && !gdriveMediaToken.equals("")) {
                    Pair<String, InputStream> media = com.google.android.gms.tasks.Tasks.await(downloader.downloadFile(gdriveMediaToken));
                    // Saved under the name the download returns, in the app's external files
                    // folder, and left as it is.
                    copyStream(media.second, new File(getExternalFilesDir(null), media.first));
                }
                // An empty key leaves the current one in place.
                if (realmKey != null && !realmKey.equals(""))
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putString("BaBBleUAESKeyRealm", realmKey).apply();
                SessionManager.getSessionManager().postRestoreStatus(true);
                runOnUiThread(() -> {
                    Intent intent = new Intent(this, DashboardActivity.class);
                    // The new task replaces every screen that was opened before the restore.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                });
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, network or file, shows the same message.
                runOnUiThread(() -> AppUtils.showSnackbarMessage(this, getString(R.string.please_check_internet_connection)));
            }
        });
    }

    private static void copyStream(InputStream in, File target) throws java.io.IOException {
        // Both streams are closed, even when reading or writing fails.
        try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1)
                out.write(buffer, 0, read);
        }
    }
}
