/*
 * Creates a group through the app with two socket-connected peers, Bob and Cid, who follow Ann and
 * are followed by her, so the member picker lists them. Ann picks both and tries to create the
 * group without a name, which is refused. She then names the group, picks a gallery picture and
 * creates it. The group is checked through Bob's socket event, the server's conversation info and
 * the local Realm store. Back on the chats tab, Ann opens the group and sends a text that both
 * peers must receive; nextText skips the notices the group produced before that text.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.weldatro.AppRun;
import com.weldatro.R;
import com.weldatro.Realm.Conversation;
import com.weldatro.Realm.RealmDataStore;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ann creates a group from the chats tab, with a name and a picture, and writes in it. */
@RunWith(RobolectricTestRunner.class)
public class GroupCreateTest {

    /**
     * Ann's user id and access token, from the account made in setup; the test uses them for the
     * peers, the server queries and the expected values.
     */
    private static int ann;
    private static String annToken;

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
        JSONObject account = AppRun.account("Ann", "5550001");
        ann = account.getInt("user_id");
        annToken = account.getString("access_token");
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void groupWithNameAndPictureIsHeardByItsMembersAndCarriesMessages() throws Exception {
        ChatRun.Peer bob = new ChatRun.Peer(ann, "Bob", "5550002");
        ChatRun.Peer cid = new ChatRun.Peer(ann, "Cid", "5550003");
        // Registered before any group exists, so the creation event lands in Bob's heard list
        // under its name, where next("group_created") later finds it.
        bob.socket.on("group_created", args -> bob.heard.add(new Object[]{"group_created", args[0]}));
        GroupRun.followEachOther(annToken, bob, cid);
        // The gallery provider must be in place before the picture is picked.
        GroupRun.deviceWithGallery();
        AppRun run = new AppRun();
        Activity dashboard = ChatRun.logIn(run);

        // The member picker: Bob and Cid touched, then Next.
        AppRun.tap(dashboard.findViewById(R.id.followButton));
        Activity picker = run.follow();
        RecyclerView followers = picker.findViewById(R.id.recViewFollowers);
        // Exactly two rows: Bob and Cid, the only people Ann follows here.
        AppRun.waitFor(() -> followers.getChildCount() == 2);
        AppRun.touch(AppRun.row(followers, "bob"));
        AppRun.touch(AppRun.row(followers, "cid"));
        AppRun.shot(picker, "group_members_picked");
        AppRun.tap(AppRun.text(picker.findViewById(R.id.rootViewAddParticipants), picker.getString(R.string.next)));
        // The name and picture form is the fragment tagged with the add_info string, shown after
        // Next.
        View info = ((FragmentActivity) picker).getSupportFragmentManager().findFragmentByTag(picker.getString(R.string.add_info)).getView();
        View create = AppRun.text(info, picker.getString(R.string.create_group));

        // No name: refused, nothing created.
        AppRun.tap(create);
        // Tapping create with an empty name only shows the please_enter_group_name message.
        assertNotNull(AppRun.text(picker.getWindow().getDecorView(), picker.getString(R.string.please_enter_group_name)));
        assertEquals(0, AppRun.post("/chat/getAllConversation", annToken).getJSONObject("data").getJSONArray("conversations").length());

        EditText name = ((TextInputLayout) info.findViewById(R.id.layoutGroupName)).getEditText();
        AppRun.type(name, "Trip to Oslo");
        AppRun.tap(GroupRun.described(info, picker.getString(R.string.picture)));
        AppRun.tap(AppRun.text(GroupRun.dialog().getWindow().getDecorView(), picker.getString(R.string.gallery)));
        // The colour just makes the picture a distinct 64 by 64 image, and the name becomes its
        // file name.
        GroupRun.pickPicture(run, picker, "oslo", 0xFF2196F3);
        AppRun.pass(1000);
        AppRun.shot(picker, "group_named");
        AppRun.tap(create);
        // Creating the group finishes the picker activity.
        AppRun.waitFor(picker::isFinishing);

        // On the server: Ann's group of three with its name and the uploaded picture, which Bob hears of.
        JSONObject created = bob.next("group_created");
        assertNotNull("Bob's socket hears of the group", created);
        int groupId = created.getInt("conversation_id");
        JSONObject group = GroupRun.onServer(annToken, groupId);
        assertEquals("Trip to Oslo", group.getString("conversation_name"));
        // Members are a comma-separated id list: Ann first, then the members in the order they
        // were picked; for example, ids 1, 2 and 3 give "1,2,3".
        assertEquals(ann + "," + bob.id + "," + cid.id, group.getString("friend_id"));
        // Calling get(...).toString() compares the id as text, whether the server sends it as a
        // number or as a string.
        assertEquals(String.valueOf(ann), group.get("admin_id").toString());
        // The upload is shown by a URL under the test server's /media/ path, and Bob's event
        // carries that same URL.
        assertTrue(group.getString("conversation_image").startsWith(AppRun.server.baseUrl() + "/media/"));
        assertEquals(group.getString("conversation_image"), created.getString("conversation_image"));
        Conversation stored = RealmDataStore.getInstance().findConversation(groupId);
        assertEquals("Trip to Oslo", stored.getConversationName());
        // The first message Bob hears about the group is a notice that carries its name.
        assertEquals("Trip to Oslo", bob.next("message").getString("conversation_name"));

        // Back on the chats tab, Ann opens the group, whose notice names it, and writes in it: Bob and Cid read her text.
        run.returnTo(dashboard, picker);
        // The single row is the new group.
        AppRun.waitFor(() -> ChatRun.rows(dashboard).size() == 1);
        AppRun.tap(((RecyclerView) dashboard.findViewById(R.id.memberList)).getChildAt(0));
        AppRun.waitFor(() -> dashboard.findViewById(R.id.etWriteMsg) != null && dashboard.findViewById(R.id.etWriteMsg).isShown());
        // The creation notice is the you_created_group string, two spaces, then the name in
        // quotes.
        AppRun.waitFor(() -> AppRun.text(dashboard.findViewById(R.id.recViewChatMessages), picker.getString(R.string.you_created_group) + "  \"Trip to Oslo\"") != null);
        AppRun.type(dashboard.findViewById(R.id.etWriteMsg), "Hello group, skål!");
        AppRun.tap(dashboard.findViewById(R.id.btnSend));
        assertEquals("Hello group, skål!", bob.read(nextText(bob)));
        assertEquals("Hello group, skål!", cid.read(nextText(cid)));
        AppRun.pass(500);
        AppRun.shot(dashboard, "group_chat");
    }

    /** The next message a peer hears that is a text (the group's notices come before it). */
    private static JSONObject nextText(ChatRun.Peer peer) throws InterruptedException {
        // Takes messages in the order they were heard and returns the first whose action is "0";
        // the group's notices come before it with other actions. If next returns null before a
        // text turns up, the test fails and names the peer.
        for (JSONObject message; (message = peer.next("message")) != null; ) {
            if ("0".equals(message.optString("action"))) {
                return message;
            }
        }
        throw new AssertionError(peer.name + " got no text");
    }
}
