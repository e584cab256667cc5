/*
 * Opens Ann's chat with a peer and plays the camera app's part: it writes a small JPEG to the
 * output Uri the capture intent names and reports RESULT_OK. The photo is then sent from the
 * preview. The peer's recorded socket events give the message, whose media field is decrypted and
 * downloaded to compare the picture.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.weldatro.AppRun;
import com.weldatro.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ann takes a photo with the camera app from the attachment menu and sends it to Bob: it is uploaded, reaches his socket and shows in her chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatCameraTest {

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
    public void photoTakenWithTheCameraIsSent() throws Exception {
        ChatRun.Peer bob = new ChatRun.Peer(ann, "Bob", "5550002");
        AppRun run = new AppRun();
        Activity dashboard = ChatRun.logIn(run);
        ChatRun.openChatWith(dashboard, bob);

        ChatRun.attach(dashboard, "Camera");
        // The attachment menu starts the camera for a result, so the intent is taken from the
        // activity's started-for-result queue.
        Intent camera = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera app writes the photo where the intent asks, then reports success.
        Bitmap picture = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        // An 80 by 60 frame of one colour, rgb(255, 140, 0), so any pixel can be checked after
        // JPEG loss.
        picture.eraseColor(Color.rgb(255, 140, 0));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        try (OutputStream out = dashboard.getContentResolver().openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(jpeg.toByteArray());
        }
        // The data intent is null because the photo already sits at EXTRA_OUTPUT.
        shadowOf(dashboard).receiveResult(camera, Activity.RESULT_OK, null);
        Activity preview = run.follow();
        AppRun.pass(500);
        AppRun.tap(preview.findViewById(R.id.btnSend));

        // Each heard entry is an array whose first element is the event name.
        AppRun.waitFor(() -> bob.heard.stream().anyMatch(heard -> heard[0].equals("message")));
        JSONObject sent = bob.next("message");
        // Media type "0" marks the photo.
        assertEquals("0", sent.getString("media_type"));
        // The app strips the photo's metadata before the upload: the picture itself arrives.
        Bitmap arrived = BitmapFactory.decodeStream(new ByteArrayInputStream(ChatRun.download(ChatRun.decrypt(bob, sent, "media"))));
        assertEquals(80, arrived.getWidth());
        // Green at the centre pixel (40, 30) must be 140 within 8, the slack for JPEG compression.
        assertEquals(140, Color.green(arrived.getPixel(40, 30)), 8);
        AppRun.waitFor(() -> dashboard.findViewById(R.id.imageMessage) != null && dashboard.findViewById(R.id.imageMessage).isShown());
        AppRun.shot(dashboard, "chat_camera");
    }
}
