/*
 * Simulates push delivery while Ann's socket is down. Bob's messages go out over his test socket;
 * push() then builds the data map a chat push carries and hands it straight to the messaging
 * service's onMessageReceived. The test checks that the pushed message is stored with Bob's
 * message id and target language, notified as readable text, and acknowledged to Bob as delivered.
 * A later deletion push must replace both the stored text and the notification, and must reach the
 * chat list.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.weldatro.AppRun;
import com.weldatro.pushnotification.MyFirebaseMessagingService;
import com.weldatro.view.activity.DashboardActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pushes reaching Ann while her socket is down: a new message from Bob, then its deletion. */
@RunWith(RobolectricTestRunner.class)
public class ChatPushTest {

    /**
     * Ann's id picks her entry in the per-user key list and fills the receiver and friend fields
     * of each push.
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

    /** A push as the messaging service hands it to the app, with the fields a chat push carries. */
    private static void push(String type, ChatRun.Peer from, JSONObject message, JSONObject sent) throws Exception {
        String annKey = "";
        // The message's key field is a JSON array, held as a string, of per-user entries; only the
        // entry whose user_id is Ann's is kept, and if none matches annKey stays as initialised.
        JSONArray keys = new JSONArray(message.getString("key"));
        for (int i = 0; i < keys.length(); i++) {
            if (keys.getJSONObject(i).getString("user_id").equals(String.valueOf(ann))) {
                annKey = keys.getJSONObject(i).getString("key");
            }
        }
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        data.put("sender_id", String.valueOf(from.id));
        data.put("sender_name", from.name);
        data.put("title", from.name);
        // Type "29", the deletion push, carries no text; other types pass on the message field
        // Bob's send returned, which the test expects never to appear in a notification.
        data.put("message", type.equals("29") ? "" : message.getString("message"));
        data.put("key", annKey);
        data.put("media_type", "6");
        data.put("action", "0");
        data.put("is_group", "0");
        data.put("friend_id", String.valueOf(ann));
        data.put("receiver_id", String.valueOf(ann));
        // Conversation and message ids come from the server's message_sent reply, so the push
        // names the message the server stored.
        data.put("conversation_id", String.valueOf(sent.get("conversation_id")));
        data.put("message_id", String.valueOf(sent.get("message_id")));
        data.put("conversation_name", from.name);
        data.put("conversationImage", "");
        // setupService creates the service through its lifecycle before the message, built with
        // Ann's id as its recipient, is handed over.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder(String.valueOf(ann)).setData(data).build());
    }

    /**
     * Collects the text extra of every posted notification; String.valueOf turns a missing text
     * into "null" rather than failing.
     */
    private static List<String> notified() {
        List<String> texts = new ArrayList<>();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            texts.add(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        }
        return texts;
    }

    @Test
    public void pushedMessageShowsDecryptedThenItsDeletionMarksIt() throws Exception {
        ChatRun.Peer bob = new ChatRun.Peer(ann, "Bob", "5550002");
        AppRun run = new AppRun();
        Activity dashboard = ChatRun.logIn(run);
        // A first message while the socket is live creates the chat row and Bob's first
        // message_sent reply, which is read off here so the next read returns the second reply.
        bob.send("Hello Ann");
        AppRun.waitFor(() -> ChatRun.rows(dashboard).size() == 1);
        assertNotNull(bob.next("message_sent"));
        // With the shared socket disconnected, the following message reaches Ann only through the
        // push.
        DashboardActivity.socket.disconnect();
        AppRun.pass(500);
        // Android lists the app's task, the dashboard on top.
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.topActivity = dashboard.getComponentName();
        shadowOf((android.app.ActivityManager) dashboard.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(java.util.Collections.singletonList(task));

        // The extra target_tr_language field is expected to survive into the stored message.
        JSONObject message = bob.send("Are you up?", "target_tr_language", "fr");
        JSONObject sent = bob.next("message_sent");
        push("0", bob, message, sent);
        AppRun.waitFor(() -> ChatRun.stored("Are you up?").size() == 1);
        assertEquals(String.valueOf(sent.get("message_id")), ChatRun.stored("Are you up?").get(0).getMessageId());
        assertEquals("fr", ChatRun.stored("Are you up?").get(0).fetchTargetTrLanguage());
        assertTrue(notified().toString(), notified().contains("Are you up?"));
        assertTrue(notified().toString(), !notified().contains(message.getString("message")));
        // Ann's device reports delivery back through the server, and Bob's socket hears it.
        AppRun.waitFor(() -> bob.heard.stream().anyMatch(heard -> heard[0].equals("message_delivered")));
        assertEquals("Bob hears it delivered", String.valueOf(sent.get("message_id")), String.valueOf(bob.next("message_delivered").get("message_id")));

        // Bob deletes for everyone over his socket first; the push of type "29" then tells Ann's
        // device about it.
        bob.socket.emit("delete_message", new JSONObject().put("message_id", sent.get("message_id")).put("user_id", bob.id).put("for_everyone", "1"));
        AppRun.pass(300);
        push("29", bob, message, sent);
        // The original text disappears and one stored message now reads as deleted.
        AppRun.waitFor(() -> ChatRun.stored("Are you up?").isEmpty());
        assertEquals(1, ChatRun.stored("This message was deleted").size());
        assertEquals(String.valueOf(ann), String.valueOf(bob.next("delete_message_ack").get("user_id")));
        assertTrue(notified().toString(), notified().contains("This message was deleted"));
        // Back on the chats tab, Bob's row shows the deletion.
        AppRun.openTab(dashboard, 1);
        AppRun.openTab(dashboard, 0);
        AppRun.waitFor(() -> ChatRun.rows(dashboard).toString().equals("[Bob: This message was deleted]"));
        AppRun.shot(dashboard, "chat_push");
    }
}
