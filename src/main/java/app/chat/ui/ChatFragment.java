package app.chat.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.AppConfig;
import app.ui.adapter.ChatAdapter;
import app.ui.binding.AttachmentMenuBinding;
import app.ui.binding.ChatFragmentBinding;
import app.ui.binding.InputFormBinding;
import app.viewmodel.ChatViewModel;

import com.weldatro.R;
import com.weldatro.Realm.RealmChatMessage;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.ChatMessage2;
import com.weldatro.model.Conversation;
import com.weldatro.model.ConversationData;
import com.weldatro.model.ConversationMessage2;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.MediaItem;
import com.weldatro.model.MessageStatus;
import com.weldatro.model.Profile;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.ChatListChangedEvent;
import com.weldatro.utils.LocationSelectedEvent;
import com.weldatro.utils.PermissionHelper;
import com.weldatro.utils.SessionManager;
import com.weldatro.view.activity.BaseActivity;
import com.weldatro.view.activity.BlockedUserActivity;
import com.weldatro.view.activity.DashboardActivity;
import com.weldatro.view.activity.FeedbackActivity;
import com.weldatro.view.activity.ForwardToActivity;
import com.weldatro.view.activity.GalleryWithDirectoryActivity;
import com.weldatro.view.activity.MediaPreviewActivity;
import com.weldatro.view.activity.SendLocationActivity;
import com.weldatro.view.activity.StickersActivity;
import com.weldatro.view.activity.StoreActivity;
import com.weldatro.utils.emoji.keyboard.EmojiKeyboardController;
import com.google.gson.Gson;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One conversation: the stored messages first, then the server's pages (decrypted by
 * ChatViewModel), a text box that sends through the host's encrypting send side, and the
 * selection of messages for the options bar. ChatAdapter reads the public fields.
 */
public class ChatFragment extends Fragment implements ChatViewModel.ChatNavigator {

    /**
     * Static: each onCreateView replaces it, so every instance's handlers act on the newest view.
     */
    public static ChatFragmentBinding binding;

    /**
     * Download progress of media messages, keyed by message id.
     */
    public List<Profile> F = new ArrayList<>();
    /**
     * True while secret messages are being selected.
     */
    public boolean G;
    /**
     * 1 when this user has blocked the other person.
     */
    public Integer B = 0;
    /**
     * The other person's user id (one-to-one chats).
     */
    public Integer b;
    /**
     * is_group of the open chat, as the adapter reads it.
     */
    public String c_4 = "0";
    /**
     * is_group of the open chat, as the view model reads it.
     */
    public String chatType2 = "0";
    public boolean isTranslationEnabled;

    private ChatViewModel viewModel;
    private ChatAdapter chatAdapter;
    private RealmDataStore repository;
    private SessionManager sessionManager;
    private PojoLoginData loginData;
    private final Conversation conversation = new Conversation();
    private final List<RealmChatMessage> messages = new ArrayList<>();
    private final List<ConversationMessage2> selectedMessages = new ArrayList<>();
    /** Messages of the other side already reported read. */
    private final Set<String> readReported = new HashSet<>();
    private int conversationId;
    private String friendId = "", userName = "", profilePic = "", chatLanguage = "";
    private String replyId = "", replyMessage = "", replyName = "", replyMediaType = "";
    private static final int REQUEST_CAMERA = 301, REQUEST_DOCUMENT = 302;
    /** The attachment menu (camera, photo and video, document, location, contact, gifting coins). */
    private Dialog attachmentMenu;
    private File cameraFile;
    private MediaRecorder recorder;
    private File recording;
    private FileOutputStream recordingOut;
    private long recordingStarted;

