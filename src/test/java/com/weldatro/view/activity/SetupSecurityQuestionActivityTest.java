/*
 * Sets security questions from account settings, then uses them in the forgotten-PIN flow. Two
 * answers out of five are refused with a message; a third answer lets the save go through once the
 * dialog is confirmed, and the verified flag is then checked both in Realm and in the server
 * profile. The app is then locked with a PIN through WeldaTroLockActivityTest and brought back to
 * show the lock. The forgot-PIN path follows: the e-mail, one wrong answer, the right answer to
 * whichever question is asked, and a new PIN typed twice, which the lock then accepts.
 */
package com.weldatro.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatro.AppRun;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Security questions set from account settings, then answered to reset a forgotten lock PIN. */
@RunWith(RobolectricTestRunner.class)
public class SetupSecurityQuestionActivityTest {

    /**
     * Access token of the seeded account, used to read the profile straight from the server.
     */
    private static String annToken;

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
        annToken = AppRun.account("Ann", "5550001").getString("access_token");
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    /** Opens a question's answer field (scrolled into sight, as a finger would) and types the answer. */
    private static void answer(RecyclerView list, int position, String text) {
        // Scrolling first makes the RecyclerView bind a view holder at that position; for a row
        // that is off screen, findViewHolderForAdapterPosition would otherwise return null.
        list.scrollToPosition(position);
        AppRun.idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        AppRun.tap(row.findViewById(R.id.questionText));
        // Tapping the question expands the row. If the row then runs past the list, the list
        // scrolls by the overflow (for example, a bottom of 900 in a list 800 high scrolls 100),
        // so the answer field can be touched.
        AppRun.pass(100);
        if (row.getBottom() > list.getHeight()) {
            list.scrollBy(0, row.getBottom() - list.getHeight());
            AppRun.idle();
        }
        AppRun.touch(row.findViewById(R.id.answerInput));
        AppRun.type(row.findViewById(R.id.answerInput), text);
    }

    @Test
    public void tooFewRefusedThenSavedAndAnsweredWhenThePinIsForgotten() throws Exception {
        AppRun run = new AppRun();
        Activity settings = run.openSettings("ann@example.org", "secret-Ann");
        AppRun.tap(settings.findViewById(R.id.rlAccount));
        Activity account = run.follow();
        AppRun.shot(account, "account-settings");
        AppRun.tap(account.findViewById(R.id.rlSecurityQuestions));
        Activity questions = run.follow();
        RecyclerView list = questions.findViewById(R.id.recViewQuestions);
        // All five questions must be loaded before any row is answered.
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 5);
        answer(list, 0, "Rex");
        answer(list, 1, "Oslo");
        AppRun.tap(questions.findViewById(R.id.btnSaveQuestions));
        assertNotNull(AppRun.text(questions.getWindow().getDecorView(), "Please answer at least 3 security questions"));
        AppRun.pass(4000);
        answer(list, 2, "Dune");
        AppRun.shot(questions, "security-questions");
        AppRun.tap(questions.findViewById(R.id.btnSaveQuestions));
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes));
        assertTrue(questions.isFinishing());
        // After the confirm dialog's Yes, questions_verified must be 1 both in the local Realm
        // user and in the server's profile.
        assertEquals(1, RealmDataStore.getInstance().getCurrentUserData().getQuestionsVerified().intValue());
        assertEquals(1, AppRun.post("/user/profile", annToken).getJSONObject("data").getJSONObject("user_info").getInt("questions_verified"));

        // The lock PIN forgotten: the answers open a new PIN, after a wrong answer once.
        Activity lock = WeldaTroLockActivityTest.lockWholeApp(run, settings, "112233");
        // Leaving and returning brings up the lock screen with its forgotten-PIN button.
        run.leaveAndReturn(lock);
        AppRun.tap(lock.findViewById(R.id.btnForgotPin));
        Activity forgot = run.follow();
        AppRun.type(forgot.findViewById(R.id.etEmail), "ann@example.org");
        AppRun.tap(forgot.findViewById(R.id.btnNext));
        AppRun.waitFor(() -> forgot.findViewById(R.id.tvQuestion) != null && forgot.findViewById(R.id.tvQuestion).isShown());
        View question = ((FragmentActivity) forgot).getSupportFragmentManager()
                .findFragmentByTag(forgot.getString(R.string.question)).getView();
        // Paris is none of the three saved answers, so the wrong-answer message must appear.
        AppRun.type(question.findViewById(R.id.etAnswer), "Paris");
        AppRun.tap(question.findViewById(R.id.btnNext));
        AppRun.waitFor(() -> question.findViewById(R.id.tvMessage).isShown());
        AppRun.shot(forgot, "security-question-asked");
        String asked = ((android.widget.TextView) forgot.findViewById(R.id.tvQuestion)).getText().toString();
        // The question shown is read from the screen and answered by keyword: a pet question gets
        // Rex, a city question gets Oslo, anything else gets Dune, so the test passes whichever
        // saved question is asked.
        AppRun.type(question.findViewById(R.id.etAnswer), asked.contains("pet") ? "Rex" : asked.contains("city") ? "Oslo" : "Dune");
        AppRun.tap(question.findViewById(R.id.btnNext));
        AppRun.waitFor(() -> AppRun.text(forgot.getWindow().getDecorView(), "Enter the 6 digit pin") != null);
        // The new PIN is typed and confirmed twice; Realm's first profile must then hold it, and
        // typing it on the lock that is still open must clear the PIN prompt.
        WeldaTroLockActivityTest.typePin(forgot, "445566");
        AppRun.tap(forgot.findViewById(R.id.btnConfirmPin));
        WeldaTroLockActivityTest.typePin(forgot, "445566");
        AppRun.tap(forgot.findViewById(R.id.btnConfirmPin));
        AppRun.waitFor(forgot::isFinishing);
        assertEquals("445566", RealmDataStore.getInstance().loadFirstProfile().getPassCode());

        WeldaTroLockActivityTest.typePin(lock, "445566");
        AppRun.waitFor(() -> !WeldaTroLockActivityTest.pinAsked(lock));
    }
}
