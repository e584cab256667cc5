package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldatro.AppRun;
import com.weldatro.R;
import com.weldatro.Realm.RealmChatMessage;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.utils.AppUtils;
import com.weldatro.view.activity.DashboardActivity;

import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import io.socket.client.Socket;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ann in the app, and other users acting through the REST routes and the app's own socket classes. */
final class ChatRun {

    private ChatRun() {
    }

    /** Another user: account, key pair on the server and a socket hearing the chat events. */
    static final class Peer {
        /**
         * Every message this peer sends goes to this user.
         */
        final int ann;
        final int id;
        final String name;
        final String token;
        final String[] keys;
        /**
         * Each entry is an event name at index 0 and its payload at index 1. Events pile up until
         * next() takes them.
         */
        final BlockingQueue<Object[]> heard = new LinkedBlockingQueue<>();
        final Socket socket;

        Peer(int ann, String name, String phone) throws Exception {
            this.ann = ann;
            JSONObject account = AppRun.account(name, phone);
            this.id = account.getInt("user_id");
            this.name = name;
            this.token = account.getString("access_token");
            // keys[1] is passed as the private key whenever a message heard from Ann is decrypted.
            this.keys = AppRun.keys(token);
            this.socket = AppRun.socket(id, heard, "message", "message_sent", "message_delivered", "message_read",
                    "delete_message", "delete_message_ack");
        }

