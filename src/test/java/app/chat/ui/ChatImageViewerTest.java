package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weldatro.AppRun;
import com.weldatro.R;
import com.weldatro.Realm.RealmChatMessage;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.utils.AppUtils;
import com.weldatro.view.activity.ShowImageActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Ann downloads an image Bob sent her (the row's download prompt), opens it in the viewer, and
 * finds it shown from her device when she comes back to the chat later.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatImageViewerTest {

    private static int ann;

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
        ann = AppRun.account("Ann", "5550001").getInt("user_id");
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    /** Bob's device uploads the picture and sends Ann its link (photo, media type 0), encrypted as the app does. */
    private static void sendImage(ChatRun.Peer bob, byte[] picture) throws Exception {
        HttpURLConnection upload = (HttpURLConnection) new URL(System.getProperty("chatapp.server") + "/util/upload_media").openConnection();
        upload.setRequestMethod("POST");
        upload.setDoOutput(true);
        upload.setRequestProperty("Authorization", bob.token);
        upload.setRequestProperty("file-extension", "png");
        upload.setRequestProperty("media-type", "0");
        try (OutputStream out = upload.getOutputStream()) {
            out.write(picture);
        }
        String link = new JSONObject(new String(upload.getInputStream().readAllBytes(), "utf-8")).getJSONObject("data").getString("link");
        String annKey = AppRun.post("/user/getKey", bob.token, "friend_id", String.valueOf(ann)).getJSONObject("data").getString("public_key");
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        SecretKeySpec aes = new SecretKeySpec(key, "AES");
        byte[] iv = AppUtils.computeChecksumString(String.valueOf(bob.id)).getBytes("utf-8");
        String encrypted = Base64.encodeToString(AppUtils.encryptAes(link.getBytes("utf-8"), aes, iv), Base64.DEFAULT);
        Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPWITHSHA-1ANDMGF1PADDING");
        rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(annKey, Base64.DEFAULT))));
        JSONArray keys = new JSONArray().put(new JSONObject().put("user_id", String.valueOf(ann))
                .put("key", Base64.encodeToString(rsa.doFinal(key), Base64.DEFAULT)));
        JSONObject message = new JSONObject().put("user_id", String.valueOf(bob.id)).put("friend_id", String.valueOf(ann))
                .put("full_name", bob.name).put("message", "").put("media", encrypted).put("media_thumbnail", encrypted)
                .put("media_size", String.valueOf(picture.length)).put("key", keys.toString()).put("media_type", "0")
                .put("is_group", "0").put("action", "0").put("is_forwarded", "0").put("is_translated", "0")
                .put("message_time", AppUtils.getCurrentUtcTimestamp()).put("tempId", String.valueOf(System.nanoTime()));
        bob.socket.emit("message", message, new JSONArray().put(new JSONObject().put("user_id", ann)).put(new JSONObject().put("user_id", bob.id)));
    }

    private static RealmChatMessage image() {
        for (RealmChatMessage m : RealmDataStore.getInstance().findMessagesByConversation("1")) {
            if ("0".equals(m.fetchMediaType())) {
                return m;
            }
        }
        return null;
    }

    @Test
    public void downloadedImageOpensInTheViewerAndStaysDownloaded() throws Exception {
        ChatRun.Peer bob = new ChatRun.Peer(ann, "Bob", "5550002");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(255, 140, 0));
        bitmap.setPixels(new int[32 * 48], 0, 32, 32, 0, 32, 48);
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, picture);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppRun run = new AppRun();
        Activity dashboard = ChatRun.logIn(run);
        ChatRun.openChatWith(dashboard, bob);
        sendImage(bob, picture.toByteArray());
        AppRun.waitFor(() -> dashboard.findViewById(R.id.llImageSize) != null && dashboard.findViewById(R.id.llImageSize).isShown());
        AppRun.shot(dashboard, "chat_image_to_download");
        // Tapped before it is downloaded, the image opens nothing.
        AppRun.tap(dashboard.findViewById(R.id.imageMessageFriend));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        AppRun.tap(dashboard.findViewById(R.id.llImageSize));
        AppRun.waitFor(() -> image() != null && image().fetchMediaLocal() != null && !dashboard.findViewById(R.id.llImageSize).isShown());
        assertEquals(picture.size(), new File(image().fetchMediaLocal()).length());
        AppRun.tap(dashboard.findViewById(R.id.imageMessageFriend));
        Activity viewer = run.follow();
        assertEquals(ShowImageActivity.class, viewer.getClass());
        AppRun.pass(500);
        AppRun.shot(viewer, "image_viewer");
        viewer.onBackPressed();
        // Android takes the finished viewer away and resumes the chat it covered.
        run.destroyFinished();
        run.leaveAndReturn(dashboard);

        // She leaves the chat and opens it again: the image shows from her device, no download asked.
        AppRun.tap(ChatRun.described(dashboard, "Back"));
        AppRun.pass(500);
        AppRun.tap(((RecyclerView) dashboard.findViewById(R.id.memberList)).getChildAt(0));
        AppRun.waitFor(() -> dashboard.findViewById(R.id.imageMessageFriend) != null && dashboard.findViewById(R.id.imageMessageFriend).isShown());
        // The chat's history from the server has come and been stored over the local copy.
        AppRun.pass(1000);
        assertNotNull(image().fetchMediaLocal());
        assertEquals(String.valueOf(picture.size()), image().fetchMediaSize());
        assertEquals(View.GONE, dashboard.findViewById(R.id.llImageSize).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.progressBarDownloadImage).getVisibility());
        AppRun.shot(dashboard, "chat_image_downloaded");
    }
}
