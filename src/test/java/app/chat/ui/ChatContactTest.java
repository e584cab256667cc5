/*
 * Sets up a chat with a peer, registers DeviceContacts as the provider for the contacts authority
 * and grants contact access, so the app's contact picker reads a single entry. The sent message is
 * taken from the peer's socket events. Its contact JSON, itself a string inside the message, is
 * parsed. The peer then sends a contact, and touching its row must start an insert intent carrying
 * the name plus email and phone data rows.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldatro.AppRun;
import com.weldatro.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Ann sends Bob a contact of the device's address book (after trying to go on with none picked): it
 * reaches his socket and shows in her chat. The contact he sends back shows as a row of its own,
 * from which she saves it to her address book.
 */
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
        // Registered before the Contact attachment is chosen, so the picker's query reaches it.
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);

        ChatRun.attach(dashboard, "Contact");
        RecyclerView contacts = dashboard.findViewById(R.id.recyContacts);
        // The provider yields exactly one row to pick.
        AppRun.waitFor(() -> contacts.getChildCount() == 1);
        AppRun.tap(dashboard.findViewById(R.id.imgBtnNext));
        assertTrue("nothing picked: still on the list", dashboard.findViewById(R.id.recyContacts).isShown());
        AppRun.touch(contacts.getChildAt(0));
        AppRun.shot(dashboard, "contact_list");
        AppRun.tap(dashboard.findViewById(R.id.imgBtnNext));
        AppRun.shot(dashboard, "contact_send");
        AppRun.tap(dashboard.findViewById(R.id.buttonNext));

        JSONObject sent = bob.next("message");
        // Media type "8" marks a contact; its details travel as a JSON string in the contact
        // field.
        assertEquals("8", sent.getString("media_type"));
        JSONObject contact = new JSONObject(sent.getString("contact"));
        assertEquals("Dora Diaz", contact.getString("name"));
        assertEquals("+1 555 0107", contact.getJSONArray("phoneNoList").getJSONObject(0).getString("mobileNo"));
        AppRun.waitFor(() -> AppRun.text(dashboard.findViewById(R.id.recViewChatMessages), "Dora Diaz") != null);

        // The peer's reply has an empty text, one mobile number and one work email.
        bob.send("", "media_type", "8", "contact", new JSONObject().put("name", "Carl Cole")
                .put("phoneNoList", new JSONArray().put(new JSONObject().put("mobileNo", "+1 555 0123").put("type", "Mobile")))
                .put("emailList", new JSONArray().put(new JSONObject().put("email", "carl@example.org").put("type", "Work"))).toString());
        View row = ChatRun.newestRow(dashboard, R.id.contactLayout);
        // The row's initial is the first letter of "Carl Cole".
        assertEquals("C", ((TextView) row.findViewById(R.id.initialText)).getText().toString());
        AppRun.shot(dashboard, "chat_contact");
        AppRun.touch(row.findViewById(R.id.contactLayout));
        // Touching the row starts an activity through the application, so the intent is read from
        // the application's started queue.
        Intent save = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, save.getAction());
        assertEquals("Carl Cole", save.getStringExtra(ContactsContract.Intents.Insert.NAME));
        // The insert data rows list the email before the phone, and the checks rely on that order.
        List<ContentValues> rows = save.getParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA);
        assertEquals(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, rows.get(0).getAsString(ContactsContract.Data.MIMETYPE));
        assertEquals("carl@example.org", rows.get(0).getAsString(ContactsContract.CommonDataKinds.Email.DATA));
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, rows.get(1).getAsString(ContactsContract.Data.MIMETYPE));
        assertEquals("+1 555 0123", rows.get(1).getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER));
    }
}