    private void setupViews() {
        repository = RealmDataStore.getInstance();
        sessionManager = SessionManager.getSessionManager();
        loginData = repository.getCurrentUserData();
        viewModel = new ChatViewModel(this, getFragmentManager());
        binding.setViewModel(viewModel);
        binding.executePendingBindings();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing id gives -1. Without any arguments it stays 0.
            conversationId = bundle.getInt("conversation_id", -1);
            friendId = bundle.getString("friend_id", "");
            userName = bundle.getString("username", "");
            profilePic = bundle.getString("profile_pic", "");
            chatType2 = bundle.getString("is_group", "0");
            chatLanguage = bundle.getString("chat_language", "");
            if (bundle.getBoolean("leave_group"))
                binding.hintText.setVisibility(View.VISIBLE);
        }
        // Copied after the arguments are read, so the adapter and the view model see the same
        // is_group.
        c_4 = chatType2;
        // b is set only in a one-to-one chat with a numeric friend id. Otherwise it stays null and
        // showUnblockPrompt does nothing.
        if (chatType2.equals("0") && !TextUtils.isEmpty(friendId)) {
            try {
                b = Integer.valueOf(friendId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        conversation.setConversationId(conversationId);
        conversation.setFriendId(friendId);
        conversation.setIsGroup(chatType2);
        conversation.setConversationName(userName);
        conversation.setConversationImage(profilePic);

        binding.tagText.setText(AppUtils.decodeString(userName));
        if (!TextUtils.isEmpty(profilePic)) {
            binding.photoView.setImageURI(profilePic);
            binding.labelText.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(userName)) {
            // Without a picture, the first letter of the name stands in.
            binding.labelText.setText(userName.substring(0, 1).toUpperCase());
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // The list fills from the bottom, so the newest message sits at the bottom edge.
        layoutManager.setStackFromEnd(true);
        binding.itemList.setLayoutManager(layoutManager);
        // The stored messages show at once, before any server page arrives.
        messages.addAll(repository.findMessagesByConversation(String.valueOf(conversationId)));
        chatAdapter = new ChatAdapter(this, messages, getFragmentManager(), this, conversation);
        chatAdapter.setTranslation(TextUtils.isEmpty(profilePic) ? null : profilePic, userName);
        // A media download asks for storage through it first.
        chatAdapter.setPermissionListener(new PermissionHelper(getActivity()));
        binding.itemList.setAdapter(chatAdapter);
        // Tied to the view's lifecycle, so no update reaches a destroyed view.
        viewModel.getMessages().observe(getViewLifecycleOwner(), this::showMessages);

        binding.searchButton.setOnClickListener(v -> sendMessage());
        binding.deleteButton.setOnClickListener(v -> clearReply());
        binding.attachButton.setOnClickListener(v -> a(true));
        // The sticker button opens and closes the emoji, sticker and GIF keyboard.
        new EmojiKeyboardController(getActivity(), binding.getRoot(), binding.messageInput, binding.prevButton, conversation).setupPopup();
        // The mic starts a voice note; the voice send button stops and sends it.
        binding.closeButton.setOnClickListener(v -> new PermissionHelper(getActivity())
                .requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onDenied() {
                    }

                    @Override
                    public void onGranted() {
                        startRecording();
                    }
                }));
        binding.filterButton.setOnClickListener(v -> sendRecording());
        // The options bar of a selection: the message's info, forward, delete.
        binding.headerLayout.findViewById(R.id.imgBtnInfo).setOnClickListener(v -> viewModel.showReadReceipts());
        binding.headerLayout.findViewById(R.id.btnForward).setOnClickListener(v -> forwardSelection());
        binding.headerLayout.findViewById(R.id.btnDelete).setOnClickListener(v -> deleteSelection());

        // Requested last, once the adapter and the observer exist.
        viewModel.loadMessages(friendId, chatType2, 0, String.valueOf(conversationId), false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before setupViews, which reads binding throughout.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_one_to_one_chat, container, false);
        View view = binding.getRoot();
        setupViews();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration outlives onStop, since unregister happens only in onDestroy, so onStart can
        // run while still registered. EventBus throws when a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Stays registered while another screen is on top, so a location picked there
     * (LocationSelectedEvent) reaches this chat.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // A recording still running when the fragment goes away is released.
        if (recorder != null)
            recorder.release();
        super.onDestroy();
    }

    /**
     * A message arrived or changed: the list is read again from the store.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChatListChangedEvent event) {
        reloadFromStore();
    }

    /**
     * Progress of a media download started from a message row (FileDownloadTask): kept in F,
     * which the rows read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Profile progress) {
        // Removed before adding, so an equal earlier entry is replaced rather than kept twice, and
        // the newest sits last.
        F.remove(progress);
        F.add(progress);
        chatAdapter.notifyDataSetChanged();
    }

    /**
     * A downloaded file: the message of that row keeps it as its local media.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(com.weldatro.utils.MediaPathEvent event) {
        // count is an index into messages. An index that no longer fits, because the list changed
        // during the download, is ignored.
        if (event.count < 0 || event.count >= messages.size())
            return;
        RealmChatMessage message = messages.get(event.count);
        message.updateMediaLocal(event.text);
        ((BaseActivity) getActivity()).saveMessageToRealm(message, loginData.getUserId(), "", null);
        reloadFromStore();
    }

    /**
     * The group call's member picker went away: the chat's call buttons are on again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(com.weldatro.utils.data.NamedCount event) {
        // NamedCount carries other events too; only this name re-enables the call buttons.
        if (!"enable_audio_video_call_button".equals(event.name))
            return;
        binding.copyButton.setEnabled(true);
        binding.emojiButton.setEnabled(true);
    }

    /**
     * One of the messages was marked delivered or read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(com.weldatro.utils.events.ChatEventListener event) {
        reloadFromStore();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pushes for the open conversation are not counted as unread.
        sessionManager.setConversationId(String.valueOf(conversationId));
        // Messages stored while another screen was on top (forwarded here) show on return.
        reloadFromStore();
        // Also reports the messages that the reload above has just shown.
        sendReadReceipts();
    }

    @Override
    public void onPause() {
        super.onPause();
        sessionManager.setConversationId("");
    }

    private void showMessages(List<RealmChatMessage> list) {
        messages.clear();
        messages.addAll(list);
        chatAdapter.updateMessages(messages);
        sendReadReceipts();
    }

    /**
     * The other side's messages shown in the open chat are reported read (read_message), once
     * each.
     */
    private void sendReadReceipts() {
        // Returns before anything is added to readReported. Messages that arrive while paused or
        // without a socket are therefore still reported on a later call.
        if (!isResumed() || DashboardActivity.socket == null)
            return;
        String me = String.valueOf(loginData.getUserId());
        List<String> ids = new ArrayList<>();
        String senderId = "";
        for (RealmChatMessage message : messages) {
            // add() is false for an id already reported. Own messages and messages without an id
            // are never reported.
            if (!me.equals(message.getSenderId()) && !TextUtils.isEmpty(message.getMessageId()) && readReported.add(message.getMessageId())) {
                ids.add(message.getMessageId());
                senderId = message.getSenderId();
            }
        }
        if (!ids.isEmpty()) {
            // The ids go as one comma list, e.g. "12,15,18". senderId is the sender of the last
            // new message.
            DashboardActivity.socket.emit("read_message", senderId, me, String.valueOf(conversationId), TextUtils.join(",", ids), chatType2);
            // The chat is read: its row in the chat list loses its unread count.
            repository.updateConversationLabels(conversationId, 0, new ArrayList<>());
            EventBus.getDefault().post(new com.weldatro.utils.data.NamedCount("clear_unread_count", conversationId));
        }
    }

    private void reloadFromStore() {
        showMessages(repository.findMessagesByConversation(String.valueOf(conversationId)));
    }

    /**
     * The text goes through the translation first when it is switched on; otherwise straight to
     * the host's send side. The own copy is stored at once so it shows before the server echo.
     */
    private void sendMessage() {
        String text = binding.messageInput.getText().toString().trim();
        // Whitespace-only input sends nothing.
        if (text.isEmpty())
            return;
        RealmChatMessage own = new RealmChatMessage();
        own.updateConversationId(String.valueOf(conversationId));
        own.updateUserId(String.valueOf(loginData.getUserId()));
        own.updateFullName(loginData.getFullName());
        own.updateFriendId(friendId);
        own.updateIsGroup(chatType2);
        own.setMessage(text);
        own.updateMediaType("6");
        own.setMessageType("6");
        own.updateAction("0");
        own.updateIsTranslated("0");
        own.updateIsForwarded("0");
        own.updateReplyId(replyId);
        own.updateReplyMessage(replyMessage);
        own.updateReplyName(replyName);
        own.updateReplyMediaType(replyMediaType);
        own.updateDeletedBy("");
        own.updateIsMessageDeleted(false);
        own.setIsMine("1");
        own.updateCreatedAt(AppUtils.getCurrentUtcTimestamp());
        own.updateMessageTime(own.fetchCreatedAt());
        if (isTranslationEnabled) {
            // The host stores the own copy with its translation when the translation is back
            // (BaseActivity.sendTextMessageWithAttachment).
            String[] languages = loginData.getAppLanguage().split(",");
            viewModel.sendTranslatedMessage(conversation, text, languages.length > 1 ? languages[1] : languages[0], chatLanguage,
                    String.valueOf(loginData.getUserId()), binding.searchButton, binding.progressBar, loginData.getAccessToken(),
                    replyMessage, replyId, replyId, replyName, "1", "0", binding.messageInput);
        } else {
            // Stored unsent, then sent by the host under its local id (the tempId that
            // message_sent answers with the server's message id).
            own.updateIsSend("0");
            ((BaseActivity) getActivity()).saveMessageToRealm(own, loginData.getUserId(), "", (BaseActivity) getActivity());
            // The input is cleared here only. In the translation branch, messageInput is handed to
            // the view model.
            binding.messageInput.setText("");
        }
        // The reply is cleared in both branches.
        clearReply();
        reloadFromStore();
    }

    private void clearReply() {
        replyId = replyMessage = replyName = replyMediaType = "";
        binding.footerLayout.setVisibility(View.GONE);
    }

    /**
     * A page from the server: its messages are stored and the list is read back in order.
     */
    @Override
    public void displayConversation(ConversationData conversationData) {
        // A page that is missing, or has no message list, changes nothing.
        if (conversationData == null || conversationData.getMessages() == null)
            return;
        // The participants come with their public keys, which the send side encrypts for.
        if (conversationData.getParticipants() != null) {
            for (com.weldatro.Realm.UserAccount participant : conversationData.getParticipants()) {
                // Participants with a null or empty key are skipped.
                if (participant.getKey() != null && !participant.getKey().equals("")) {
                    repository.saveUserInfo(participant.getUserId(), participant.getKey());
                    repository.updateUserName(participant.getUserId(), participant.getKey());
                }
            }
        }
        List<RealmChatMessage> records = new ArrayList<>();
        for (ConversationMessage2 item : conversationData.getMessages()) {
            ChatMessage2 message = item.getMessage();
            if (message == null)
                continue;
            RealmChatMessage record = new RealmChatMessage();
            record.setId(-1);
            record.updateMessageId(String.valueOf(item.getMessageId()));
            record.updateConversationId(String.valueOf(conversationId));
            record.updateUserId(message.getUserId());
            record.updateFullName(message.getFullName());
            record.updateFriendId(message.getFriendId());
            record.updateIsGroup(message.getIsGroup());
            record.setMessage(message.getMessage());
            record.updateMediaType(message.getMediaType());
            record.setMessageType(message.getMessageType());
            record.updateAction(message.getAction());
            // A group's notice names the group and who acted on whom, as one from the socket does.
            record.updateConversationName(message.getConversationName());
            record.updateActionDoneBy(message.getActionDoneBy());
            record.updateActionDoneOn(message.getActionDoneOn());
            record.setMediaUrl(message.getMedia());
            record.setThumbnailUrl(message.getMediaThumbnail());
            record.setFileSize(message.getMediaSize());
            record.updateIsTranslated(message.getIsTranslated());
            record.updateTrMessage(message.getTrMessage());
            record.updateIsForwarded(message.getIsForwarded());
            record.updateReplyId(message.getReplyId());
            record.updateStickerId(message.getStickerId());
            record.updateCreatedAt(item.getCreatedAt());
            // A message without its own time takes the page item's created_at.
            record.updateMessageTime(message.getMessageTime() != null ? message.getMessageTime() : item.getCreatedAt());
            // A missing deletedBy is stored as "".
            record.updateDeletedBy(message.getDeletedBy() != null ? message.getDeletedBy() : "");
            record.updateIsMessageDeleted(false);
            record.updateDeliveredTo(item.getDeliveredTo());
            record.updateReadBy(item.getReadBy());
            // isMine is "1" when the sender's id matches the logged-in user's id as text.
            record.setIsMine(String.valueOf(loginData.getUserId()).equals(message.getUserId()) ? "1" : "0");
            // A message from the server has already been sent.
            record.updateIsSend("1");
            records.add(record);
        }
        // Stored in the background; the store's ChatListChangedEvent then reloads the list.
        repository.upsertMessages(records);
    }

    // Called by ChatAdapter.

    /**
     * After the list changed: keep the newest message in view.
     */
    public void a(boolean scrollToEnd) {
        // The check skips an empty list, which would give position -1.
        if (scrollToEnd && chatAdapter != null && chatAdapter.getItemCount() > 0)
            binding.itemList.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    /**
     * Takes a message out of the selection.
     */
    public void a(RealmChatMessage message) {
        for (int i = 0; i < selectedMessages.size(); i++) {
            // Ids are compared as text. Only the first match is removed.
            if (String.valueOf(selectedMessages.get(i).getMessageId()).equals(message.getMessageId())) {
                selectedMessages.remove(i);
                break;
            }
        }
        // An empty selection ends selection mode and brings the toolbar back.
        if (selectedMessages.isEmpty()) {
            G = false;
            binding.headerLayout.setVisibility(View.GONE);
            binding.summaryLayout.setVisibility(View.VISIBLE);
        }
        updateSelection();
    }

    /**
     * Adds a message to the selection: the stored message as ForwardToActivity copies it.
     */
    public void b(RealmChatMessage message) {
        // The first message selected brings up the options bar.
        if (selectedMessages.isEmpty())
            L0();
        ConversationMessage2 selected = repository.buildMessageDetail(message.getMessageId());
        ChatMessage2 content = selected.getMessage();
        // The stored detail takes the row's own media type, translation and time. A null
        // translated flag becomes "0".
        content.setMediaType(message.fetchMediaType());
        content.setIsTranslated(message.fetchIsTranslated() == null ? "0" : message.fetchIsTranslated());
        content.setTrMessage(message.fetchTrMessage());
        content.setCreatedAt(message.fetchCreatedAt());
        selectedMessages.add(selected);
        updateSelection();
    }

    /**
     * Ends the selection: the options bar gives way to the toolbar.
     */
    private void clearSelection() {
        selectedMessages.clear();
        G = false;
        binding.headerLayout.setVisibility(View.GONE);
        binding.summaryLayout.setVisibility(View.VISIBLE);
        updateSelection();
    }

    /**
     * The options bar's forward button: the selected messages go to the chats picked in
     * ForwardToActivity.
     */
    private void forwardSelection() {
        Intent intent = new Intent(getActivity(), ForwardToActivity.class);
        intent.putExtra("check", getString(R.string.forward_to));
        // Serialized before clearSelection empties the list it reads.
        intent.putExtra("intent_forward_messages", new Gson().toJson(selectedMessages));
        clearSelection();
        startActivityFromChat(intent);
    }

    /**
     * The options bar's delete button: an own message is deleted for everyone, another's for this
     * user; the server is told over the socket and the stored copies are marked deleted.
     */
    private void deleteSelection() {
        for (ConversationMessage2 selected : selectedMessages) {
            boolean own = String.valueOf(loginData.getUserId()).equals(selected.getMessage().getUserId());
            try {
                JSONObject request = new JSONObject();
                request.put("user_id", loginData.getUserId());
                request.put("message_id", selected.getMessageId());
                request.put("conversation_id", conversationId);
                // Own messages go for everyone, others' only for this user.
                request.put("for_everyone", own ? "1" : "0");
                // Without a socket, nothing is sent, but the message is still marked deleted
                // locally.
                if (DashboardActivity.socket != null)
                    DashboardActivity.socket.emit("delete_message", request);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RealmChatMessage deleted = repository.markMessageDeleted(String.valueOf(selected.getMessageId()), own);
            repository.saveMessageToConversation(conversationId, deleted);
        }
        clearSelection();
        reloadFromStore();
    }

    /**
     * Adds a secret message to the selection (G is already set).
     */
    public void c(RealmChatMessage message) {
        b(message);
    }

    /**
     * Scrolls to the quoted message and flashes it.
     */
    public void d(String messageId) {
        for (int i = 0; i < messages.size(); i++) {
            // A null id matches nothing, so nothing scrolls.
            if (messageId != null && messageId.equals(messages.get(i).getMessageId())) {
                binding.itemList.scrollToPosition(i);
                chatAdapter.updateMessageAt(messages, i, true);
                return;
            }
        }
    }

    /**
     * Shows the options bar of a selection instead of the toolbar.
     */
    public void L0() {
        binding.headerLayout.setVisibility(View.VISIBLE);
        binding.summaryLayout.setVisibility(View.GONE);
    }

    private void updateSelection() {
        binding.titleText.setText(String.valueOf(selectedMessages.size()));
        chatAdapter.updateSelection(selectedMessages, messages);
    }

    private void openOverChat(Fragment fragment, String tag) {
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.exit, R.anim.exit, R.anim.slide_out_right);
        transaction.add(R.id.containerDashboard, fragment, tag);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void openFriendProfile() {
        Fragment fragment = new ProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putString("check", "friend_profile");
        bundle.putString("check_root_view", "");
        bundle.putString("user_id", friendId);
        bundle.putBoolean("one_to_one_chat_activity", true);
        fragment.setArguments(bundle);
        openOverChat(fragment, getString(R.string.profile));
    }

    private void startActivityFromChat(Class<?> activity) {
        startActivityFromChat(new Intent(getActivity(), activity));
    }

    private void startActivityFromChat(Intent intent) {
        // Set before every screen opened from this chat, including the camera and the document
        // picker.
        DashboardActivity.forwardPending = true;
        startActivity(intent);
    }

    // ChatViewModel.ChatNavigator

    @Override
    public void showConversationList() {
        AppUtils.hideKeyboardFromView(getActivity(), binding.messageInput);
        getParentFragmentManager().popBackStack();
    }

    @Override
    public void showChatInfo() {
        openFriendProfile();
    }

    @Override
    public void showUnblockPrompt() {
        if (b != null)
            viewModel.unblockUser(b, userName);
    }

    /**
     * The attach button: the attachment menu, whose rows call the navigator (camera
     * showFriendRequests, photo and video showSettingsPage, document showFriendInvite, location
     * showBlockPrompt, contact showMessageMenu, gifting coins showContactList; its cancel button
     * refreshMessages).
     */
    @Override
    public void showLoadingSpinner() {
        AttachmentMenuBinding menu = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_media_attachment_options, null, false);
        menu.setViewModel(viewModel);
        menu.executePendingBindings();
        attachmentMenu = new Dialog(getActivity());
        attachmentMenu.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        attachmentMenu.setContentView(menu.getRoot());
        // Transparent, so only the layout's own background shows.
        attachmentMenu.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        attachmentMenu.show();
    }

    private void closeAttachmentMenu() {
        if (attachmentMenu != null)
            attachmentMenu.dismiss();
    }

    private String conversationJson() {
        return new Gson().toJson(conversation);
    }

    /**
     * A photo taken or a document picked for this chat.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker changes nothing.
        if (resultCode != Activity.RESULT_OK)
            return;
        // An empty file means the camera wrote no photo.
        if (requestCode == REQUEST_CAMERA && cameraFile != null && cameraFile.length() > 0) {
            MediaItem photo = new MediaItem();
            photo.setImage(cameraFile.getAbsolutePath());
            photo.setMediaType(1);
            List<MediaItem> items = new ArrayList<>();
            items.add(photo);
            Intent preview = new Intent(getActivity(), MediaPreviewActivity.class);
            preview.putExtra("data", new Gson().toJson(items));
            preview.putExtra("conversation", conversationJson());
            startActivityFromChat(preview);
        } else if (requestCode == REQUEST_DOCUMENT && data != null && data.getData() != null) {
            // The picked content is copied into the cache's "documents" folder and sent from that
            // copy. If the copy fails, nothing is sent.
            File document = AppUtils.copyToCache(getActivity(), data.getData(), "documents");
            if (document != null)
                ((BaseActivity) getActivity()).sendMediaFile(document, "3", "", "", conversation);
        }
    }

    /**
     * A place picked in SendLocationActivity for this chat: sent as a location message (7).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationSelectedEvent event) {
        // Null is checked first because the != compares by unboxing the Integer. Events for other
        // conversations are ignored.
        if (event.conversation == null || event.conversation.getConversationId() == null || event.conversation.getConversationId() != conversationId)
            return;
        RealmChatMessage location = ((BaseActivity) getActivity()).newOwnMessage(conversation, "7");
        location.updateLatitude(String.valueOf(event.latitude));
        location.updateLongitude(String.valueOf(event.longitude));
        location.updateLocationName(event.locality);
        location.updateLocationAddress(event.address);
        ((BaseActivity) getActivity()).saveMessageToRealm(location, loginData.getUserId(), "", (BaseActivity) getActivity());
        reloadFromStore();
    }

    /**
     * Records a voice note from the microphone into the app's audio folder, showing the recording
     * panel and the voice send button.
     */
    private void startRecording() {
        // Only one recording at a time.
        if (recorder != null)
            return;
        File folder = new File(AppConfig.appDir + "/User/Audio/");
        folder.mkdirs();
        recording = new File(folder, "AUD_" + System.currentTimeMillis() + ".m4a");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // The recorder writes through this stream's descriptor. It is kept in a field and
            // closed only after stop() in sendRecording.
            recordingOut = new FileOutputStream(recording);
            recorder.setOutputFile(recordingOut.getFD());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // On a failed setup the recorder is released and cleared, so the next mic tap starts
            // over.
            recorder.release();
            recorder = null;
            return;
        }
        // Timed from after start() succeeded. sendRecording derives the length from this.
        recordingStarted = SystemClock.elapsedRealtime();
        binding.dialogLayout.setVisibility(View.VISIBLE);
        binding.filterButton.setVisibility(View.VISIBLE);
        binding.closeButton.setVisibility(View.GONE);
    }

    /**
     * Stops the recording and sends it as a voice message (1) with its length in seconds.
     */
    private void sendRecording() {
        if (recorder == null)
            return;
        try {
            // stop() throws when no valid audio was recorded. The file is then still sent.
            recorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        recorder.release();
        recorder = null;
        try {
            recordingOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.dialogLayout.setVisibility(View.GONE);
        binding.filterButton.setVisibility(View.GONE);
        binding.closeButton.setVisibility(View.VISIBLE);
        // Whole seconds, rounded down: 2,900 ms gives "2".
        String seconds = String.valueOf((SystemClock.elapsedRealtime() - recordingStarted) / 1000);
        ((BaseActivity) getActivity()).sendMediaFile(recording, "1", "", seconds, conversation);
    }

    @Override
    public void showProfileEditor() {
        openFriendProfile();
    }

    @Override
    public void showVideoRecorder() {
        startCall("6");
    }

    @Override
    public void showCallScreen() {
        startCall("3");
    }

    /**
     * Calls the other person of the chat: the adapter finds them in the newest message, or in a
     * record of the chat itself while it has none.
     */
    private void startCall(String callType) {
        // A group's call starts from the member picker's own audio and video buttons; the chat's
        // call buttons are off while it is open.
        if (chatType2.equals("1")) {
            Bundle arguments = new Bundle();
            arguments.putString("friend_id", friendId);
            arguments.putInt("conversation_id", conversationId);
            SelectBabblersDialog picker = new SelectBabblersDialog();
            picker.setArguments(arguments);
            // These stay off until the picker's NamedCount "enable_audio_video_call_button" event
            // turns them back on.
            binding.copyButton.setEnabled(false);
            binding.emojiButton.setEnabled(false);
            picker.show(getChildFragmentManager(), "select_babblers");
            return;
        }
        if (!messages.isEmpty()) {
            // The newest message stands for the chat.
            chatAdapter.startCall(messages.size() - 1, callType);
            return;
        }
        // With no messages yet, a record carrying only the two users and the conversation is used
        // instead.
        RealmChatMessage chat = new RealmChatMessage();
        chat.updateUserId(String.valueOf(loginData.getUserId()));
        chat.updateFriendId(friendId);
        chat.updateConversationId(String.valueOf(conversationId));
        chatAdapter.startCall(chat, callType);
    }

    @Override
    public void hideSendButton() {
        binding.searchButton.setVisibility(View.GONE);
        binding.filterButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSearchBar() {
        Fragment search = new com.weldatro.view.activity.SearchMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("conversation_id", conversationId);
        search.setArguments(bundle);
        openOverChat(search, getString(R.string.fragment_search_message));
    }

    @Override
    public void showTranslateOption() {
        // Each tap flips translation and shows or hides its panel.
        isTranslationEnabled = !isTranslationEnabled;
        binding.listLayout.setVisibility(isTranslationEnabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAudioRecorder() {
        binding.dialogLayout.setVisibility(binding.dialogLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showCoinRecharge() {
        startActivityFromChat(StoreActivity.class);
    }

    /**
     * The attachment menu's contact row.
     */
    @Override
    public void showMessageMenu() {
        closeAttachmentMenu();
        Fragment fragment = new ContactListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("conversation", new Gson().toJson(conversation));
        fragment.setArguments(bundle);
        openOverChat(fragment, getString(R.string.select_contact));
    }

    @Override
    public void showWalletPage() {
        startActivityFromChat(StoreActivity.class);
    }

    @Override
    public void showGiftSheet() {
        startActivityFromChat(StoreActivity.class);
    }

    /**
     * The attachment menu's camera row: the camera app writes the photo into a file of this app,
     * which then opens in the preview for sending.
     */
    @Override
    public void showFriendRequests() {
        closeAttachmentMenu();
        File folder = new File(getActivity().getCacheDir(), "camera");
        folder.mkdirs();
        cameraFile = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpeg");
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority must be the one the manifest declares for the FileProvider, or
        // getUriForFile throws.
        camera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), "com.weldatro.provider", cameraFile));
        // Lets the camera app write into this app's file.
        camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        DashboardActivity.forwardPending = true;
        startActivityForResult(camera, REQUEST_CAMERA);
    }

    /**
     * The attachment menu's cancel button.
     */
    @Override
    public void refreshMessages() {
        closeAttachmentMenu();
    }

    /**
     * The attachment menu's gifting row: coins for the other person of the chat. The first tap
     * checks the amount against the config's limits and the balance and shows the charge; the
     * confirm tap sends the gift (ChatViewModel.sendGift).
     */
    @Override
    public void showContactList() {
        closeAttachmentMenu();
        PojoLoginData me = repository.getCurrentUserData();
        String name = AppUtils.decodeString(userName);
        Dialog giftDialog = new Dialog(getActivity());
        giftDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        InputFormBinding gift = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_gifting_coins, null, false);
        giftDialog.setContentView(gift.getRoot());
        String minimum = String.format(getString(R.string.the_minimum_coins_you_are_allowed_to_gift_a_babbler), me.getConfig().getMinimumCoinsToGift());
        gift.tvLabel.setText(String.valueOf(me.getUserData().getCoinBalance()));
        gift.tvMinCoins.setText(minimum);
        gift.tvHint.setText(me.getFullName());
        gift.tvAction.setText(me.getFullName().substring(0, 1));
        gift.tvValue.setText(name);
        gift.tvStatus.setText(name.substring(0, 1));
        gift.btnBack.setOnClickListener(v -> giftDialog.cancel());
        gift.etSearch.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button looks active only while an amount is typed.
                gift.btnSubmit.setBackgroundResource(s.length() > 0 ? R.drawable.bg_button_gradiant : R.drawable.bg_gray_next_button);
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
            }
        });
        // A holder the lambda can change: [0] the amount typed, [1] the charge, [2] what the
        // receiver gets. These are set on the first tap and read on confirm.
        int[] coins = new int[3];
        gift.btnSubmit.setOnClickListener(v -> {
            // The button's text tells the phase. Only after a valid amount does it read "confirm",
            // and then the values held in coins are sent.
            if (gift.btnSubmit.getText().toString().equals(getString(R.string.label_confirm))) {
                viewModel.sendGift(friendId, name, gift, coins[0], coins[1], coins[2], giftDialog);
                return;
            }
            String typed = gift.etSearch.getText().toString();
            // Empty input counts as 0, which then fails the minimum check. The checks run minimum,
            // then maximum, then balance.
            coins[0] = TextUtils.isEmpty(typed) ? 0 : Integer.parseInt(typed);
            if (coins[0] < me.getConfig().getMinimumCoinsToGift()) {
                AppUtils.showSnackbar(gift.getRoot(), getActivity(), minimum);
            } else if (coins[0] > me.getConfig().getMaxCoinsToGift()) {
                AppUtils.showSnackbar(gift.getRoot(), getActivity(), String.format(getString(R.string.the_maximum_coins_you_are_allowed_to_gift_a_babbler), me.getConfig().getMaxCoinsToGift()));
            } else if (coins[0] > me.getUserData().getCoinBalance()) {
                AppUtils.showSnackbar(gift.getRoot(), getActivity(), getString(R.string.you_have_no_sufficient_coin_balance));
            } else {
                // The charge is the config's share of the coins; the receiver gets the rest.
                coins[1] = (int) Math.floor(coins[0] * me.getConfig().getWeldatroShare() / 100);
                coins[2] = coins[0] - coins[1];
                for (View hidden : new View[]{gift.tvExtra, gift.tvTitle, gift.tvLabel, gift.tilInput})
                    hidden.setVisibility(View.INVISIBLE);
                for (View gone : new View[]{gift.imgIcon, gift.rlHeader, gift.viewDivider, gift.tvMinCoins})
                    gone.setVisibility(View.GONE);
                for (View shown : new View[]{gift.tvNote, gift.tvError, gift.tvSubtitle})
                    shown.setVisibility(View.VISIBLE);
                gift.tvHint.setText(name);
                gift.tvAction.setText(name.substring(0, 1));
                gift.tvNote.setText(String.format(getString(R.string.sending_coins), coins[0]));
                gift.tvError.setText(String.format(getString(R.string.you_are_about_to_send_coins), coins[2], name));
                gift.tvSubtitle.setText(String.format(getString(R.string.you_will_be_charged_coins_for_this_transaction), coins[1]));
                gift.btnSubmit.setText(getString(R.string.label_confirm));
            }
        });
        giftDialog.getWindow().setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT);
        giftDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        giftDialog.show();
    }

