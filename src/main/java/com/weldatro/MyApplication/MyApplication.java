/*
 * Application entry point that prepares app-wide state before any screen runs. onCreate sets the
 * static context, derives the Realm encryption key and configuration, opens the shared Realm
 * instance, builds a Socket.IO channel to the API server, processes messages left in uploading or
 * downloading lists, and starts a heartbeat that emits on that channel every 30 seconds. Static
 * fields and helpers hold this state for the rest of the app. The migration nested at the end
 * upgrades older databases one version step at a time.
 */
package com.weldatro.MyApplication;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Base64;

import vendor.tracking.events.core.setup.EventTracker;

import com.weldatro.Realm.RealmChatMessage;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.AgoraCallThread;
import app.common.AppConfig;
import com.weldatro.model.ConversationMessage2;
import com.weldatro.model.EncryptionConfig;
import com.weldatro.utils.CryptoUtils;
import com.weldatro.utils.SessionManager;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmSchema;
import io.realm.c0;

import app.common.ApiClient;

import io.socket.client.Socket;
import io.socket.client.Manager;
import io.socket.client.IO;

import java.net.URI;
import java.net.URISyntaxException;
import java.security.SecureRandom;
import java.util.List;

public class MyApplication extends Application {

    private Handler heartBeat;
    private AgoraCallThread socketThread;

    public static final AppConfig appConfig = new AppConfig();
    public static final EncryptionConfig chatSettings = new EncryptionConfig();
    /**
     * Assigned at the start of onCreate and null before then; initRealm reads it, so it must be
     * set first.
     */
    public static Context appContext;
    /**
     * Filled by initRealm with the Base64-decoded key bytes, 64 bytes when the key was generated
     * on this call.
     */
    public static byte[] encryptionKey;
    public static Integer activeCount = 0;
    /**
     * Used as the only transport for the socket, so the client never starts with HTTP polling.
     */
    private static final String[] websocketProtocols = {"websocket"};
    public static boolean isChatEnabled;
    public static boolean isTablet;

    public static boolean isDarkTheme;
    public static boolean isSyncing = false;
    public static Boolean isOnline;
    public static boolean isPaused = false;
    public static Boolean isLoaded = false;
    public static Boolean isConnected = false;
    public static Boolean isSubscribed = false;
    public static Boolean isFirstLaunch = false;
    public static String currentUserId = "";
    public static boolean isActive = false;
    public static boolean isLocked = false;
    public static boolean isEmailVerificationPending = false;
    /**
     * Only changed through setCurrentActivity; this class never assigns it on its own.
     */
    private Activity currentActivity = null;

    /**
     * Assigned by initRealmInstance during onCreate; null until then.
     */
    public static Realm realmInstance = null;
    /**
     * Built by initRealm; getRealm and initRealmInstance both read it, so they rely on initRealm
     * having run first.
     */
    static RealmConfiguration realmConfiguration;
    private Socket webSocketChannel;
    public static String authToken = "";
    public static boolean isSecure = false;
    public static int retryCount = 0;
    public static boolean isRunning = false;

