/*
 * Follows an outside share into the app: an ACTION_SEND intent goes to the splash activity, which
 * passes through the dashboard to the share-with screen. Three peers are set up. Bob and Cid send
 * messages so they have chats, while Dan has no chat. The test first shares text to all three and
 * then a JPEG to Bob alone. It checks what each peer's socket receives, including the decoded
 * photo's size. The dashboard that a share opens is kept in a static field so that the share
 * screen's result can be handed back to it.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldatro.AppRun;
import com.weldatro.R;
import com.weldatro.view.activity.ForwardToActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Another app shares a text and then a photo with WeldaTro (ACTION_SEND to the launcher): Ann
 * picks chats and a babbler she has no chat with on the share-with screen, and what was shared is
 * sent to them.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatShareTest {

    /**
     * Ann's server user id, read once when her account is made; each peer is built against it.
     */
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

    /** The dashboard a share launch opened. */
    private static Activity dashboard;

    /** The share sent to the launcher, followed through the dashboard to the share-with screen. */
    private static Activity share(AppRun run, Intent send) {
        // Pointing the intent at the splash activity makes the share start the way a launcher
        // entry would, and not open the share screen directly.
        send.setClassName(RuntimeEnvironment.getApplication(), "com.weldatro.view.activity.SplashActivity");
        run.start(send);
        // Each pass gives the app time to start its next activity. The first follow lands on the
        // dashboard and the second on the share screen; the class check fails the test if the
        // chain goes anywhere else.
        AppRun.pass(1000);
        dashboard = run.follow();
        AppRun.pass(1000);
        Activity screen = run.follow();
        assertEquals(ForwardToActivity.class, screen.getClass());
        AppRun.pass(1000);
        return screen;
    }

    /** The share-with screen's row of that name. */
    private static View row(Activity screen, String name) {
        // Only rows the RecyclerView has laid out are searched. A name that is scrolled off screen
        // or absent ends in the AssertionError below, not in a null result.
        RecyclerView rows = screen.findViewById(R.id.recViewUsers);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i).findViewById(R.id.tvFullname)).getText().toString().equals(name)) {
                return rows.getChildAt(i).findViewById(R.id.layoutMain);
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void sharedTextAndPhotoAreSentToTheChatsPicked() throws Exception {
        // Storage and contacts are granted before the app starts, so no permission prompt
        // interrupts the share flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        ChatRun.Peer bob = new ChatRun.Peer(ann, "Bob", "5550002");
        ChatRun.Peer cid = new ChatRun.Peer(ann, "Cid", "5550003");
        ChatRun.Peer dan = new ChatRun.Peer(ann, "Dan", "5550004");
        // Dan sends nothing, so he has no chat with Ann. This follow call is what lets him appear
        // on the share screen as a babbler to pick.
        AppRun.post("/user/follow", dan.token, "follower_id", String.valueOf(ann));
        AppRun run = new AppRun();
        Activity chats = ChatRun.logIn(run);
        bob.send("Hello Ann");
        cid.send("Hi from Cid");
        // Both messages must reach the chat list first so that Bob and Cid are listed under
        // Conversations when the share opens.
        AppRun.waitFor(() -> ChatRun.rows(chats).size() == 2);

        Intent text = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Look at this https://example.org/news");
        Activity screen = share(run, text);
        assertEquals("Share with", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
        assertNotNull(AppRun.text(screen.findViewById(R.id.recViewUsers), "Conversations"));
        assertNotNull(AppRun.text(screen.findViewById(R.id.recViewUsers), "Babblers"));
        AppRun.tap(row(screen, "Cid"));
        AppRun.tap(row(screen, "Cid"));
        // The second tap on Cid undoes the first, leaving nothing picked, so the bar of picked
        // chats is hidden.
        assertEquals("a chat ticked twice is unticked", View.GONE, screen.findViewById(R.id.rlForwardUser).getVisibility());
        AppRun.tap(row(screen, "Bob"));
        AppRun.tap(row(screen, "Cid"));
        AppRun.tap(row(screen, "Dan"));
        // The picked names are shown in the order they were tapped, joined by a comma and a space.
        assertEquals("Bob, Cid, Dan", ((TextView) screen.findViewById(R.id.tvUserList)).getText().toString());
        AppRun.shot(screen, "share_with");
        AppRun.tap(screen.findViewById(R.id.btnForward));
        // The share screen's result goes back to the dashboard kept by share(), and the sending
        // happens from there.
        AppRun.returnResult(screen, dashboard);
        assertEquals("Look at this https://example.org/news", bob.read(bob.next("message")));
        assertEquals("Look at this https://example.org/news", cid.read(cid.next("message")));
        assertEquals("Look at this https://example.org/news", dan.read(dan.next("message")));

        // A 64 by 48 solid-colour JPEG is written under DCIM/Camera and shared as a file Uri, the
        // way a gallery app would share a photo.
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        File photo = new File(camera, "beach.jpg");
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(30, 144, 255));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent image = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo));
        screen = share(run, image);
        AppRun.tap(row(screen, "Bob"));
        AppRun.tap(screen.findViewById(R.id.btnForward));
        AppRun.returnResult(screen, dashboard);
        JSONObject sent = bob.next("message");
        assertEquals("0", sent.getString("media_type"));
        // The media field arrives encrypted. It is decrypted with Bob's keys and then downloaded,
        // and decoding it back to 64 by 48 shows the same picture made the trip.
        byte[] received = ChatRun.download(ChatRun.decrypt(bob, sent, "media"));
        Bitmap decoded = BitmapFactory.decodeByteArray(received, 0, received.length);
        assertEquals(64, decoded.getWidth());
        assertEquals(48, decoded.getHeight());
        // Only Bob was picked for the photo, so Cid's socket must have no further message.
        assertNull(cid.next("message"));
    }
}
