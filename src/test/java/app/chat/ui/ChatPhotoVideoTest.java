package app.chat.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.widget.GridView;
import android.widget.TextView;

import com.weldatro.AppRun;
import com.weldatro.R;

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
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/**
 * Ann sends Bob a photo and a video of her device from the app's gallery (folder, then both
 * tiles, then the preview's send): each is uploaded, reaches his socket and shows in her chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatPhotoVideoTest {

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

    @Test
    public void photoAndVideoFromTheGalleryAreUploadedAndSent() throws Exception {
        ChatRun.Peer bob = new ChatRun.Peer(ann, "Bob", "5550002");
        // The device's camera folder holds a photo and a video.
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        File photo = new File(camera, "beach.jpg");
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(30, 144, 255));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        File video = new File(camera, "waves.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 1, 2, 3, 4});
        video.setLastModified(photo.lastModified() - 60_000);
        // The device's decoder finds the video's first frame.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(video.getAbsolutePath()), 0, picture);
        AppRun run = new AppRun();
        Activity dashboard = ChatRun.logIn(run);
        ChatRun.openChatWith(dashboard, bob);

        ChatRun.attach(dashboard, "Photo and video library");
        Activity gallery = run.follow();
        GridView folders = gallery.findViewById(R.id.directoryGridView);
        AppRun.waitFor(() -> folders.getChildCount() == 1);
        AppRun.shot(gallery, "gallery_folders");
        folders.performItemClick(folders.getChildAt(0), 0, 0);
        Activity folder = run.follow();
        GridView tiles = folder.findViewById(R.id.directoryGridView);
        AppRun.waitFor(() -> tiles.getChildCount() == 2);
        tiles.performItemClick(tiles.getChildAt(0), 0, 0);
        tiles.performItemClick(tiles.getChildAt(1), 1, 1);
        AppRun.idle();
        TextView title = AppRun.text(folder.getWindow().getDecorView(), "(2)");
        AppRun.shot(folder, "gallery_selection");
        AppRun.tap(title);
        Activity preview = run.follow();
        AppRun.pass(500);
        AppRun.shot(preview, "media_preview");
        AppRun.tap(preview.findViewById(R.id.btnSend));

        Map<String, JSONObject> sent = new HashMap<>();
        AppRun.waitFor(() -> bob.heard.stream().filter(heard -> heard[0].equals("message")).count() == 2);
        for (int i = 0; i < 2; i++) {
            JSONObject message = bob.next("message");
            sent.put(message.getString("media_type"), message);
        }
        assertArrayEquals(Files.readAllBytes(photo.toPath()), ChatRun.download(ChatRun.decrypt(bob, sent.get("0"), "media")));
        assertEquals("a thumbnail uploaded first", true, ChatRun.decrypt(bob, sent.get("0"), "media_thumbnail").startsWith("http"));
        assertArrayEquals(Files.readAllBytes(video.toPath()), ChatRun.download(ChatRun.decrypt(bob, sent.get("2"), "media")));
        AppRun.waitFor(() -> dashboard.findViewById(R.id.imageMessage) != null && dashboard.findViewById(R.id.imageMessage).isShown()
                && dashboard.findViewById(R.id.videoThumbnailUser) != null && dashboard.findViewById(R.id.videoThumbnailUser).isShown());
        AppRun.shot(dashboard, "chat_photo_video");
    }
}