    /**
     * Loads or creates the Realm encryption key and builds the encrypted Realm configuration
     */
    public static void initRealm() {
        // getKeyStore runs before any encrypt or decrypt call on the same CryptoUtils instance.
        CryptoUtils cryptoUtils = CryptoUtils.getInstance();
        cryptoUtils.getKeyStore(getAppContext());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        String fetchedKey = preferences.getString("BaBBleUAESKeyRealm", "");
        String realmKey = fetchedKey;
        // An empty string and a missing entry are treated the same way, because the preference
        // read defaults to "".
        if (fetchedKey == null || fetchedKey.equals("")) {
            // Create the encryption key the first time and save it encrypted in shared preferences
            SecureRandom secureRandom = new SecureRandom();
            byte[] keyBytes = new byte[64];
            secureRandom.nextBytes(keyBytes);
            realmKey = new String(Base64.encode(keyBytes, Base64.DEFAULT));
            try {
                // Only the encrypted form is stored. If encrypt throws, nothing is written and a
                // new random key is generated the next time this runs.
                String encryptedRealmKey = cryptoUtils.encrypt(realmKey);
                preferences.edit().putString("BaBBleUAESKeyRealm", encryptedRealmKey).apply();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Decrypt the stored Realm encryption key
            try {
                // If decrypt throws, realmKey keeps the stored encrypted text, and that text is
                // what gets Base64-decoded below.
                realmKey = cryptoUtils.decrypt(fetchedKey);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The key is stored as Base64 text, so it is decoded back to raw bytes before being handed
        // to the configuration builder.
        encryptionKey = Base64.decode(realmKey.getBytes(), Base64.DEFAULT);

        String encodedHashedKey = Base64.encodeToString(encryptionKey, Base64.NO_WRAP);
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.a(encryptionKey);
        builder.a(56);
        builder.a(new RealmSchemaMigration());
        realmConfiguration = builder.a();

    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Every call opens with the configuration from initRealm and hands the Realm to the caller,
     * unlike initRealmInstance, which keeps it in the static field.
     */
    public static final Realm getRealm() {
        Realm realm = Realm.b(realmConfiguration);
        Realm.c(realmConfiguration);
        return realm;
    }

    public static void initRealmInstance() {
        Realm realm = Realm.b(realmConfiguration);
        realmInstance = realm;
        Realm.c(realmConfiguration);
    }

    /**
     * Synchronized with startSocketThread and getSocketThread, so a stop cannot interleave with a
     * start. join waits for the thread to finish. An interrupt during the wait is printed and
     * swallowed, and the field is cleared in every case so a later start creates a fresh thread.
     */
    public synchronized void stopSocketThread() {
        if (socketThread != null) {
            socketThread.stopThread();
            try {
                socketThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        socketThread = null;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public Socket getWebSocketChannel() {
        return webSocketChannel;
    }

    public synchronized AgoraCallThread getSocketThread() {
        return socketThread;
    }

    /**
     * Creates a thread only when none exists, so repeated calls are harmless. awaitReady is called
     * while the lock is still held, so other synchronized callers wait until it returns.
     */
    public synchronized void startSocketThread() {
        if (socketThread == null) {
            socketThread = new AgoraCallThread(getApplicationContext());
            socketThread.start();
            socketThread.awaitReady();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, because initRealm reads appContext through getAppContext and the
        // preferences lookup.
        appContext = getApplicationContext();

        Realm.b(appContext);

        // Must run before initRealmInstance below, which needs the configuration built here.
        initRealm();

        EventTracker.initialize(appContext);
        // Every screen with a SimpleDraweeView needs Fresco, whichever way the user came in.
        com.facebook.drawee.backends.pipeline.Fresco.initialize(appContext);
        androidx.appcompat.app.AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            // Clears every notification this app has posted, each time the process starts.
            mNotificationManager.cancelAll();
        }

        initRealmInstance();

        try {
            IO.Options webSocketOptions = new IO.Options();
            // Automatic reconnection is off, so reconnecting after a drop is left to whoever owns
            // the socket.
            webSocketOptions.reconnection = false;
            webSocketOptions.transports = websocketProtocols;
            // The socket goes to the server of the "server" setting, like the REST services.
            SessionManager.getSessionManager();
            Manager webSocketClient = new Manager(new URI(ApiClient.getServer()), webSocketOptions);
            // The socket for the root namespace is created here, but this method never calls
            // connect on it.
            webSocketChannel = webSocketClient.socket("/");
        } catch (URISyntaxException e) {
            // A malformed server address stops application start-up by rethrowing as an unchecked
            // exception.
            throw new RuntimeException(e);
        }

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        builder.detectFileUriExposure();

        final RealmDataStore dataStore = RealmDataStore.getInstance();

        // Runs outside any try, so a null array or one with fewer than two elements throws here
        // and aborts onCreate. The value read is not used later in this method.
        String userId = dataStore.getStoredCredentials()[1];
        List<ConversationMessage2> realmChatMessages = dataStore.listUploadingMessages();
        // One try wraps the whole loop, so the first failure skips every remaining message. A null
        // list also lands here, because size() is called inside the try.
        try {
            for (int i = 0; i < realmChatMessages.size(); i++) {
                dataStore.saveQuestion(realmChatMessages.get(i).getMessageId().toString(), "0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same pattern as the uploading loop: each message in the returned collection is passed
        // with "0", and one try covers the whole loop.
        c0<RealmChatMessage> downloadingMessages = dataStore.loadDownloadingMessages();
        try {
            for (int i = 0; i < downloadingMessages.size(); i++) {
                dataStore.updateMessageField("0", downloadingMessages.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The no-argument Handler binds to the looper of the calling thread, the main thread in
        // onCreate, so the heartbeat runs on the main thread.
        heartBeat = new Handler();
        // report the user's last seen time every 30 seconds
        heartBeat.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception here, such as missing current-user data, is printed and
                    // ignored, so one failed beat does not end the cycle.
                    String self_id = dataStore.getCurrentUserData().getUserId().toString();
                    if (self_id != null) {
                        webSocketChannel.emit("save_last_seen", self_id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Rescheduling sits outside the try, so the loop continues even after a failure.
                // The first beat fires 30 000 ms after onCreate.
                heartBeat.postDelayed(this, 30000);
            }
        }, 30000);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }


    /**
     * Each block matches one old version, applies that version's schema changes and increments
     * oldVersion, so the next block also matches. Example: a store at version 40 passes through
     * blocks 40 to 55 in a single call. newVersion is never read, so the blocks themselves define
     * the target.
     */
    public static class RealmSchemaMigration implements RealmMigration {

        @Override
        public void migrate(DynamicRealm dynamicRealm, long oldVersion, long newVersion) {
            RealmSchema schema = dynamicRealm.q();
            // oldVersion is a local parameter, so incrementing it only decides which later blocks
            // run. A version below 1 or above 55 matches no block.
            if (oldVersion == 1) {
                schema.b("RealmChatMessage")
                        .a("encryptedMessage", String.class)
                        .a("encryptedTranslatedMessage", String.class);
                oldVersion++;
            }

            if (oldVersion == 2) {
                schema.b("RealmParticipants")
                        .a("is_blocked", int.class);
                oldVersion++;
            }


            // RealmRegisteredUsers is introduced here, and block 51 later changes it, so that
            // block depends on this one having run.
            if (oldVersion == 3) {
                schema.a("RealmRegisteredUsers")
                        .a("user_id", Integer.class)
                        .a("full_name", String.class)
                        .a("user_name", String.class)
                        .a("country_code", String.class)
                        .a("phone", String.class)
                        .a("profile_pic", String.class)
                        .a("is_invited", Boolean.class);
                oldVersion++;
            }

            if (oldVersion == 4) {

                schema.b("RealmUserInfo")
                        .a("babbler_privacy", int.class);
                oldVersion++;
            }

            if (oldVersion == 5) {
                schema.a("RealmFollowers")
                        .a("user_id", Integer.class)
                        .a("full_name", String.class)
                        .a("user_name", String.class)
                        .a("profile_pic", String.class)
                        .a("app_language", String.class)
                        .a("chat_language", String.class)
                        .a("device_token", String.class)
                        .a("device_type", String.class)
                        .a("last_seen", Integer.class)
                        .a("read_receipt", Integer.class)
                        .a("created_on", String.class)
                        .a("public_key", String.class)
                        .a("bio", String.class)
                        .a("status", Integer.class)
                        .a("is_private", Integer.class)
                        .a("isSelected", boolean.class)
                        .a("is_blocked", Integer.class);
                oldVersion++;
            }

            if (oldVersion == 6) {
                schema.b("RealmChatMessage")
                        .a("isForwarded", String.class);

                oldVersion++;
            }

            if (oldVersion == 7) {
                schema.b("RealmUserInfo")
                        .a("invite_text", String.class);
                oldVersion++;
            }

            if (oldVersion == 8) {
                schema.b("RealmChatMessage")
                        .a("reply_message", String.class)
                        .a("reply_name", String.class);

                oldVersion++;
            }

            if (oldVersion == 9) {
                schema.b("RealmChatMessage")
                        .a("reply_media_type", String.class);
                oldVersion++;
            }

            if (oldVersion == 10) {
                schema.b("RealmChatMessage")
                        .a("_id");
                oldVersion++;
            }

            if (oldVersion == 11) {
                schema.a("RealmSubscriptionPlan")
                        .a("itemId", String.class)
                        .a("storeId", String.class)
                        .a("name", String.class)
                        .a("price", Double.class)
                        .a("image", String.class)
                        .a("description", String.class)
                        .a("quantity", String.class);
                oldVersion++;
            }
            if (oldVersion == 12) {
                schema.b("RealmSubscriptionPlan")
                        .a("itemId");
                oldVersion++;
            }
            if (oldVersion == 13) {
                schema.b("RealmSubscriptionPlan")
                        .a("isSelected", Boolean.class);
                oldVersion++;
            }
            if (oldVersion == 14) {
                schema.b("RealmUserInfo")
                        .a("star_chat_count", int.class)
                        .a("subscription_status", int.class);
                oldVersion++;
            }
            if (oldVersion == 15) {
                schema.b("RealmUserInfo")
                        .a("subscription_id", int.class)
                        .a("subscription_type", int.class)
                        .a("item_id", int.class)
                        .a("start_date_time", long.class)
                        .a("end_date_time", long.class)
                        .a("update_request", int.class)
                        .a("update_item_id", int.class);
                oldVersion++;
            }
            if (oldVersion == 16) {
                schema.b("RealmUserInfo")
                        .a("show_end_date_time", long.class);
                oldVersion++;
            }
            if (oldVersion == 17) {
                schema.b("RealmChatMessage").f();
                oldVersion++;
            }
            if (oldVersion == 18) {
                schema.b("RealmChatMessage").a("_id");
                oldVersion++;
            }
            if (oldVersion == 19) {
                schema.b("RealmChatMessage").f("isForwarded").a("is_forwarded", String.class);
                oldVersion++;
            }
            if (oldVersion == 20) {
                schema.b("RealmUserInfo").a("weldatro_share", int.class);
                // RealmAllUsersPublicKey is introduced in the same step that adds the share column
                // to RealmUserInfo.
                schema.a("RealmAllUsersPublicKey")
                        .a("user_id", int.class).a("user_id")
                        .a("public_key", String.class);
                oldVersion++;
            }
            if (oldVersion == 21) {
                schema.b("RealmUserInfo").a("minimum_coins_to_gift", int.class);
                schema.b("RealmGetAllConversation").a("isStarted", boolean.class);
                oldVersion++;
            }
            if (oldVersion == 22) {
                schema.a("RealmDeviceToken").a("device_token", String.class);
                oldVersion++;
            }
            if (oldVersion == 23) {
                schema.b("RealmUserInfo").a("max_coins_to_gift", int.class);
                oldVersion++;
            }
            if (oldVersion == 24) {
                schema.b("RealmChatMessage").a("included_users", String.class);
                oldVersion++;
            }

            // RealmStickers is created inline and passed as the value of the stickers field. Block
            // 30 changes RealmStickers, so it depends on this step.
            if (oldVersion == 25) {
                schema.a("RealmStickerPack").a("id", int.class).a("pack_name", String.class)
                        .a("description", String.class).a("author", String.class)
                        .a("tray_icon", String.class).a("tag", String.class)
                        .a("size", String.class).a("status", int.class)
                        .a("created_at", String.class).a("is_download", int.class)
                        .a("stickers", schema.a("RealmStickers")
                                .a("id", int.class).a("pack_id", int.class).a("name", String.class)
                                .a("sticker_link", String.class).a("status", int.class)
                                .a("created_at", String.class));
                oldVersion++;
            }
            // the id columns below are converted to String via a temporary column
            if (oldVersion == 26) {
                schema.b("RealmChatMessage")
                        .a("conversation_id_temp", String.class)
                        .a(obj -> obj.a("conversation_id_temp", String.valueOf(obj.t2("conversation_id"))))
                        .f("conversation_id")
                        .a("conversation_id_temp", "conversation_id");
                oldVersion++;
            }
            // Same temporary-column conversion as block 26, applied to message_id.
            if (oldVersion == 27) {
                schema.b("RealmChatMessage")
                        .a("message_id_temp", String.class)
                        .a(obj -> obj.a("message_id_temp", String.valueOf(obj.t2("message_id"))))
                        .f("message_id")
                        .a("message_id_temp", "message_id");
                oldVersion++;
            }
            // Same conversion again, applied to RealmChatMessage's user_id.
            if (oldVersion == 28) {
                schema.b("RealmChatMessage")
                        .a("user_id_temp", String.class)
                        .a(obj -> obj.a("user_id_temp", String.valueOf(obj.t2("user_id"))))
                        .f("user_id")
                        .a("user_id_temp", "user_id");
                oldVersion++;
            }
            // Same conversion, applied to admin_id of RealmGetAllConversation.
            if (oldVersion == 29) {
                schema.b("RealmGetAllConversation")
                        .a("admin_id_temp", String.class)
                        .a(obj -> obj.a("admin_id_temp", String.valueOf(obj.t2("admin_id"))))
                        .f("admin_id")
                        .a("admin_id_temp", "admin_id");
                oldVersion++;
            }
            if (oldVersion == 30) {
                schema.b("RealmStickers").a("sticker_local_path", String.class);
                schema.b("RealmChatMessage")
                        .a("sticker_pack_id", String.class)
                        .a("sticker_id", String.class)
                        .a("sticker_name", String.class)
                        .a("sticker_link", String.class);
                oldVersion++;
            }
            if (oldVersion == 31) {
                schema.b("RealmUserInfo").a("max_forwards", int.class);
                oldVersion++;
            }

            if (oldVersion == 32) {
                schema.b("RealmChatMessage").a("media_height", String.class);
                oldVersion++;
            }

            if (oldVersion == 33) {
                schema.b("RealmChatMessage").a("location_address", String.class);
                oldVersion++;
            }

            if (oldVersion == 34) {
                schema.b("RealmChatMessage").a("downloading_status", String.class)
                        .a("downloading_progress", int.class);
                oldVersion++;
            }

            if (oldVersion == 35) {
                schema.b("RealmChatMessage")
                        .a("reply_message_is_translated", String.class)
                        .a("reply_translated_message", String.class);
                oldVersion++;
            }

            if (oldVersion == 36) {
                schema.b("RealmUserInfo")
                        .a("media_count", int.class);

                oldVersion++;
            }

            if (oldVersion == 37) {
                schema.b("RealmUserInfo")
                        .a("online_status", int.class);

                oldVersion++;
            }

            if (oldVersion == 38) {

                schema.b("RealmUserInfo")
                        .a("online_plan_status", int.class);

                oldVersion++;
            }
            if (oldVersion == 39) {

                schema.b("RealmChatMessage")
                        .a("reply_message_send_by", String.class);

                oldVersion++;
            }
            if (oldVersion == 40) {

                schema.b("RealmChatMessage")
                        .a("message_read_receipt", String.class);

                oldVersion++;
            }

            if (oldVersion == 41) {

                schema.b("RealmFollowers")
                        .a("device_token_voip", String.class);
                schema.b("RealmParticipants")
                        .a("device_token_voip", String.class);

                oldVersion++;
            }

            if (oldVersion == 42) {
                schema.b("RealmUserInfo")
                        .a("chat_backup_info", String.class);
                oldVersion++;
            }


            if (oldVersion == 43) {
                schema.b("RealmUserInfo").a("is_enabled", Integer.class);
                oldVersion++;
            }

            if (oldVersion == 44) {
                schema.b("RealmGetAllConversation").a("_id", int.class);
                oldVersion++;
            }

            if (oldVersion == 45) {
                schema.b("RealmGetAllConversation").f("_id");
                schema.b("RealmChatMessage").a("isMessageDeleted", Boolean.class);
                schema.b("RealmUserInfo").a("verification_datetime", String.class);
                schema.b("RealmUserInfo").a("force_verify", String.class);
                oldVersion++;
            }

            if (oldVersion == 46) {
                schema.b("RealmUserInfo").a("deletion_time", String.class);
                schema.b("RealmUserInfo").a("verification_config", String.class);
                oldVersion++;
            }

            if (oldVersion == 47) {
                schema.b("RealmChatMessage").a("file_path", String.class);
                oldVersion++;
            }

            // DeviceContacts and, in the next block, ContactsToUpload are created with the same
            // fields as RealmRegisteredUsers. Blocks 50 and 51 then extend them, so those blocks
            // depend on these two.
            if (oldVersion == 48) {
                schema.a("DeviceContacts")
                        .a("user_id", Integer.class)
                        .a("full_name", String.class)
                        .a("user_name", String.class)
                        .a("country_code", String.class)
                        .a("phone", String.class)
                        .a("profile_pic", String.class)
                        .a("is_invited", Boolean.class);
                oldVersion++;
            }

            if (oldVersion == 49) {
                schema.a("ContactsToUpload")
                        .a("user_id", Integer.class)
                        .a("full_name", String.class)
                        .a("user_name", String.class)
                        .a("country_code", String.class)
                        .a("phone", String.class)
                        .a("profile_pic", String.class)
                        .a("is_invited", Boolean.class);
                oldVersion++;
            }


            if (oldVersion == 50) {
                schema.b("ContactsToUpload").a("email", String.class);
                schema.b("ContactsToUpload").a("status", String.class);
                schema.b("DeviceContacts").a("status", String.class);
                oldVersion++;
            }

            if (oldVersion == 51) {
                schema.b("ContactsToUpload").a("saved_phone", String.class);
                schema.b("DeviceContacts").a("saved_phone", String.class);
                schema.b("RealmRegisteredUsers").a("saved_phone", String.class);
                oldVersion++;
            }

            if (oldVersion == 52) {
                schema.b("RealmUserInfo").a("pollfish_survey_interval", String.class);
                schema.b("RealmUserInfo").a("pollfish_survey_coin_awarded", String.class);
                schema.b("RealmUserInfo").a("last_survey_at", String.class);
                oldVersion++;
            }

            if (oldVersion == 53) {
                schema.b("RealmChatMessage").a("previewUrl", String.class);
                schema.b("RealmChatMessage").a("previewImage", String.class);
                schema.b("RealmChatMessage").a("previewTitle", String.class);
                schema.b("RealmChatMessage").a("previewDesc", String.class);
                oldVersion++;
            }

            // Three classes with nearly identical fields are created here. Only RealmMutual gets
            // the extra mutual count, and block 55 extends all three.
            if (oldVersion == 54) {
                schema.a("RealmMutual")
                        .a("fullname", String.class)
                        .a("id", Integer.class)
                        .a("is_verified", Integer.class)
                        .a("star_level", Integer.class)
                        .a("username", String.class)
                        .a("mutual", Integer.class)
                        .a("star_level_image", String.class);

                schema.a("RealmNearMe")
                        .a("fullname", String.class)
                        .a("id", Integer.class)
                        .a("is_verified", Integer.class)
                        .a("star_level", Integer.class)
                        .a("username", String.class)
                        .a("star_level_image", String.class);


                schema.a("RealmAroundTheWorld")
                        .a("fullname", String.class)
                        .a("id", Integer.class)
                        .a("is_verified", Integer.class)
                        .a("star_level", Integer.class)
                        .a("username", String.class)
                        .a("star_level_image", String.class);

                oldVersion++;

            }

            // This is the last block and it does not increment oldVersion, because no later block
            // needs to match.
            if (oldVersion == 55) {
                schema.b("RealmMutual")
                        .a("country", String.class)
                        .a("profile_pic", String.class);

                schema.b("RealmNearMe")
                        .a("country", String.class)
                        .a("profile_pic", String.class);

                schema.b("RealmAroundTheWorld")
                        .a("country", String.class)
                        .a("profile_pic", String.class);
            }
        }
    }
}