    /**
     * The attachment menu's location row.
     */
    @Override
    public void showBlockPrompt() {
        closeAttachmentMenu();
        Intent intent = new Intent(getActivity(), SendLocationActivity.class);
        intent.putExtra("conversation", conversationJson());
        startActivityFromChat(intent);
    }

    /**
     * The attachment menu's photo and video row: the app's gallery, sending to this chat.
     */
    @Override
    public void showSettingsPage() {
        closeAttachmentMenu();
        Intent intent = new Intent(getActivity(), GalleryWithDirectoryActivity.class);
        intent.putExtra("conversation", conversationJson());
        intent.putExtra("username", userName);
        startActivityFromChat(intent);
    }

    @Override
    public void showBlockedList() {
        startActivityFromChat(BlockedUserActivity.class);
    }

    /**
     * A tap on the attachment menu outside its rows closes it.
     */
    @Override
    public void showMediaGallery() {
        closeAttachmentMenu();
    }

    @Override
    public void showTypingIndicator() {
        binding.badgeText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAnnouncements() {
        a(true);
    }

    @Override
    public void showEmojiPanel() {
        AppUtils.toggleKeyboard(getActivity());
    }

    /**
     * The options bar's info button: a bottom sheet of whom the selected message was delivered to
     * (status 1) and who read it (status 2), from the receipts stored with it.
     */
    @Override
    public void showReadReceipts() {
        // Receipts are shown only when exactly one message is selected.
        if (selectedMessages.size() != 1)
            return;
        ConversationMessage2 stored = repository.buildMessageDetail(String.valueOf(selectedMessages.get(0).getMessageId()));
        // Compared with each delivered id as text.
        List<String> readBy = Arrays.asList(String.valueOf(stored.getReadBy()).split(","));
        List<MessageStatus> statuses = new ArrayList<>();
        for (String id : String.valueOf(stored.getDeliveredTo()).split(",")) {
            // Both checks are needed: isDigitsOnly("") is true. They also drop empty pieces and
            // the "null" that String.valueOf gives for a missing list.
            if (TextUtils.isDigitsOnly(id) && !id.isEmpty()) {
                MessageStatus status = new MessageStatus();
                status.setMessageId(stored.getMessageId());
                status.setUserId(Integer.valueOf(id));
                // Read beats delivered: a user in both lists gets 2.
                status.setMessageStatus(readBy.contains(id) ? 2 : 1);
                // When the receipt came (delivered: created_at, read: updated_at), as the store keeps it.
                for (MessageStatus kept : stored.getStatus())
                    if (String.valueOf(kept.getUserId()).equals(id)) {
                        // If several kept receipts match, the last one's times stay.
                        status.setCreatedAt(kept.getCreatedAt());
                        status.setUpdatedAt(kept.getUpdatedAt());
                    }
                statuses.add(status);
            }
        }
        MessageReadByFragment fragment = new MessageReadByFragment();
        Bundle bundle = new Bundle();
        bundle.putString("friend_id", friendId);
        bundle.putString("conversation_id", String.valueOf(conversationId));
        bundle.putString("message_id", String.valueOf(stored.getMessageId()));
        bundle.putString("message_status", new Gson().toJson(statuses));
        fragment.setArguments(bundle);
        // The selection ends before the sheet opens.
        clearSelection();
        fragment.show(getParentFragmentManager(), "message_read_by");
    }

    @Override
    public void showStarPlans() {
        if (DashboardActivity.sharedActionHandler != null)
            DashboardActivity.sharedActionHandler.openPremium();
    }

    @Override
    public void showReportDialog() {
        startActivityFromChat(FeedbackActivity.class);
    }

    @Override
    public void showStickers() {
        startActivityFromChat(StickersActivity.class);
    }

    @Override
    public void showSubscriptionPlans() {
        if (DashboardActivity.dashboardCallback != null)
            DashboardActivity.dashboardCallback.showSubscriptions(true);
    }

    /**
     * The attachment menu's document row: any openable file, picked in the system's picker.
     */
    @Override
    public void showFriendInvite() {
        closeAttachmentMenu();
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        // Any MIME type. CATEGORY_OPENABLE limits the picker to content that can be opened as a
        // stream.
        pick.setType("*/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        DashboardActivity.forwardPending = true;
        startActivityForResult(pick, REQUEST_DOCUMENT);
    }
}
