package app.chat.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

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

/**
 * Ann sends Bob a document picked in the system's picker: it is uploaded, reaches his socket and
 * shows in her chat; his document back shows as a row of its own with its name, size and type.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatDocumentTest {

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
    public void documentIsUploadedAndSent() throws Exception {
        ChatRun.Peer bob = new ChatRun.Peer(ann, "Bob", "5550002");
        Activity dashboard = ChatRun.logIn(new AppRun());
        ChatRun.openChatWith(dashboard, bob);

        ChatRun.attach(dashboard, "Document");
        Intent picker = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The user picks a file of the device.
        File notes = new File(dashboard.getExternalFilesDir(null), "notes.pdf");
        Files.write(notes.toPath(), "%PDF-1.4 meeting notes".getBytes("utf-8"));
        shadowOf(dashboard).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));

        // The upload's reply comes back on the main thread, which then sends the message.
        AppRun.waitFor(() -> bob.heard.stream().anyMatch(heard -> heard[0].equals("message")));
        JSONObject sent = bob.next("message");
        assertEquals("3", sent.getString("media_type"));
        assertEquals("notes.pdf", sent.getString("media_document_name"));
        assertArrayEquals(Files.readAllBytes(notes.toPath()), ChatRun.download(ChatRun.decrypt(bob, sent, "media")));
        AppRun.waitFor(() -> AppRun.text(dashboard.findViewById(R.id.recViewChatMessages), "notes.pdf") != null);

        // An empty file picked by mistake: the server refuses its upload and its row offers to resend.
        ChatRun.attach(dashboard, "Document");
        picker = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        File empty = new File(dashboard.getExternalFilesDir(null), "empty.pdf");
        assertTrue(empty.createNewFile());
        shadowOf(dashboard).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(empty)));
        assertNotNull(AppRun.text(ChatRun.newestRow(dashboard, R.id.imgBtnResend), "empty.pdf"));

        bob.send("", "media_type", "3", "media", bob.upload("%PDF-1.4 minutes".getBytes("utf-8"), "pdf", "3"),
                "media_document_name", "minutes.pdf", "media_document_type", "pdf", "media_size", "16 B");
        View row = ChatRun.newestRow(dashboard, R.id.layoutMessage);
        assertNotNull(AppRun.text(row, "minutes.pdf"));
        assertNotNull(AppRun.text(row, "16 B, pdf"));
        AppRun.shot(dashboard, "chat_document");
    }
}
