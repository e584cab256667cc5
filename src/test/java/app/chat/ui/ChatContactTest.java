package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.provider.ContactsContract;

import androidx.recyclerview.widget.RecyclerView;

import com.weldatro.AppRun;
import com.weldatro.R;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ann sends Bob a contact of the device's address book (after trying to go on with none picked): it reaches his socket and shows in her chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatContactTest {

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
    public void contactFromTheAddressBookIsSent() throws Exception {
        ChatRun.Peer bob = new ChatRun.Peer(ann, "Bob", "5550002");
        Activity dashboard = ChatRun.logIn(new AppRun());
        ChatRun.openChatWith(dashboard, bob);
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);

        ChatRun.attach(dashboard, "Contact");
        RecyclerView contacts = dashboard.findViewById(R.id.recyContacts);
        AppRun.waitFor(() -> contacts.getChildCount() == 1);
        AppRun.tap(dashboard.findViewById(R.id.imgBtnNext));
        assertTrue("nothing picked: still on the list", dashboard.findViewById(R.id.recyContacts).isShown());
        AppRun.touch(contacts.getChildAt(0));
        AppRun.shot(dashboard, "contact_list");
        AppRun.tap(dashboard.findViewById(R.id.imgBtnNext));
        AppRun.shot(dashboard, "contact_send");
        AppRun.tap(dashboard.findViewById(R.id.buttonNext));

        JSONObject sent = bob.next("message");
        assertEquals("8", sent.getString("media_type"));
        JSONObject contact = new JSONObject(sent.getString("contact"));
        assertEquals("Dora Diaz", contact.getString("name"));
        assertEquals("+1 555 0107", contact.getJSONArray("phoneNoList").getJSONObject(0).getString("mobileNo"));
        AppRun.waitFor(() -> AppRun.text(dashboard.findViewById(R.id.recViewChatMessages), "Dora Diaz") != null);
        AppRun.shot(dashboard, "chat_contact");
    }
}