        /**
         * Sends Ann a text as the app does: AES under a fresh key, the key wrapped for Ann with
         * RSA-OAEP; the fields after it (name, value...) go with it, its media links (media,
         * media_thumbnail) and translation (tr_message) encrypted as the text is. The message sent.
         */
        JSONObject send(String text, String... fields) throws Exception {
            // Ann's public key is fetched again on every send.
            String annKey = AppRun.post("/user/getKey", token, "friend_id", String.valueOf(ann)).getJSONObject("data").getString("public_key");
            // 16 random bytes give a fresh AES-128 key for each message.
            byte[] key = new byte[16];
            new SecureRandom().nextBytes(key);
            // The IV is built from the sender's id and is not sent along. Decryption is handed the
            // message's user_id to rebuild it, so user_id must be this peer's id.
            byte[] iv = AppUtils.computeChecksumString(String.valueOf(id)).getBytes("utf-8");
            SecretKeySpec aes = new SecretKeySpec(key, "AES");
            String body = Base64.encodeToString(AppUtils.encryptAes(text.getBytes("utf-8"), aes, iv), Base64.DEFAULT);
            Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPWITHSHA-1ANDMGF1PADDING");
            rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(annKey, Base64.DEFAULT))));
            // Only Ann gets a wrapped key, so the sender cannot decrypt its own message with
            // read().
            JSONArray keys = new JSONArray().put(new JSONObject().put("user_id", String.valueOf(ann))
                    .put("key", Base64.encodeToString(rsa.doFinal(key), Base64.DEFAULT)));
            JSONObject message = new JSONObject().put("user_id", String.valueOf(id)).put("friend_id", String.valueOf(ann))
                    .put("full_name", name).put("message", body).put("key", keys.toString()).put("media_type", "6")
                    .put("is_group", "0").put("action", "0").put("is_forwarded", "0").put("is_translated", "0")
                    .put("message_time", AppUtils.getCurrentUtcTimestamp()).put("tempId", String.valueOf(System.nanoTime()));
            // The fields come as name/value pairs. An odd count throws
            // ArrayIndexOutOfBoundsException on the last name.
            for (int i = 0; i < fields.length; i += 2) {
                // These fields are encrypted with the same key and IV as the body, so Ann's one
                // wrapped key opens all of them.
                boolean link = fields[i].equals("media") || fields[i].equals("media_thumbnail") || fields[i].equals("tr_message");
                message.put(fields[i], link ? Base64.encodeToString(AppUtils.encryptAes(fields[i + 1].getBytes("utf-8"), aes, iv), Base64.DEFAULT) : fields[i + 1]);
            }
            // The second argument lists the conversation's members, Ann and the sender.
            socket.emit("message", message, new JSONArray().put(new JSONObject().put("user_id", ann)).put(new JSONObject().put("user_id", id)));
            // This returns the message as sent, with its encrypted body and key list. The push
            // test reads Ann's key from it.
            return message;
        }

        /** Uploads a file from this user's device as the app does (util/upload_media); its link. */
        String upload(byte[] file, String extension, String mediaType) throws Exception {
            // The request body is the raw file bytes; the extension and media type travel as
            // headers.
            java.net.HttpURLConnection upload = (java.net.HttpURLConnection) new java.net.URL(AppRun.server.baseUrl() + "/util/upload_media").openConnection();
            upload.setRequestMethod("POST");
            upload.setDoOutput(true);
            upload.setRequestProperty("Authorization", token);
            upload.setRequestProperty("file-extension", extension);
            upload.setRequestProperty("media-type", mediaType);
            try (java.io.OutputStream out = upload.getOutputStream()) {
                out.write(file);
            }
            // HttpURLConnection throws an IOException here if the server answers with an error
            // status.
            return new JSONObject(new String(upload.getInputStream().readAllBytes(), "utf-8")).getJSONObject("data").getString("link");
        }

        /** The next event of the kind this user's socket hears (the others before it are dropped), or null after 5 s. */
        JSONObject next(String event) throws InterruptedException {
            // Each poll waits up to 5 s, so the limit applies per event heard and not in total. A
            // steady stream of other events keeps the loop going.
            for (Object[] e; (e = heard.poll(5, TimeUnit.SECONDS)) != null; ) {
                if (e[0].equals(event)) {
                    return (JSONObject) e[1];
                }
            }
            return null;
        }

        /** A message heard from Ann, decrypted with this user's private key. */
        String read(JSONObject message) throws Exception {
            JSONArray keys = new JSONArray(message.getString("key"));
            for (int i = 0; i < keys.length(); i++) {
                if (keys.getJSONObject(i).getString("user_id").equals(String.valueOf(id))) {
                    return AppUtils.decryptMessage(message.getString("message"), message.getString("user_id"), keys.getJSONObject(i).getString("key"), this.keys[1]);
                }
            }
            throw new AssertionError("no key for " + name);
        }

        /**
         * The receipt arguments are the sender of the message (Ann), this peer, the conversation,
         * the message id as a string, then "0".
         */
        void emit(String receipt, JSONObject message) throws Exception {
            socket.emit(receipt, message.getString("user_id"), String.valueOf(id), message.getString("conversation_id"),
                    String.valueOf(message.getInt("message_id")), "0");
        }
    }

    static Activity logIn(AppRun run) {
        return run.logIn("ann@example.org", "secret-Ann");
    }

    /** The chat list's rows as "name: last message", top first. */
    static List<String> rows(Activity dashboard) {
        // Only rows currently laid out are children, so rows scrolled off the screen are not
        // listed.
        RecyclerView list = dashboard.findViewById(R.id.memberList);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tvName)).getText() + ": " + ((TextView) row.findViewById(R.id.tvLastMsg)).getText());
        }
        return rows;
    }

    /** The rows' unread badges, top first ("" where none shows). */
    static List<String> badges(Activity dashboard) {
        RecyclerView list = dashboard.findViewById(R.id.memberList);
        List<String> badges = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView badge = list.getChildAt(i).findViewById(R.id.unreadCount);
            badges.add(badge.isShown() ? badge.getText().toString() : "");
        }
        return badges;
    }

    static List<RealmChatMessage> stored(String text) {
        List<RealmChatMessage> found = new ArrayList<>();
        // Only conversation ids 1 to 9 are searched. A message in a higher-numbered conversation
        // is never found.
        for (int c = 1; c < 10; c++) {
            for (RealmChatMessage m : RealmDataStore.getInstance().findMessagesByConversation(String.valueOf(c))) {
                // The match is on the exact stored text. Messages with a null text never match.
                if (text.equals(m.getMessage())) {
                    found.add(m);
                }
            }
        }
        return found;
    }
    /** Bob's chat opened from Ann's list, after he sent her a first text. */
    static void openChatWith(Activity dashboard, Peer peer) throws Exception {
        // This first text stays in the chat, so callers that count rows must include it.
        peer.send("Hello Ann");
        // This waits for exactly one row, so Ann's list must hold no other chat yet.
        AppRun.waitFor(() -> rows(dashboard).size() == 1);
        AppRun.tap(((RecyclerView) dashboard.findViewById(R.id.memberList)).getChildAt(0));
        AppRun.waitFor(() -> AppRun.text(dashboard.findViewById(R.id.recViewChatMessages), "Hello Ann") != null);
        AppRun.pass(500);
    }

    /**
     * The newest row of the open chat that shows a view of that id (waited for), one among others:
     * it leaves room in the chat for another row beside it.
     */
    static View newestRow(Activity dashboard, int id) {
        RecyclerView chat = dashboard.findViewById(R.id.recViewChatMessages);
        View[] found = new View[1];
        AppRun.waitFor(() -> {
            // The scan runs from the bottom, newest first, and stops at the first shown match.
            // Views that are present but hidden do not count.
            for (int i = chat.getChildCount() - 1; i >= 0 && found[0] == null; i--) {
                View view = chat.getChildAt(i).findViewById(id);
                found[0] = view != null && view.isShown() ? view : null;
            }
            return found[0] != null;
        });
        // This climbs from the matched view up to the whole row in the list.
        View row = chat.findContainingItemView(found[0]);
        assertTrue("a row among others", row.getHeight() < chat.getHeight() && chat.getChildCount() > 1);
        return row;
    }

    /** Long-presses the message showing the text in the open chat, which brings up its options bar. */
    static void select(Activity dashboard, String text) {
        // If no view in the row takes a long press, pressable returns null and this call throws.
        pressable(AppRun.row(dashboard.findViewById(R.id.recViewChatMessages), text)).performLongClick();
        AppRun.pass(300);
    }

    /** The view of a message row that listens to a long press. */
    private static View pressable(View view) {
        // The search is depth-first in child order, so the row itself wins when it is
        // long-clickable.
        if (view.isLongClickable()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = pressable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view the user finds by its description (a button without words). */
    static View described(Activity activity, String description) {
        ArrayList<View> found = new ArrayList<>();
        // The match is case-insensitive containment, so any description holding the words matches.
        // The first shown view is taken.
        activity.getWindow().getDecorView().findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View view : found) {
            if (view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("no shown view described as " + description);
    }

    /** Taps the chat's attach button, then the row of the attachment menu with these words. */
    static void attach(Activity dashboard, String row) {
        AppRun.tap(described(dashboard, "Attach"));
        android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The row holding the words is tapped, not the text view itself.
        AppRun.tap((View) AppRun.text(menu.getWindow().getDecorView(), row).getParent());
    }

    /** A field of a message heard from Ann (media, media_thumbnail...), decrypted with the peer's private key. */
    static String decrypt(Peer peer, JSONObject message, String field) throws Exception {
        JSONArray keys = new JSONArray(message.getString("key"));
        for (int i = 0; i < keys.length(); i++) {
            if (keys.getJSONObject(i).getString("user_id").equals(String.valueOf(peer.id))) {
                return AppUtils.decryptMessage(message.getString(field), message.getString("user_id"), keys.getJSONObject(i).getString("key"), peer.keys[1]);
            }
        }
        throw new AssertionError("no key for " + peer.name);
    }

    /** The bytes the server keeps at a media address. */
    static byte[] download(String url) throws Exception {
        // A plain GET of the address, read to the end.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
    /** The chat's keyboard popup (emoji, GIF and sticker tabs), opened by its button once the soft keyboard is up. */
    static View openKeyboard(Activity dashboard) {
        AppRun.tap(dashboard.findViewById(R.id.ivStickers));
        // The popup opens once the soft keyboard is up. It is reported shown after the tap, and a
        // new layout pass is requested so the app notices.
        SoftKeyboard.show(200);
        dashboard.getWindow().getDecorView().requestLayout();
        AppRun.pass(500);
        // This reads WindowManagerGlobal's private mViews list by reflection. The last window
        // added is taken to be the popup.
        List<View> windows = org.robolectric.util.ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mViews");
        View popup = windows.get(windows.size() - 1);
        assertTrue("the keyboard popup shows", popup.findViewById(R.id.llTabInner) != null && popup.isShown());
        return popup;
    }
    /**
     * The peer sends Ann a message translated for her to hear (translation type 3): the text and
     * its translation encrypted as the app does, the translation's language named.
     */
    static void sendSpoken(Peer peer, String text, String translation, String language) throws Exception {
        // The key, IV and wrapping match send(), so Ann decrypts this message the same way.
        String annKey = AppRun.post("/user/getKey", peer.token, "friend_id", String.valueOf(peer.ann)).getJSONObject("data").getString("public_key");
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        byte[] iv = AppUtils.computeChecksumString(String.valueOf(peer.id)).getBytes("utf-8");
        SecretKeySpec aes = new SecretKeySpec(key, "AES");
        Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPWITHSHA-1ANDMGF1PADDING");
        rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(annKey, Base64.DEFAULT))));
        JSONArray keys = new JSONArray().put(new JSONObject().put("user_id", String.valueOf(peer.ann))
                .put("key", Base64.encodeToString(rsa.doFinal(key), Base64.DEFAULT)));
        JSONObject message = new JSONObject().put("user_id", String.valueOf(peer.id)).put("friend_id", String.valueOf(peer.ann))
                .put("full_name", peer.name).put("key", keys.toString()).put("media_type", "6").put("is_group", "0").put("action", "0")
                .put("is_forwarded", "0").put("is_translated", "1").put("translation_type", "3").put("language", "en")
                .put("tr_language", language).put("source_tr_language", "en").put("target_tr_language", language)
                .put("message", Base64.encodeToString(AppUtils.encryptAes(text.getBytes("utf-8"), aes, iv), Base64.DEFAULT))
                .put("tr_message", Base64.encodeToString(AppUtils.encryptAes(translation.getBytes("utf-8"), aes, iv), Base64.DEFAULT))
                .put("message_time", AppUtils.getCurrentUtcTimestamp()).put("tempId", String.valueOf(System.nanoTime()));
        peer.socket.emit("message", message, new JSONArray().put(new JSONObject().put("user_id", peer.ann)).put(new JSONObject().put("user_id", peer.id)));
    }
}
