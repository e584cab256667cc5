/*
 * Runs Ann through a refused empty backup, three long incoming messages from a peer, a backup to
 * the Google account registered on the device, logout, and a fresh login that offers the restore.
 * openBackup is called twice from the same settings screen. storedTexts reads the local store for
 * conversation "1" to check the messages before the backup, after logout and after the restore.
 * The peer is tied to Ann's user id, taken from the account created once for the class.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;


import com.weldatro.AppRun;
import com.weldatro.R;
import com.weldatro.Realm.RealmChatMessage;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.view.activity.ChatBackupActivity;
import com.weldatro.view.activity.DashboardActivity;
import com.weldatro.view.activity.RestoreActivity;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Chats backed up to Google Drive from the chat settings and restored after logging in again. */
@RunWith(RobolectricTestRunner.class)
public class ChatBackupActivityTest {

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

    /**
     * Taps the backup row on the settings screen and expects the next activity to be
     * ChatBackupActivity, so it can be repeated after the back button closed the first one.
     */
    private static Activity openBackup(AppRun run, Activity settings) {
        AppRun.tap(settings.findViewById(R.id.rlChatBackup));
        Activity backup = run.follow();
        assertTrue(backup instanceof ChatBackupActivity);
        return backup;
    }

    private static Set<String> storedTexts() {
        Set<String> texts = new HashSet<>();
        // Collected into a set, so the checks below ignore order and duplicate copies.
        for (RealmChatMessage m : RealmDataStore.getInstance().findMessagesByConversation("1")) {
            texts.add(m.getMessage());
        }
        return texts;
    }

    @Test
    public void backedUpAndRestoredAfterLoggingInAgain() throws Exception {
        // The device has a Google account, and storage and phone-state access were allowed.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("ann.drive@example.org", "com.google"));
        // Permissions and the com.google account are set up before openSettings starts the app.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        ChatRun.Peer bob = new ChatRun.Peer(ann, "Bob", "5550002");
        AppRun run = new AppRun();
        Activity settings = run.openSettings("ann@example.org", "secret-Ann");
        AppRun.tap(settings.findViewById(R.id.rlChats));

        Activity empty = openBackup(run, settings);
        AppRun.tap(empty.findViewById(R.id.btnBackUp));
        // With no messages yet, the backup is refused with a notice about the file's size.
        assertNotNull(AppRun.text(empty.getWindow().getDecorView(), "File size is less"));
        AppRun.tap(empty.findViewById(R.id.ibBackupBack));

        StringBuilder news = new StringBuilder();
        // The 42-character phrase is appended until 400,000 characters are reached: 9,524 appends
        // give 400,008, so each message carries about 400 KB of text.
        while (news.length() < 400_000) {
            news.append("All the news of the week, told at length. ");
        }
        Set<String> sent = new HashSet<>();
        for (int i = 1; i <= 3; i++) {
            sent.add(i + ": " + news);
            bob.send(i + ": " + news);
        }
        // The size is only read once all three texts are stored locally.
        AppRun.waitFor(() -> storedTexts().containsAll(sent));

        Activity backup = openBackup(run, settings);
        // The screen reports the local data size and the Drive account registered above.
        assertNotNull(AppRun.text(backup.findViewById(R.id.textViewLocal), "1.0 MB"));
        assertNotNull(AppRun.text(backup.findViewById(R.id.tv_account), "ann.drive@example.org"));
        AppRun.shot(backup, "chat-backup");
        AppRun.tap(backup.findViewById(R.id.btnBackUp));
        // A successful backup finishes the activity, which is what the test waits on.
        AppRun.waitFor(backup::isFinishing);
        // The backup record is kept on the current user as a JSON string naming the Drive account,
        // with fromAndroid set to "1".
        JSONObject info = new JSONObject(RealmDataStore.getInstance().getCurrentUserData().getChat_backup_info());
        assertEquals("ann.drive@example.org", info.getString("email"));
        assertEquals("1", info.getString("fromAndroid"));

        AppRun.tap(settings.findViewById(R.id.btnBack));
        AppRun.tap(settings.findViewById(R.id.rlLogout));
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes));
        Activity splash = run.follow();
        // Logging out clears the locally stored messages, so the restore below has something to
        // prove.
        assertTrue(storedTexts().isEmpty());
        AppRun.chooseLanguage(splash, "English");
        AppRun.tap(splash.findViewById(R.id.tvLogIn));
        AppRun.pass(500);
        AppRun.type(splash.findViewById(R.id.etLoginEmail), "ann@example.org");
        AppRun.type(splash.findViewById(R.id.etLoginPassword), "secret-Ann");
        AppRun.tap(splash.findViewById(R.id.layoutOr));

        // After the login, the next activity is the restore screen, showing the account the backup
        // went to.
        Activity restore = run.follow();
        assertTrue(restore instanceof RestoreActivity);
        assertNotNull(AppRun.text(restore.getWindow().getDecorView(), "ann.drive@example.org"));
        AppRun.shot(restore, "chat-restore");
        AppRun.tap(restore.findViewById(R.id.cv_restore));
        Activity dashboard = run.follow();
        assertTrue(dashboard instanceof DashboardActivity);
        // Every text sent before the backup is back in the local store.
        assertTrue(storedTexts().containsAll(sent));
        // The restored chats stay with this login's session.
        assertEquals(200, AppRun.post("/user/info", RealmDataStore.getInstance().getCurrentUserData().getAccessToken(),
                "user_ids", String.valueOf(ann)).getInt("status"));
    }
}
