package com.weldatro.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.ui.adapter.MediaPreviewAdapter;
import app.viewmodel.ChatViewModel;

import com.weldatro.Realm.RealmChatMessage;
import com.weldatro.model.Conversation;
import com.weldatro.model.MediaFileInfo;
import com.weldatro.model.MediaItem;
import com.weldatro.model.PendingMessage;
import com.weldatro.utils.AppUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen preview of the photos, videos or GIF about to be sent (the "data" extra, JSON of
 * MediaItem); each page of MediaPreviewAdapter picks the recipients and hands the files back to
 * buildChatMessages, which stores and uploads them.
 */
public class MediaPreviewActivity extends BaseActivity {

    /**
     * True once the screen is gone, so pending thumbnail work stops.
     */
    public static boolean destroyed;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destroyed = false;
        viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        setContentView(viewPager);
        List<MediaItem> items = new Gson().fromJson(getIntent().getStringExtra("data"), new TypeToken<List<MediaItem>>() {
        }.getType());
        Conversation conversation = getIntent().getStringExtra("conversation") != null
                ? new Gson().fromJson(getIntent().getStringExtra("conversation"), Conversation.class) : new Conversation();
        viewPager.setAdapter(new MediaPreviewAdapter(this, getSupportFragmentManager(), items != null ? items : new ArrayList<>(), conversation));
    }

    /**
     * Stores one pending media message per file in the conversation and starts its upload; the
     * message goes out over the socket once the file is on the server.
     */
    public void buildChatMessages(List<MediaFileInfo> files, Conversation conversation) {
        ChatViewModel uploader = new ChatViewModel(this);
        for (MediaFileInfo info : files) {
            File file = info.getFinalFile() != null ? info.getFinalFile() : new File(info.getFilePath());
            String path = file.getAbsolutePath();
            String mediaType = path.endsWith(".mp4") ? "2" : path.endsWith(".gif") ? "10" : "0";

            RealmChatMessage message = new RealmChatMessage();
            message.updateConversationId(String.valueOf(conversation.getConversationId()));
            message.updateFriendId(conversation.getFriendId());
            message.updateIsGroup(conversation.getIsGroup());
            message.updateUserId(String.valueOf(loginData.getUserId()));
            message.updateFullName(loginData.getFullName());
            message.updateMediaType(mediaType);
            message.setMessageType(mediaType);
            message.setMessage("");
            message.setLocalPath(path);
            message.setThumbnailUrl(info.getVideoThumbnail());
            message.updateIsForwarded("0");
            message.updateIsTranslated("0");
            message.updateDeletedBy("");
            message.updateUploadingStatus("1");
            message.updateDownloadingStatus("NONE");
            message.updateCreatedAt(AppUtils.getCurrentUtcTimestamp());
            message.updateIsSend("0");
            saveMessageToRealm(message, loginData.getUserId(), "", null);

            PendingMessage pending = new PendingMessage();
            pending.setServerId(message.getId());
            pending.setConversationId(String.valueOf(conversation.getConversationId()));
            pending.setMediaSize(String.valueOf(file.length()));
            pending.setMessageTime(AppUtils.getCurrentUtcTimestamp());
            uploader.sendFileMessage(file, mediaType, info.getVideoThumbnail() != null ? info.getVideoThumbnail() : "", pending);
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
