package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weldatro.AppRun;
import com.weldatro.R;
import com.weldatro.Realm.RealmChatMessage;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.view.activity.ShowImageActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;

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
        // The one uploaded link serves as both media and thumbnail; the size is the byte count.
        String link = bob.upload(picture, "png", "0");
        bob.send("", "media_type", "0", "media", link, "media_thumbnail", link, "media_size", String.valueOf(picture.length));
    }

    /**
     * The first stored photo (media type 0) in conversation "1", or null until one is stored.
     */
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
        // Zeroes the right 32 of the 64 columns, so the picture is not a single colour.
        bitmap.setPixels(new int[32 * 48], 0, 32, 32, 0, 32, 48);
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, picture);
        // Granted before the download, which writes the file to storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppRun run = new AppRun();
        Activity dashboard = ChatRun.logIn(run);
        ChatRun.openChatWith(dashboard, bob);
        sendImage(bob, picture.toByteArray());
        // The size box is the row's download prompt; it shows only for an image not yet on the
        // device.
        AppRun.waitFor(() -> dashboard.findViewById(R.id.llImageSize) != null && dashboard.findViewById(R.id.llImageSize).isShown());
        AppRun.shot(dashboard, "chat_image_to_download");
        // Tapped before it is downloaded, the image opens nothing.
        AppRun.tap(dashboard.findViewById(R.id.imageMessageFriend));
        // No activity is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        AppRun.tap(dashboard.findViewById(R.id.llImageSize));
        // Done when the stored message has a local path and the prompt has gone.
        AppRun.waitFor(() -> image() != null && image().fetchMediaLocal() != null && !dashboard.findViewById(R.id.llImageSize).isShown());
        // The local file has as many bytes as the PNG sent, so it was downloaded whole.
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
        // The first member row is Bob's chat.
        AppRun.tap(((RecyclerView) dashboard.findViewById(R.id.memberList)).getChildAt(0));
        AppRun.waitFor(() -> dashboard.findViewById(R.id.imageMessageFriend) != null && dashboard.findViewById(R.id.imageMessageFriend).isShown());
        // The chat's history from the server has come and been stored over the local copy.
        AppRun.pass(1000);
        // Storing the history kept the local path instead of clearing it.
        assertNotNull(image().fetchMediaLocal());
        // The stored size is still the byte count the message carried.
        assertEquals(String.valueOf(picture.size()), image().fetchMediaSize());
        // Neither the download prompt nor its progress bar is shown for an image already on the
        // device.
        assertEquals(View.GONE, dashboard.findViewById(R.id.llImageSize).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.progressBarDownloadImage).getVisibility());
        AppRun.shot(dashboard, "chat_image_downloaded");
    }
}
