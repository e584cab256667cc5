/*
 * Drives one voice-note round trip between Ann's app and a peer named Bob, on a test server
 * started once for the class. Ann's id from setup is passed to the peer, which listens on its own
 * socket. The test taps the mic, fills the single recording file the app created, and sends it. It
 * then checks what Bob heard and the uploaded bytes. Bob's voice note back must show as a row with
 * its duration.
 */
package app.chat.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.common.AppConfig;

import com.weldatro.AppRun;
import com.weldatro.R;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Ann records a voice note for Bob (mic, then the voice send button): it is uploaded, reaches his
 * socket and shows in her chat; his voice note back shows as a row of its own with its download button.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatVoiceTest {

    /**
     * Ann's user id, read once in setup and handed to each peer so it talks to her.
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

    @Test
    public void voiceNoteIsRecordedUploadedAndSent() throws Exception {
        ChatRun.Peer bob = new ChatRun.Peer(ann, "Bob", "5550002");
        Activity dashboard = ChatRun.logIn(new AppRun());
        ChatRun.openChatWith(dashboard, bob);
        // Granted before the mic is tapped, so the tap can record rather than ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        AppRun.tap(dashboard.findViewById(R.id.btnAudioRecording));
        AppRun.shot(dashboard, "chat_recording");
        // The device's recorder writes the sound into the file the app gave it.
        File[] recordings = new File(AppConfig.appDir + "/User/Audio/").listFiles();
        // Exactly one file must be there, because the test writes into recordings[0]; none would
        // throw, and more would leave it unclear which one is sent.
        assertEquals(1, recordings.length);
        byte[] sound = "....ftypM4A sound of Ann".getBytes("utf-8");
        Files.write(recordings[0].toPath(), sound);
        // The three seconds passed here are what the later check of media_duration "3" expects.
        AppRun.pass(3000);
        AppRun.tap(dashboard.findViewById(R.id.btnSendAudio));

        AppRun.waitFor(() -> bob.heard.stream().anyMatch(heard -> heard[0].equals("message")));
        JSONObject sent = bob.next("message");
        assertEquals("1", sent.getString("media_type"));
        assertEquals("3", sent.getString("media_duration"));
        // The decrypted media reference is downloaded and must match, byte for byte, what was
        // written into the recording file.
        assertArrayEquals(sound, ChatRun.download(ChatRun.decrypt(bob, sent, "media")));
        AppRun.waitFor(() -> dashboard.findViewById(R.id.ibPlayAudio) != null && dashboard.findViewById(R.id.ibPlayAudio).isShown());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.btnAudioRecording).getVisibility());

        // Bob's reply is an empty text with media_type "1" and a duration of "7"; that "7" is what
        // the row's timer is checked for below.
        bob.send("", "media_type", "1", "media", bob.upload("....ftypM4A sound of Bob".getBytes("utf-8"), "m4a", "1"), "media_duration", "7");
        View row = ChatRun.newestRow(dashboard, R.id.btnDownloadAudio);
        assertEquals("7", ((TextView) row.findViewById(R.id.tvAudioTimer)).getText().toString());
        AppRun.shot(dashboard, "chat_voice");
    }
}
