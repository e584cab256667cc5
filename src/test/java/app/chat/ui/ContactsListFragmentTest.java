/*
 * Runs Ann's contact sync against a fake contacts provider of 58 entries and a server with three
 * accounts. READ_CONTACTS starts hidden and denied, so the app has to ask for it. After the first
 * attempt is declined, the test restores and grants the permission and replays the permission
 * result to the activity. It then checks four things: the two entries matching users are known and
 * not invitable, the invite list shows 50 and then all 58 once scrolled, Invite opens an SMS
 * carrying Ann's name, and View opens a profile.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.weldatro.AppRun;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.Babbler;
import com.weldatro.utils.SessionManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Ann syncs her address book from the search tab's contacts (after "Not now" and cancel once):
 * Bob and Cid, who are users, are offered to view, Dora and Ed to invite; she invites Dora by SMS.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsListFragmentTest {

    /** The address book: two users' numbers and 56 others, written as phones show them. */
    public static class Book extends DeviceContacts {
        /**
         * Four named rows plus 54 generated ones make 58, the total the test expects once the list
         * is fully loaded.
         */
        private static final String[][] ROWS = new String[58][];

        static {
            // Each row is contact id, display name, phone number; query picks its values by index.
            String[][] named = {{"8", "Bobby", "+1 555 0002"}, {"9", "Cid Carter", "+1 555 0003"},
                    {"7", "Dora Diaz", "+1 555 0107"}, {"10", "Ed Evans", "+1 555 0110"}};
            System.arraycopy(named, 0, ROWS, 0, 4);
            for (int i = 4; i < ROWS.length; i++) {
                // For i from 4 to 57 this gives ids 104 to 157, names "Kontakt 104" to "Kontakt
                // 157" and numbers "+1 555 0204" to "+1 555 0257", so "Kontakt 157" is the last
                // row the test scrolls to.
                ROWS[i] = new String[]{String.valueOf(100 + i), "Kontakt " + (100 + i), "+1 555 0" + (200 + i)};
            }
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            boolean phones = uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString());
            if (!uri.toString().startsWith(ContactsContract.CommonDataKinds.Email.CONTENT_URI.toString())) {
                for (String[] row : ROWS) {
                    cursor.addRow(phones ? new Object[]{row[0], row[2], ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE} : new Object[]{row[0], row[1], null});
                }
            }
            return cursor;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
        AppRun.account("Ann", "5550001");
        AppRun.account("Bob", "5550002");
        AppRun.account("Cid", "5550003");
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    /** Robolectric's package manager grants every permission the manifest asks for; this one is renamed there until granted. */
    private static PackageInfo contactsNotGranted(Application app) {
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        for (int i = 0; i < info.requestedPermissions.length; i++) {
            if (info.requestedPermissions[i].equals(Manifest.permission.READ_CONTACTS)) {
                // The "not." prefix is what the test searches for later to put the real name back.
                info.requestedPermissions[i] = "not." + Manifest.permission.READ_CONTACTS;
            }
        }
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS);
        return info;
    }

    @Test
    public void syncedContactsAreViewedOrInvited() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registered before login, so every contacts query the app makes is answered by Book.
        Robolectric.setupContentProvider(Book.class, ContactsContract.AUTHORITY);
        PackageInfo info = contactsNotGranted(app);
        AppRun run = new AppRun();
        Activity dashboard = run.logIn("ann@example.org", "secret-Ann");
        AppRun.openTab(dashboard, 1);
        // Opens the second inner tab of the search screen, where the contacts section is.
        AppRun.tap(((TabLayout) dashboard.findViewById(R.id.tabLayout)).getTabAt(1).view);
        // The sync card's parent is the scope for the later lookups of both contact lists.
        View contacts = (View) dashboard.findViewById(R.id.cv_sync).getParent();
        AppRun.tap(contacts.findViewById(R.id.lin_contacts_sync));
        // The first attempt is declined: "Not now", then cancel on the dialog that follows. Only
        // the second attempt below goes on to sync.
        AppRun.tap(dashboard.findViewById(R.id.tv_not_now));
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel));

        AppRun.tap(dashboard.findViewById(R.id.cv_sync_contacts));
        // Puts the real name back at the index where "not." was added; if no entry was renamed,
        // indexOf gives -1 and this line throws.
        info.requestedPermissions[java.util.Arrays.asList(info.requestedPermissions).indexOf("not." + Manifest.permission.READ_CONTACTS)] = Manifest.permission.READ_CONTACTS;
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The request code comes from the last permission request so the activity matches it, and
        // the grant result 0 is PackageManager.PERMISSION_GRANTED.
        dashboard.onRequestPermissionsResult(shadowOf(dashboard).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_CONTACTS}, new int[]{0});
        AppRun.waitFor(() -> SessionManager.getSessionManager().isSynced());
        AppRun.pass(1000);
        AppRun.shot(dashboard, "contacts-synced");

        // Two stored entries are expected, one for each of the book's numbers that belongs to an
        // account made in setup.
        assertEquals(2, RealmDataStore.getInstance().getUserSettingsList().size());
        for (Babbler contact : RealmDataStore.getInstance().listAltItems()) {
            // The name is the failure message; a contact whose name starts with Bob or Cid must
            // not be invitable, and every other one must be.
            assertEquals(contact.getFullName(), contact.getFullName().startsWith("Bob") || contact.getFullName().startsWith("Cid"), !contact.isInvitable());
        }
        RecyclerView known = contacts.findViewById(R.id.rv_registered_contacts);
        for (String name : new String[]{"Bobby", "Cid Carter"}) {
            assertTrue(name + "'s card shows among the babblers she knows", AppRun.text(known, name).getGlobalVisibleRect(new Rect()));
        }
        RecyclerView list = contacts.findViewById(R.id.rv_contacts);
        // Before any scrolling, the list holds only the first 50 of the 58 rows.
        assertEquals("the first 50 are listed", 50, list.getAdapter().getItemCount());
        // Three parents up from the name's text view is the row that holds the Invite label.
        View dora = (View) AppRun.text(list, "Dora Diaz").getParent().getParent().getParent();
        AppRun.touch(AppRun.labelled(dora, "Invite"));
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals("smsto:+1 555 0107", sms.getDataString());
        assertEquals("Ann Join me on WeldaTro", sms.getStringExtra("sms_body"));
        // Scrolled to its end, the tab lists the others too.
        View tab = dashboard.findViewById(R.id.sv_contacts);
        // Scrolling past both heights reaches the bottom, which loads the remaining 8 rows (50 + 8
        // = 58).
        tab.scrollTo(0, tab.getHeight() + list.getHeight());
        AppRun.idle();
        assertEquals("all 58 are listed", 58, list.getAdapter().getItemCount());
        // The new rows need a fresh layout pass before the second scroll can reach the real end,
        // where "Kontakt 157" is.
        tab.getRootView().requestLayout();
        AppRun.idle();
        tab.scrollTo(0, tab.getHeight() + list.getHeight());
        assertTrue("the last one shows", AppRun.text(list, "Kontakt 157").getGlobalVisibleRect(new Rect()));
        AppRun.shot(dashboard, "contacts-end");

        // Back up the column, a card's View opens that babbler's profile.
        AppRun.touch(AppRun.labelled(AppRun.row(known, "Cid Carter"), "View"));
        // The opened profile is recognised by the lowercase "cid" text in the dashboard container.
        AppRun.waitFor(() -> AppRun.text(dashboard.findViewById(R.id.containerDashboard), "cid") != null);
    }
}
