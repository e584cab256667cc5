package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.speech.tts.TextToSpeech;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weldatro.AppRun;
import com.weldatro.R;

import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * Bob sends Ann a message translated for her to hear: her chat shows it as a speaker (no text),
 * and a tap on it reads the translation aloud in its language.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatReadAloudTest {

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
    public void translatedMessageFromBobIsReadAloud() throws Exception {
        ChatRun.Peer bob = new ChatRun.Peer(ann, "Bob", "5550002");
        Activity dashboard = ChatRun.logIn(new AppRun());
        ChatRun.openChatWith(dashboard, bob);
        // The device speaks French.
        ShadowTextToSpeech.addLanguageAvailability(Locale.FRENCH);

        ChatRun.sendSpoken(bob, "Good morning", "Bonjour", "fr");
        RecyclerView chat = dashboard.findViewById(R.id.recViewChatMessages);
        // The first row is the "Hello Ann" that openChatWith sent, so the spoken message is the
        // second row.
        AppRun.waitFor(() -> chat.getChildCount() == 2 && chat.getChildAt(1).findViewById(R.id.rlSpeechToSpeechfrnd) != null
                && chat.getChildAt(1).findViewById(R.id.rlSpeechToSpeechfrnd).isShown());
        View spoken = chat.getChildAt(1);
        // The text view stays hidden, so the message shows only as the speaker.
        assertFalse("only the speaker shows", spoken.findViewById(R.id.frndMessage).isShown());
        AppRun.shot(dashboard, "chat_spoken");
        // The speaker blinks for as long as it speaks, an animation without end: the looper is
        // not run on after the tap.
        View speaker = spoken.findViewById(R.id.rlSpeechToSpeechfrnd);
        assertTrue(speaker.isShown());
        speaker.performClick();

        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow engine never initialises by itself. Init is fired by hand with SUCCESS, and
        // the spoken text is checked after it.
        shadowOf(speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Bonjour", shadowOf(speech).getLastSpokenText());
        // Only the language part is compared, so a French locale with any country still passes.
        assertEquals(Locale.FRENCH.getLanguage(), shadowOf(speech).getCurrentLanguage().getLanguage());
    }
}
