/*
 * Covers the sticker flow from the chat keyboard. The add button opens the sticker store, where
 * two packs are downloaded; the first download tap only asks for storage. One pack is then deleted
 * on My Stickers, with the delete first cancelled and then accepted. A sticker from the remaining
 * pack is sent, and the test checks the fields Bob's socket receives. Bob's sticker in reply must
 * load as an image in Ann's chat. The SoftKeyboard shadow is installed for the whole class.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.weldatro.AppRun;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Ann downloads two sticker packs from the keyboard's sticker tab (its add button opens the sticker
 * store), storage allowed on the first tap, deletes one on My Stickers and sends Bob a sticker of
 * the other: it reaches his socket and shows in her chat; his sticker back shows as a row of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SoftKeyboard.class)
public class ChatStickerTest {

    /**
     * Ann's server user id, used to build Bob's peer.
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

    @Test
    public void stickerOfADownloadedPackIsSent() throws Exception {
        ChatRun.Peer bob = new ChatRun.Peer(ann, "Bob", "5550002");
        AppRun run = new AppRun();
        Activity dashboard = ChatRun.logIn(run);
        ChatRun.openChatWith(dashboard, bob);

        // The keyboard view stays in use after the store closes, and its sticker pager is checked
        // again later.
        View keyboard = ChatRun.openKeyboard(dashboard);
        AppRun.tap(keyboard.findViewById(R.id.btnAddSticker));
        Activity store = run.follow();
        RecyclerView packs = store.findViewById(R.id.recViewAllStickers);
        // The store loads its packs asynchronously; the test waits until both rows are laid out.
        AppRun.waitFor(() -> packs.getChildCount() == 2);
        AppRun.shot(store, "sticker_store");

        // The first download tap asks for storage; Ann allows it and the next tap downloads the pack.
        View smileys = packs.getChildAt(0);
        // In the store's list this button starts a download, and on the first tap it only requests
        // storage.
        AppRun.tap(smileys.findViewById(R.id.btnDelete));
        ShadowActivity.PermissionsRequest asked = shadowOf(store).getLastRequestedPermission();
        // Write is requested before read; the assertion pins both the order and the exact set.
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), Arrays.asList(asked.requestedPermissions));
        assertNull(RealmDataStore.getInstance().findEntryById(1));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Granting on the shadow alone does not reach the activity, so the test delivers the
        // granted result itself, using the request code it captured.
        store.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        AppRun.tap(smileys.findViewById(R.id.btnDelete));
        // The pack counts as done only when it is in the store and its button is showing again.
        AppRun.waitFor(() -> RealmDataStore.getInstance().findEntryById(1) != null && smileys.findViewById(R.id.btnDelete).isShown());
        AppRun.tap(packs.getChildAt(1).findViewById(R.id.btnDelete));
        AppRun.waitFor(() -> RealmDataStore.getInstance().findEntryById(2) != null);

        // On My Stickers she deletes Animals (cancelling once): its row goes, Smileys stays.
        TabLayout tabs = store.findViewById(R.id.tabLayout);
        AppRun.tap(tabs.getTabAt(1).view);
        RecyclerView mine = store.findViewById(R.id.recyclerView);
        AppRun.waitFor(() -> mine.getChildCount() == 2);
        // On the My Stickers tab the same button id deletes, and its description says Delete.
        assertEquals("Delete", AppRun.row(mine, "Animals").findViewById(R.id.btnDelete).getContentDescription());
        AppRun.tap(AppRun.row(mine, "Animals").findViewById(R.id.btnDelete));
        // Cancelling must leave both packs in the adapter.
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnNo));
        assertEquals(2, mine.getAdapter().getItemCount());
        AppRun.tap(AppRun.row(mine, "Animals").findViewById(R.id.btnDelete));
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes));
        AppRun.waitFor(() -> mine.getChildCount() == 1);
        assertEquals(1, mine.getAdapter().getItemCount());
        assertNotNull(AppRun.text(mine, "Smileys"));
        // Deleting removes pack 2 from the store as well as from the list.
        assertNull(RealmDataStore.getInstance().findEntryById(2));
        AppRun.shot(store, "my_stickers");
        AppRun.tap(store.findViewById(R.id.btnBack));

        ViewPager stickerPages = keyboard.findViewById(R.id.viewPagerSticker);
        // With Animals deleted, the keyboard's sticker pager is left with one page, which is
        // Smileys.
        AppRun.waitFor(() -> stickerPages.getAdapter().getCount() == 1 && stickerPages.getChildCount() == 1);
        GridView stickers = stickerPages.getChildAt(0).findViewById(R.id.gvSticker);
        // The Smileys page is expected to hold five stickers; tapping the second one sends sticker
        // id 2 of pack 1.
        AppRun.waitFor(() -> stickers.getChildCount() == 5);
        AppRun.tap(stickers.getChildAt(1).findViewById(R.id.rlRootViewSticker));

        JSONObject sent = bob.next("message");
        // media_type 9 marks a sticker; the sticker's id, pack and link travel as separate fields.
        assertEquals("9", sent.getString("media_type"));
        assertEquals("2", sent.getString("sticker_id"));
        assertEquals("1", sent.getString("sticker_pack_id"));
        assertEquals(AppRun.server.baseUrl() + "/media/sticker-2.png", sent.getString("sticker_link"));
        // The sent sticker shows in Ann's chat as an image message.
        AppRun.waitFor(() -> dashboard.findViewById(R.id.rlImageMessage) != null && dashboard.findViewById(R.id.rlImageMessage).isShown());

        // Bob sends an empty text carrying sticker 3's fields, which the chat must show as an
        // image row of its own.
        bob.send("", "media_type", "9", "sticker_id", "3", "sticker_pack_id", "1", "sticker_link", AppRun.server.baseUrl() + "/media/sticker-3.png");
        ImageView sticker = ChatRun.newestRow(dashboard, R.id.rlMessageFriend).findViewById(R.id.imageMessageFriend);
        // The image loads asynchronously, so the test waits until the view holds a bitmap before
        // taking the screenshot.
        AppRun.waitFor(() -> sticker.getDrawable() instanceof BitmapDrawable);
        AppRun.shot(dashboard, "chat_sticker");
    }
}
