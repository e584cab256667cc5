/*
 * Shows picked media in a ViewPager, one page per item, and turns the items into file records to
 * send. Every built page is cached by position in playerViews, so a page can be re-added with its
 * trim state restored instead of being inflated again. prepareAndSend builds a MediaFileInfo for
 * each item and writes JPEG thumbnails to external storage. Videos whose trimmed file is not ready
 * yet wait for a trim callback, and the last item to finish triggers the send. dispatchMedia fans
 * the files out to the selected users and groups, and fetches unknown chats through
 * loadFriendAndSend. The counters pendingCount and errorCount, and currentId, are shared across
 * these callbacks, and the final EventBus post waits for both counters to reach zero.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.Realm.UserAccount;
import com.weldatro.model.ConversationResponse;
import com.weldatro.model.Conversation;
import com.weldatro.model.ConversationSummary;
import com.weldatro.model.Participant;
import com.weldatro.model.ChatMessage2;
import com.weldatro.model.MediaItem;
import com.weldatro.model.MediaFileInfo;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.ExoKlPlayer;
import com.weldatro.utils.data.IndexedItem;
import com.weldatro.utils.data.Placeholder;
import com.weldatro.utils.player.listener.PreviewUpdateListener;
import com.weldatro.utils.player.listener.VideoTrimListener;
import com.weldatro.view.activity.MediaPreviewActivity;
import com.bumptech.glide.Glide;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MediaPreviewAdapter extends PagerAdapter implements PreviewUpdateListener {

    private RealmDataStore realm;
    /**
     * The signed-in user's data, read once at construction. It supplies the user id, the app
     * language and the access token used by the lookups.
     */
    private PojoLoginData userData;
    // videos whose trimmed file is still awaited
    private int pendingCount = 0;
    // conversation lookups still running
    private int errorCount = 0;
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Set to the container each time instantiateItem inflates a new page.
     */
    private ViewGroup container;
    private List<MediaItem> items = new ArrayList<>();
    /**
     * One slot per item, null until that page is first built. Its indices must stay aligned with
     * items, which is why removeItem drops the slot at the same position.
     */
    private List<View> playerViews;
    /**
     * The conversation id carried in the IndexedItem posted when dispatch ends. Each selected
     * participant overwrites it, and so does each successful server lookup, so the last writer
     * wins.
     */
    private int currentId = 0;

    /**
     * The most recently built adapter, kept so trim callbacks outside the pager can reach
     * onFrameSelected. Each new adapter replaces it.
     */
    public static PreviewUpdateListener instance = null;

    /**
     * Registers itself as the static listener and reads the store and the current user. It also
     * fills playerViews with one null per item, so set(position, view) in instantiateItem stays in
     * range.
     */
    public MediaPreviewAdapter(Activity activity, FragmentManager r, List<MediaItem> items, Conversation item) {
        playerViews = new ArrayList<>();
        Conversation item1 = new Conversation();

        instance = this;
        this.activity = activity;
        this.items = items;
        realm = RealmDataStore.getInstance();
        userData = realm.getCurrentUserData();

        for (int i = 0; i < items.size(); i++) {
            playerViews.add(null);
        }

        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Writes the bitmap as a quality-50 JPEG into a per-user folder under the external storage
     * root, naming the file with the current milliseconds. It returns the file's absolute path.
     * Any exception is printed and the method returns an empty string instead. mkdir creates only
     * the last folder level.
     */
    private String saveCompressedImage(Bitmap bitmap) {
        String imagePath = "";
        try {
            File myDir = new File(Environment.getExternalStorageDirectory() + "/AppMedia_" + realm.getCurrentUserData().getUserId() + File.separator);
            if (!myDir.exists())
                myDir.mkdir();

            File image = new File(myDir.getAbsolutePath() + File.separator + "AppMedia_IMG_" + System.currentTimeMillis() + ".jpeg");
            try {
                FileOutputStream out = new FileOutputStream(image);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
                out.flush();
                out.close();
                imagePath = image.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imagePath;
    }

    /**
     * Works the same way as saveCompressedImage but at JPEG quality 5, which gives a much smaller,
     * coarser file. Only the image branch of prepareAndSend uses it.
     */
    private String saveThumbnailImage(Bitmap bitmap) {
        String imagePath = "";
        try {
            File myDir = new File(Environment.getExternalStorageDirectory() + "/AppMedia_" + realm.getCurrentUserData().getUserId() + File.separator);
            if (!myDir.exists())
                myDir.mkdir();

            File image = new File(myDir.getAbsolutePath() + File.separator + "AppMedia_IMG_" + System.currentTimeMillis() + ".jpeg");
            try {
                FileOutputStream out = new FileOutputStream(image);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 5, out);
                out.flush();
                out.close();
                imagePath = image.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imagePath;
    }

    /**
     * Takes the caller's already-shortened list and drops the view slot at the same position.
     * notifyDataSetChanged then rebuilds all pages, because getItemPosition returns POSITION_NONE.
     * If remove throws, for example on a bad index, the new list is kept but playerViews is
     * unchanged.
     */
    public void removeItem(int position, List<MediaItem> items) {
        try {
            this.items = items;
            this.playerViews.remove(position);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the files to each selected participant and to each selected group id. A participant
     * with a local chat gets a Conversation built here and handed to the activity. A participant
     * without one raises errorCount and is looked up on the server. Group ids are matched against
     * the non-archived list, then against the archived list.
     */
    private void dispatchMedia(List<Participant> selectedUsers, List<String> selectedGroups,
                               List<MediaFileInfo> files, Conversation item) {
        List<com.weldatro.Realm.Conversation> convList = new ArrayList<>();
        convList.addAll(RealmDataStore.getNonArchivedConversations());
        List<com.weldatro.Realm.Conversation> archivedChatList = new ArrayList<>();
        archivedChatList.addAll(realm.listArchivedConversations());

        for (int i = 0; i < selectedUsers.size(); i++) {
            if (selectedUsers.get(i).isSelected()) {
                Participant participant = selectedUsers.get(i);
                // This is overwritten for every selected participant, so after the loop it holds
                // the last one's conversation id.
                currentId = participant.getConversationId();
                // Looks up an existing chat between the current user and this friend. A null
                // result sends the participant to the server lookup.
                Integer chatId = realm.findMatchingValue(userData.getUserId(), participant.getFriendId());
                if (chatId != null) {

                    item = new Conversation();
                    item.setConversationId(chatId);
                    item.setFriendId(String.valueOf(participant.getFriendId()));
                    item.setConversationName(participant.getConversationName());
                    // Chats built for participants are always one-to-one, with translation off.
                    item.setIsGroup("0");
                    item.setConversationImage(participant.getConversationImage());
                    ChatMessage2 mess = new ChatMessage2();
                    mess.setIsTranslated("0");
                    item.setMessage(mess);
                    ((MediaPreviewActivity) activity).buildChatMessages(files, item);
                } else {
                    // The count is raised before the request is made, so the callbacks' decrements
                    // reach zero only once every lookup started here has answered.
                    errorCount = errorCount + 1;
                    loadFriendAndSend(participant.getFriendId().toString(), "0", files);
                }
            }
        }

        for (int i = 0; i < selectedGroups.size(); i++) {
            for (int x = 0; x < convList.size(); x++) {
                // Selected groups are conversation ids held as strings, so the id is turned into a
                // string before comparing.
                if (selectedGroups.get(i).equals(String.valueOf(convList.get(x).getConversationId()))) {
                    Integer chatId = convList.get(x).getConversationId();
                    if (chatId != null) {
                        String textMsg = "";
                        // Picks the other side's id. If the current user owns the chat, the friend
                        // field is used; otherwise the owner's user id is used.
                        if (userData.getUserId().toString().equals(convList.get(x).getUserId().toString())) {
                            textMsg = convList.get(x).getFriendId();
                        } else {
                            textMsg = convList.get(x).getUserId().toString();
                        }
                        item = new Conversation();
                        item.setConversationId(chatId);
                        String exitUrl = "";
                        if (convList.get(x).getIsGroup().equals("1")) {
                            // For groups the friend field is a comma list, and one "NONE" entry is
                            // removed. For example, "4,NONE,9" splits into three parts, loses
                            // "NONE" and joins back as "4,9". ArrayUtils.removeElement removes
                            // only the first occurrence.
                            if (textMsg != null && textMsg.contains("NONE")) {
                                String[] strArray = textMsg.split(",");
                                strArray = ArrayUtils.removeElement(strArray, "NONE");
                                textMsg = StringUtils.join(strArray, ',');
                            }
                            item.setFriendId(textMsg);
                            item.setConversationName(convList.get(x).getConversationName());
                            exitUrl = convList.get(x).getConversationImage();
                        } else {
                            item.setFriendId(textMsg);
                            UserAccount obj = realm.getUserById(textMsg);
                            item.setConversationName(obj.getFullNameDisplay());
                            exitUrl = obj.getProfilePic();
                        }
                        item.setConversationImage(exitUrl);
                        item.setIsGroup(convList.get(x).getIsGroup());
                        item.setExitedBy(convList.get(x).getExitedBy());
                        item.setSubAdmins(convList.get(x).getSubAdmins());
                        // A missing or non-numeric admin id makes Integer.valueOf throw
                        // NumberFormatException. The exception is printed and the admin id stays
                        // unset.
                        try {
                            item.setAdminId(Integer.valueOf(convList.get(x).getAdminId()));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        item.setDeletedBy(convList.get(x).getDeletedBy());
                        ChatMessage2 chatMessage2 = new ChatMessage2();
                        // Only the last message's translation settings are copied into a fresh
                        // message.
                        chatMessage2.setSourceTrLanguage(convList.get(x).getMessage().fetchSourceTrLanguage());
                        chatMessage2.setTargetTrLanguage(convList.get(x).getMessage().fetchTargetTrLanguage());
                        chatMessage2.setIsTranslated(convList.get(x).getMessage().fetchIsTranslated());
                        item.setMessage(chatMessage2);
                        ((MediaPreviewActivity) activity).buildChatMessages(files, item);
                    } else {
                        errorCount = errorCount + 1;
                        loadFriendAndSend(convList.get(x).getFriendId(), convList.get(x).getIsGroup(), files);
                    }
                    // Stops the inner loop at the first conversation that matches this id.
                    break;
                }
            }
        }

        // Applies the same mapping as the loop above, with three differences. The admin id is
        // converted only when it is present, the archive flag is stored through setPosition, and
        // the chat language is copied as well.
        if (archivedChatList.size() != 0) {
            for (int i = 0; i < selectedGroups.size(); i++) {
                for (int x = 0; x < archivedChatList.size(); x++) {
                    if (selectedGroups.get(i).equals(String.valueOf(archivedChatList.get(x).getConversationId()))) {
                        Integer chatId = archivedChatList.get(x).getConversationId();
                        if (chatId != null) {
                            String textMsg = "";
                            if (userData.getUserId().toString().equals(archivedChatList.get(x).getUserId().toString())) {
                                textMsg = archivedChatList.get(x).getFriendId();
                            } else {
                                textMsg = archivedChatList.get(x).getUserId().toString();
                            }
                            item = new Conversation();

                            item.setConversationId(chatId);
                            String exitUrl = "";
                            if (archivedChatList.get(x).getIsGroup().equals("1")) {
                                if (textMsg != null && textMsg.contains("NONE")) {
                                    String[] strArray = textMsg.split(",");
                                    strArray = ArrayUtils.removeElement(strArray, "NONE");
                                    textMsg = StringUtils.join(strArray, ',');
                                }
                                item.setFriendId(textMsg);
                                item.setConversationName(archivedChatList.get(x).getConversationName());
                                exitUrl = archivedChatList.get(x).getConversationImage();
                            } else {
                                item.setFriendId(textMsg);
                                UserAccount obj = realm.getUserById(textMsg);
                                item.setConversationName(obj.getFullNameDisplay());
                                exitUrl = obj.getProfilePic();
                            }
                            item.setConversationImage(exitUrl);
                            item.setIsGroup(archivedChatList.get(x).getIsGroup());
                            item.setExitedBy(archivedChatList.get(x).getExitedBy());
                            item.setSubAdmins(archivedChatList.get(x).getSubAdmins());
                            try {
                                if (archivedChatList.get(x).getAdminId() != null)
                                    item.setAdminId(Integer.valueOf(archivedChatList.get(x).getAdminId()));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            item.setDeletedBy(archivedChatList.get(x).getDeletedBy());
                            item.setPosition(archivedChatList.get(x).getIsArchive());
                            ChatMessage2 chatMessage2 = new ChatMessage2();
                            chatMessage2.setSourceTrLanguage(archivedChatList.get(x).getMessage().fetchSourceTrLanguage());
                            chatMessage2.setTargetTrLanguage(archivedChatList.get(x).getMessage().fetchTargetTrLanguage());
                            chatMessage2.setIsTranslated(archivedChatList.get(x).getMessage().fetchIsTranslated());
                            chatMessage2.setChatLanguage(archivedChatList.get(x).getMessage().fetchChatLanguage());
                            item.setMessage(chatMessage2);
                            ((MediaPreviewActivity) activity).buildChatMessages(files, item);

                        } else {
                            errorCount = errorCount + 1;
                            loadFriendAndSend(archivedChatList.get(x).getFriendId(), archivedChatList.get(x).getIsGroup(), files);
                        }
                        break;
                    }
                }
            }
        }

        // Posts at once only when no server lookup was started; otherwise the last lookup callback
        // posts. If nothing matched, item is still the argument that was passed in.
        if(errorCount==0) {
            IndexedItem indexedItem = new IndexedItem(item, currentId);
            org.greenrobot.eventbus.EventBus.getDefault().post(indexedItem);
        }

    }

    /**
     * Asks the server for the chat with this friend or group, at offset 0 with a limit of 100. On
     * a 200 response it builds a one-to-one Conversation from the returned summary and hands the
     * files to the activity. Every answer lowers errorCount: success, error response or failure.
     * Whichever answer brings the count to zero posts the IndexedItem.
     */
    public void loadFriendAndSend(String id, String isGroup, List<MediaFileInfo> files) {
        Integer useeId = userData.getUserId();
        // check selected Language.
        String[] selectedUserLanguage = userData.getAppLanguage().split(",");
        Map<String, String> data = new HashMap<>();
        data.put("user_id", useeId.toString());
        data.put("friend_id", id);
        data.put("is_group", isGroup);
        data.put("limit", "100");
        data.put("offset", "0");
        // The first entry of the app language setting is used only when the setting splits into
        // exactly two parts; for example, "en,fr" gives "en". Any other shape falls back to
        // AppUtils.languageCode.
        data.put("language", (selectedUserLanguage.length == 2) ? selectedUserLanguage[0] : AppUtils.languageCode);

        // The stored token goes into AppUtils.cachedValue before the call. A successful response
        // replaces it with the token it returns.
        AppUtils.cachedValue = userData.getAccessToken();
        app.common.ApiClient.getLoggingApiService().getChatMessages(data).enqueue(new Callback<ConversationResponse>() {
            @Override
            public void onResponse(final Call<ConversationResponse> call, Response<ConversationResponse> response) {
                errorCount = errorCount - 1;
                if (response.code() == 200) {
                    // The returned token is stored in AppUtils.cachedValue and also passed to
                    // realm.updateConversationById with the current user's id.
                    AppUtils.cachedValue = response.body().getData().getAccessToken();
                    realm.updateConversationById(userData.getUserId(), response.body().getData().getAccessToken());
                    ConversationSummary summary = response.body().getData().getConversationInfo();
                    UserAccount obj = new UserAccount();
                    // Chooses the other participant the same way dispatchMedia does, by comparing
                    // the summary's owner with the current user.
                    if (userData.getUserId().toString().equals(summary.getUserId().toString())) {
                        obj = realm.getUserById(summary.getFriendId());
                    } else {
                        obj = realm.getUserById(summary.getUserId().toString());
                    }

                    Conversation item1 = new Conversation();
                    item1.setConversationId(summary.getConversationId());
                    item1.setFriendId(obj.getUserId() + "");
                    item1.setConversationName(obj.getFullNameDisplay());
                    // The result is always built as one-to-one with translation off, whatever
                    // isGroup was requested.
                    item1.setIsGroup("0");
                    item1.setConversationImage(obj.getProfilePic());
                    ChatMessage2 mess = new ChatMessage2();
                    mess.setIsTranslated("0");
                    item1.setMessage(mess);
                   // Here currentId is replaced by the looked-up conversation id before the
                   // IndexedItem is posted.
                   currentId=summary.getConversationId();
                    ((MediaPreviewActivity) activity).buildChatMessages(files, item1);
                    if(errorCount==0) {
                        IndexedItem item = new IndexedItem(item1, currentId);
                        org.greenrobot.eventbus.EventBus.getDefault().post(item);
                    }
                } else {
                    AppUtils.handleErrorResponse(response.errorBody(), activity);
                    // The last lookup posts the event even when it failed; it found no chat to carry.
                    if (errorCount == 0)
                        org.greenrobot.eventbus.EventBus.getDefault().post(new IndexedItem(null, currentId));
                }
            }

            @Override
            public void onFailure(Call<ConversationResponse> call, Throwable t) {
                // A network failure still lowers the count, so a failed lookup does not hold back
                // the final post. In that case the event carries no conversation.
                errorCount = errorCount - 1;
                if (errorCount == 0)
                    org.greenrobot.eventbus.EventBus.getDefault().post(new IndexedItem(null, currentId));
            }
        });
    }

    /**
     * Collects a MediaFileInfo for every item and sends them. This happens either through
     * dispatchMedia for the "send_media_to_multiple_user" type, or straight into the given
     * conversation, after which the activity is finished. The send fires once every item is
     * handled. For trimmed videos that can happen inside the trim callback.
     */
    public void prepareAndSend(final String type, List<String> selectedGroups, final List<Participant> selectedUsers, List<com.weldatro.Realm.Conversation> allChats, List<com.weldatro.Realm.Conversation> groupChat, Conversation item) {

        // pendingCount starts at the number of items whose type is not 1. For example, two videos
        // and one image give 2. Each of those items is subtracted once, either below or in
        // onFinishTrim.
        pendingCount = 0;
        for (final MediaItem row : items) {
            if (row.getMediaType() != 1)
                pendingCount++;
        }

        // Shared with the trim listeners, which may append to it after this method has returned.
        List<MediaFileInfo> files = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getMediaType() != 1) {
                String image = "";
                // A page exists for this item, so its player's trimmed path is read and a trim
                // listener is attached.
                if (playerViews != null && playerViews.size() > i && playerViews.get(i) != null) {
                    ExoKlPlayer player = (ExoKlPlayer) playerViews.get(i).findViewById(R.id.timeLine);
                    image = player.getTrimmedPath();
                    // Copied into a final local so the anonymous listener captures this item's
                    // index.
                    final int index = i;
                    player.setOnTrimVideoListener(new VideoTrimListener() {
                        @Override
                        public void onStartTrim() {

                        }

                        @Override
                        public void onFinishTrim(Uri contentUri) {
                            pendingCount--;

                            // The trimmed URI's string replaces the item's path and is then used
                            // as the file path.
                            items.get(index).setImage(contentUri.toString());
                            File finalFile = new File(items.get(index).getImage());
                            MediaFileInfo file = new MediaFileInfo();
                            file.setFilePath(items.get(index).getImage());
                            file.setFinalFile(finalFile);
                            // Only .mp4 paths get a video thumbnail. saveCompressedImage runs
                            // twice here and writes two JPEG files, one for the path and one for
                            // the File.
                            if (items.get(index).getImage().endsWith(".mp4")) {
                                Bitmap thumb = ThumbnailUtils.createVideoThumbnail(items.get(index).getImage(), MediaStore.Images.Thumbnails.MINI_KIND);
                                file.setVideoThumbnail(saveCompressedImage(thumb));
                                file.setVideoThumbnailFile(new File(saveCompressedImage(thumb)));
                            }

                            files.add(file);
                            // The send is triggered by the callback of the last trim to finish.
                            if (pendingCount == 0) {
                                // Same send as at the end of the loop. Multi-user sends go through
                                // dispatchMedia. Anything else goes straight to the given
                                // conversation, followed by a "finish_activity" event.
                                if (type.equals("send_media_to_multiple_user")) {
                                    dispatchMedia(selectedUsers, selectedGroups, files, item);
                                } else {
                                    ((MediaPreviewActivity) activity).buildChatMessages(files, item);
                                    Placeholder event = new Placeholder("finish_activity");
                                    org.greenrobot.eventbus.EventBus.getDefault().post(event);
                                }
                                activity.finish();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    // No page was built for this item, so its original path is used without
                    // trimming.
                    image = items.get(i).getImage();
                }

                // An empty path means the trimmed file is not ready yet. The item is then left for
                // onFinishTrim to add.
                if (!TextUtils.isEmpty(image)) {
                    File finalFile = new File(image);
                    MediaFileInfo file = new MediaFileInfo();
                    file.setFilePath(image);
                    file.setFinalFile(finalFile);
                    if (image.endsWith(".mp4")) {
                        Bitmap thumb = ThumbnailUtils.createVideoThumbnail(image, MediaStore.Images.Thumbnails.MINI_KIND);
                        file.setVideoThumbnail(saveCompressedImage(thumb));
                        file.setVideoThumbnailFile(new File(saveCompressedImage(thumb)));
                    }

                    files.add(file);
                    // A video whose path is already known counts as done here, so no callback is
                    // awaited for it.
                    pendingCount--;

                    // Sends only on the last item with nothing pending. For example, with a video
                    // and then an image, and the video's trim still running, the image sees
                    // pendingCount 1 and skips. The trim callback sends later.
                    if (i == items.size() - 1 && pendingCount == 0) {
                        if (type.equals("send_media_to_multiple_user")) {
                            dispatchMedia(selectedUsers, selectedGroups, files, item);
                        } else {
                            ((MediaPreviewActivity) activity).buildChatMessages(files, item);
                            Placeholder event = new Placeholder("finish_activity");
                            org.greenrobot.eventbus.EventBus.getDefault().post(event);
                        }
                        activity.finish();
                    }
                }
            } else {
                // Images (type 1) are ready at once. A 120x120 thumbnail is cut from the decoded
                // file, then saved at quality 5 for the path and separately at quality 50 for the
                // File.
                File finalFile = new File(items.get(i).getImage());
                MediaFileInfo file = new MediaFileInfo();
                file.setFilePath(items.get(i).getImage());
                file.setFinalFile(finalFile);

                String filePath = items.get(i).getImage();
                Bitmap bMap = BitmapFactory.decodeFile(filePath);
                Bitmap thumb = ThumbnailUtils.extractThumbnail(bMap, 120, 120);

                file.setVideoThumbnail(saveThumbnailImage(thumb));
                file.setVideoThumbnailFile(new File(saveCompressedImage(thumb)));
                files.add(file);

                // Same last-item check as the video branch. An earlier trim that is still pending
                // leaves the send to its callback.
                if (i == items.size() - 1 && pendingCount == 0) {
                    if (type.equals("send_media_to_multiple_user")) {
                        dispatchMedia(selectedUsers, selectedGroups, files, item);
                    } else {
                        ((MediaPreviewActivity) activity).buildChatMessages(files, item);
                        Placeholder event = new Placeholder("finish_activity");
                        org.greenrobot.eventbus.EventBus.getDefault().post(event);
                    }
                    activity.finish();
                }
            }
        }
    }

    /**
     * Stores the player's trim choice on the item so instantiateItem can restore it through
     * setTrimState. volumeVal is stored with setStartTime and comes back as setTrimState's third
     * argument.
     */
    @Override
    public void onFrameSelected(int position, int startPosition, int endPosition, int volumeVal) {

        items.get(position).setStartTime(volumeVal);
        items.get(position).setThumbStartPosition(startPosition);
        items.get(position).setThumbEndPosition(endPosition);
        items.get(position).setEnabled(true);
    }

    /**
     * Finds the page by its "View"+position tag and releases its player. A page without a player,
     * or any exception, is ignored so the view is still removed. The view stays cached in
     * playerViews for reuse.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            View view = container.findViewWithTag("View" + position);
            ExoKlPlayer player = (ExoKlPlayer) view.findViewById(R.id.timeLine);
            player.release();
        } catch (Exception ex) {

        }
        container.removeView((RelativeLayout) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * With POSITION_NONE, every notifyDataSetChanged rebuilds all pages, which keeps pages in step
     * after removeItem shifts positions.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is its own key, because instantiateItem returns the view itself. That view
        // must be a RelativeLayout for the casts here and in destroyItem.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        com.facebook.drawee.backends.pipeline.Fresco.initialize(activity);
        // Reuse path: a page built earlier gets its player's trim state and video URI applied
        // again and is added back without inflating. This covers image pages too, since every page
        // uses the same layout with the player inside.
        if (playerViews != null && playerViews.size() != 0 && playerViews.size() > position && playerViews.get(position) != null) {
            final ExoKlPlayer player = playerViews.get(position).findViewById(R.id.timeLine);
            player.setTrimState(items.get(position).getThumbStartPosition(), items.get(position).getThumbEndPosition(), items.get(position).getStartTime());
            player.setVideoUri(Uri.parse(items.get(position).getImage()), position);
            container.addView(playerViews.get(position));
            return (playerViews.get(position));
        }

        View view = inflater.inflate(R.layout.adapter_imge_preview, container, false);
        this.container = container;
        ImageView imagePreview = (ImageView) view.findViewById(R.id.ivPreview);
        ImageButton playBtn = (ImageButton) view.findViewById(R.id.imgBtnPlay);
        ExoKlPlayer videoView = (ExoKlPlayer) view.findViewById(R.id.timeLine);
        videoView.setMaxDuration(60);
        // The tag lets destroyItem find this page in the container.
        view.setTag("View" + position);

        // Type 1 loads from a file URI, and type 3 loads its path string as given. Any other type
        // is shown in the video player, with its bitmap set on the hidden image view.
        if (items.get(position).getMediaType() == 1) {
            Uri uriPath = Uri.fromFile(new File(items.get(position).getImage()));
            imagePreview.setImageResource(R.drawable.background_agenda);
            if (uriPath != null) {
                Glide.with(activity)
                        .load(uriPath)
                        .into(imagePreview);

            }
            playBtn.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            imagePreview.setVisibility(View.VISIBLE);
        } else if (items.get(position).getMediaType() == 3) {
            imagePreview.setImageResource(R.drawable.background_agenda);
            imagePreview.setVisibility(View.GONE);
            Glide.with(activity)
                    .load(items.get(position).getImage())
                    .into(imagePreview);
            playBtn.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            imagePreview.setVisibility(View.VISIBLE);
        } else {
            imagePreview.setImageResource(R.drawable.background_agenda);
            imagePreview.setImageBitmap(items.get(position).getBitmap());
            playBtn.setVisibility(View.VISIBLE);
            imagePreview.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            try {
                videoView.setVideoUri(Uri.parse(items.get(position).getImage()), position);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Caches the page by position. The slot exists because the constructor and removeItem keep
        // playerViews the same length as items.
        playerViews.set(position, view);
        container.addView(view);
        return view;
    }

}
