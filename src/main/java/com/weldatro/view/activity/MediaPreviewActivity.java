package com.weldatro.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import app.ui.adapter.MediaPreviewAdapter;

import com.weldatro.R;
import com.weldatro.Realm.RealmChatMessage;
import com.weldatro.model.Conversation;
import com.weldatro.model.MediaFileInfo;
import com.weldatro.model.MediaItem;
import com.weldatro.utils.LabelledImageButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen preview of the photos, videos or GIF about to be sent (the "data" extra, JSON of
 * MediaItem), with a send button. Photos and videos go to the conversation passed in
 * "conversation": MediaPreviewAdapter.prepareAndSend hands the files back to buildChatMessages,
 * which stores and uploads them. A GIF from the keyboard ("custom_giphy_send") carries no
 * conversation: the chat is picked first (AddParticipantActivity in "send to" mode), and the GIF
 * goes out with its link.
 */
public class MediaPreviewActivity extends BaseActivity {

    /**
     * True once the screen is gone, so pending thumbnail work stops.
     */
    public static boolean destroyed;
    private ViewPager viewPager;
    private MediaPreviewAdapter adapter;
    private List<MediaItem> items;
    private Conversation conversation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is static, so a previous preview's onDestroy leaves it true until this reset.
        destroyed = false;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        root.addView(viewPager);
        ImageButton send = new LabelledImageButton(this, null);
        send.setId(R.id.btnSend);
        send.setBackgroundResource(R.drawable.bg_btn_orange);
        send.setImageResource(R.drawable.ic_message_unread);
        send.setContentDescription(getString(R.string.send));
        // 56 dp in pixels, e.g. density 2.0 gives a 112 px button with 28 px margins.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.END);
        params.setMargins(size / 4, size / 4, size / 4, size / 4);
        root.addView(send, params);
        setContentView(root);
        items = new Gson().fromJson(getIntent().getStringExtra("data"), new TypeToken<List<MediaItem>>() {
        }.getType());
        // Gson yields null for a missing extra. An empty list keeps the adapter and the GIF loop
        // working with nothing to show.
        if (items == null)
            items = new ArrayList<>();
        conversation = getIntent().getStringExtra("conversation") != null
                ? new Gson().fromJson(getIntent().getStringExtra("conversation"), Conversation.class) : null;
        // The GIF path has no conversation yet, so the adapter gets an empty one. The real chat is
        // built from the picker's result.
        adapter = new MediaPreviewAdapter(this, getSupportFragmentManager(), items, conversation != null ? conversation : new Conversation());
        viewPager.setAdapter(adapter);
        send.setOnClickListener(v -> send());
    }

    private void send() {
        if (conversation != null) {
            adapter.prepareAndSend("", new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), conversation);
        } else {
            Intent pick = new Intent(this, AddParticipantActivity.class);
            pick.putExtra("check", getString(R.string.send_to));
            // Request code 200 is the only one onActivityResult acts on.
            startActivityForResult(pick, 200);
        }
    }

    /**
     * The chat picked for a GIF: it goes out there as a GIF message (10) with its link.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 200 || resultCode != RESULT_OK || data == null)
            return;
        Conversation picked = new Conversation();
        // A missing conversation_id becomes 0.
        picked.setConversationId(data.getIntExtra("conversation_id", 0));
        picked.setFriendId(data.getStringExtra("friend_id"));
        picked.setIsGroup(data.getStringExtra("is_group"));
        picked.setConversationName(data.getStringExtra("username"));
        for (MediaItem item : items) {
            // Every item goes to the picked chat as type "10" with its path as the media URL.
            // Nothing is uploaded.
            RealmChatMessage message = newOwnMessage(picked, "10");
            message.setMediaUrl(item.getImage());
            saveMessageToRealm(message, loginData.getUserId(), "", this);
        }
        DashboardActivity.forwardPending = true;
        finish();
    }

    /**
     * Stores one pending media message per file in the conversation and starts its upload; the
     * message goes out over the socket once the file is on the server.
     */
    public void buildChatMessages(List<MediaFileInfo> files, Conversation conversation) {
        for (MediaFileInfo info : files) {
            // The processed file wins over the original path when there is one.
            File file = info.getFinalFile() != null ? info.getFinalFile() : new File(info.getFilePath());
            String path = file.getAbsolutePath();
            // The kind follows the extension: ".mp4" gives "2", ".gif" gives "10", anything else
            // "0". endsWith is case-sensitive, so ".MP4" is sent as "0".
            String mediaType = path.endsWith(".mp4") ? "2" : path.endsWith(".gif") ? "10" : "0";
            sendMediaFile(file, mediaType, info.getVideoThumbnail() != null ? info.getVideoThumbnail() : "", "", conversation);
        }
        DashboardActivity.forwardPending = true;
        finish();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }
}
