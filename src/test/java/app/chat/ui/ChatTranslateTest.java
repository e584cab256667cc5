package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldatro.AppRun;
import com.weldatro.R;
import com.weldatro.Realm.RealmChatMessage;

import java.util.List;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Ann switches translation on in her chat with Bob and sends a text: it goes out with its
 * translation (the replacement's translator gives the text back unchanged) and her own copy is
 * kept translated. Bob answers with a translated text, and Ann opens its translation from his row:
 * Bob's name heads it (his initial, as he has no picture), the translation and the original each
 * under its language.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTranslateTest {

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
    public void translatedTextIsSentAndKeptTranslated() throws Exception {
        ChatRun.Peer bob = new ChatRun.Peer(ann, "Bob", "5550002");
        Activity dashboard = ChatRun.logIn(new AppRun());
        ChatRun.openChatWith(dashboard, bob);

        // The Translate toggle is found by its content description.
        AppRun.tap(ChatRun.described(dashboard, "Translate"));
        AppRun.type(dashboard.findViewById(R.id.etWriteMsg), "See you at the station");
        AppRun.tap(dashboard.findViewById(R.id.btnSend));
        // bob.next returns null when nothing has arrived, so the message is waited for first.
        AppRun.waitFor(() -> bob.heard.stream().anyMatch(heard -> heard[0].equals("message")));

        JSONObject sent = bob.next("message");
        // The translator gives the text back unchanged, so the sent text equals the typed one.
        assertEquals("See you at the station", bob.read(sent));
        assertEquals("1", sent.getString("is_translated"));
        assertEquals("1", sent.getString("translation_type"));
        assertEquals("en", sent.getString("tr_language"));
        List<RealmChatMessage> own = ChatRun.stored("See you at the station");
        assertEquals(1, own.size());
        assertEquals("1", own.get(0).fetchIsTranslated());
        assertEquals("See you at the station", own.get(0).fetchTrMessage());
        // The server's message id, sent as a number, ends up as a string on Ann's stored copy.
        AppRun.waitFor(() -> String.valueOf(sent.optInt("message_id")).equals(ChatRun.stored("See you at the station").get(0).getMessageId()));
        AppRun.waitFor(() -> AppRun.text(dashboard.findViewById(R.id.recViewChatMessages), "See you at the station") != null);
        AppRun.shot(dashboard, "chat_translated");

        // Bob answers in German, translated for Ann; she opens the translation from the icon on his row.
        bob.send("Bis morgen", "is_translated", "1", "translation_type", "1", "tr_message", "See you tomorrow",
                "source_tr_language", "German", "target_tr_language", "English");
        RecyclerView chat = dashboard.findViewById(R.id.recViewChatMessages);
        AppRun.waitFor(() -> AppRun.text(chat, "See you tomorrow") != null);
        AppRun.tap(AppRun.row(chat, "See you tomorrow").findViewById(R.id.ivTranslate));
        View shown = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The title shows Bob's name in lower case.
        assertEquals("bob", ((TextView) shown.findViewById(R.id.tvTitle)).getText().toString());
        // With no picture, the image area shows his initial.
        assertNotNull(AppRun.text(shown.findViewById(R.id.layoutImage), "b"));
        // The label over the translation shows the target language (English), and the one over the
        // original shows the source language (German).
        assertEquals("English", ((TextView) shown.findViewById(R.id.textViewSenderLanguage)).getText().toString());
        assertEquals("See you tomorrow", ((TextView) shown.findViewById(R.id.tvMessage)).getText().toString());
        assertEquals("German", ((TextView) shown.findViewById(R.id.textViewReceiverLanguage)).getText().toString());
        assertEquals("Bis morgen", ((TextView) shown.findViewById(R.id.tvTranslatedMessage)).getText().toString());
    }
}
