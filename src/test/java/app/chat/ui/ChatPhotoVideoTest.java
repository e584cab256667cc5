/*
 * Drives the chat's gallery path on Robolectric, from files on the device to rows in Ann's chat. A
 * photo and a video written to the shared camera folder are picked through three activities
 * (folders, tiles, preview); each must reach Bob's test socket as a message whose decrypted media
 * URL downloads to the same bytes. Bob's own video message must then show as a row, download into
 * Ann's local store and play, both at first and after she leaves and returns to the app. Shadow
 * frame and media-info registrations are made before the app asks for them, since the app reads
 * them when it decodes.
 */
package app.chat.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatro.AppRun;
import com.weldatro.R;
import com.weldatro.Realm.RealmChatMessage;
import com.weldatro.Realm.RealmDataStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Ann sends Bob a photo and a video of her device from the app's gallery (folder, then both
 * tiles, then the preview's send): each is uploaded, reaches his socket and shows in her chat.
 * The video he sends back shows as a row of its own; she downloads it there and plays it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatPhotoVideoTest {

    /**
     * Ann's user id from the server, handed to Bob's peer so his messages are addressed to her.
     */
    private static int ann;

    /**
     * Runs once for the class, so every test shares one server and Ann's account.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
        ann = AppRun.account("Ann", "5550001").getInt("user_id");
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void photoAndVideoFromTheGalleryAreUploadedAndSent() throws Exception {
        ChatRun.Peer bob = new ChatRun.Peer(ann, "Bob", "5550002");
        // The device's camera folder holds a photo and a video.
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        // The same solid-colour bitmap is reused later as the video's first frame and as the
        // thumbnail Bob uploads.
        File photo = new File(camera, "beach.jpg");
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(30, 144, 255));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        File video = new File(camera, "waves.mp4");
        // Sixteen fixed bytes; the download checks compare them byte for byte.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 1, 2, 3, 4});
        // Makes the video 60,000 ms older than the photo, so the two files carry distinct
        // modification times.
        video.setLastModified(photo.lastModified() - 60_000);
        // The device's decoder finds the video's first frame.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(video.getAbsolutePath()), 0, picture);
        // A single AppRun is kept because each follow() call is made on it to reach the screen the
        // previous tap opened.
        AppRun run = new AppRun();
        Activity dashboard = ChatRun.logIn(run);
        ChatRun.openChatWith(dashboard, bob);

        ChatRun.attach(dashboard, "Photo and video library");
        Activity gallery = run.follow();
        GridView folders = gallery.findViewById(R.id.directoryGridView);
        // Exactly one folder is expected: the camera folder created above is the only one holding
        // media.
        AppRun.waitFor(() -> folders.getChildCount() == 1);
        AppRun.shot(gallery, "gallery_folders");
        folders.performItemClick(folders.getChildAt(0), 0, 0);
        Activity folder = run.follow();
        GridView tiles = folder.findViewById(R.id.directoryGridView);
        // Two tiles, one for the photo and one for the video.
        AppRun.waitFor(() -> tiles.getChildCount() == 2);
        tiles.performItemClick(tiles.getChildAt(0), 0, 0);
        tiles.performItemClick(tiles.getChildAt(1), 1, 1);
        AppRun.idle();
        // After both tiles are selected, the title shows the count "(2)"; if selection fails, no
        // view carries that text and the tap below has nothing to act on.
        TextView title = AppRun.text(folder.getWindow().getDecorView(), "(2)");
        AppRun.shot(folder, "gallery_selection");
        AppRun.tap(title);
        Activity preview = run.follow();
        // Lets the preview settle for 500 ms before its screenshot.
        AppRun.pass(500);
        AppRun.shot(preview, "media_preview");
        AppRun.tap(preview.findViewById(R.id.btnSend));

        // The two messages are keyed by media_type because their arrival order is not fixed; the
        // assertions read the photo under "0" and the video under "2".
        Map<String, JSONObject> sent = new HashMap<>();
        AppRun.waitFor(() -> bob.heard.stream().filter(heard -> heard[0].equals("message")).count() == 2);
        for (int i = 0; i < 2; i++) {
            JSONObject message = bob.next("message");
            sent.put(message.getString("media_type"), message);
        }
        assertArrayEquals(Files.readAllBytes(photo.toPath()), ChatRun.download(ChatRun.decrypt(bob, sent.get("0"), "media")));
        // The photo message also carries a thumbnail field that decrypts to an http URL, which
        // only exists once that upload has finished.
        assertEquals("a thumbnail uploaded first", true, ChatRun.decrypt(bob, sent.get("0"), "media_thumbnail").startsWith("http"));
        assertArrayEquals(Files.readAllBytes(video.toPath()), ChatRun.download(ChatRun.decrypt(bob, sent.get("2"), "media")));
        // Both sent rows, Ann's image and her video thumbnail, must be on screen.
        AppRun.waitFor(() -> dashboard.findViewById(R.id.imageMessage) != null && dashboard.findViewById(R.id.imageMessage).isShown()
                && dashboard.findViewById(R.id.videoThumbnailUser) != null && dashboard.findViewById(R.id.videoThumbnailUser).isShown());

        // Bob sends a video back: Ann downloads it from its row, then plays it.
        byte[] clip = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 5, 6, 7, 8};
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, frame);
        // Bob uploads the clip with type "2" and a PNG of the same picture with type "0" as its
        // thumbnail, then sends both URLs with a size label.
        bob.send("", "media_type", "2", "media", bob.upload(clip, "mp4", "2"), "media_thumbnail", bob.upload(frame.toByteArray(), "png", "0"),
                "media_size", "16 B");
        // Waits for Bob's video row before the screenshot is taken.
        ChatRun.newestRow(dashboard, R.id.videoThumbnailFriend);
        AppRun.shot(dashboard, "chat_photo_video");
        // Back at the phone's size, the user swipes the chat down to Bob's video.
        RecyclerView chat = dashboard.findViewById(R.id.recViewChatMessages);
        chat.getRootView().requestLayout();
        // Scrolling to the last adapter position brings the newest row, Bob's video, into the
        // laid-out list.
        chat.scrollToPosition(chat.getAdapter().getItemCount() - 1);
        AppRun.idle();
        View row = ChatRun.newestRow(dashboard, R.id.videoThumbnailFriend);
        // Both storage permissions are granted before the size tap starts the download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppRun.touch(row.findViewById(R.id.llVideoSize));
        // Three conditions together: the stored message exists, it has a local path, and the row
        // now shows its play icon.
        AppRun.waitFor(() -> received(bob) != null && received(bob).fetchMediaLocal() != null
                && ChatRun.newestRow(dashboard, R.id.videoThumbnailFriend).findViewById(R.id.ivVideoPlayfriend).isShown());
        File downloaded = new File(received(bob).fetchMediaLocal());
        assertArrayEquals(clip, Files.readAllBytes(downloaded.toPath()));
        // The device's player finds a minute of video in the file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(dashboard, Uri.fromFile(downloaded)), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // The row is looked up again, since the download may have rebound it.
        AppRun.touch(ChatRun.newestRow(dashboard, R.id.videoThumbnailFriend).findViewById(R.id.ivVideoPlayfriend));
        AppRun.pass(500);
        View player = dashboard.findViewById(R.id.videoView);
        assertTrue(player.isShown());
        AppRun.waitFor(() -> ((PlayerView) player).getPlayer().getPlaybackState() == 3 && ((PlayerView) player).getPlayer().g());
        AppRun.shot(dashboard, "video_player");
        // The player covers the chat: the screen, as the shot laid it out, is black in its middle.
        View screen = dashboard.getWindow().getDecorView();
        // Draws the whole window into a bitmap, then samples its centre pixel, which the player
        // must cover with black.
        Bitmap seen = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(seen));
        assertEquals(Color.BLACK, seen.getPixel(screen.getWidth() / 2, screen.getHeight() / 2));
        // The user leaves the app and comes back to the video: it plays again.
        run.leaveAndReturn(dashboard);
        // Same player condition as before leaving, checked again after the app comes back to the
        // front.
        AppRun.waitFor(() -> ((PlayerView) player).getPlayer().getPlaybackState() == 3 && ((PlayerView) player).getPlayer().g());
    }

    /** Bob's video as Ann's device stores it. */
    private static RealmChatMessage received(ChatRun.Peer bob) {
        // Scans conversation "1" in the local store for the first message of media type "2" sent
        // by Bob; the null returned when none matches keeps the waits above polling.
        for (RealmChatMessage m : RealmDataStore.getInstance().findMessagesByConversation("1")) {
            if ("2".equals(m.fetchMediaType()) && String.valueOf(bob.id).equals(m.fetchUserId())) {
                return m;
            }
        }
        return null;
    }
}
