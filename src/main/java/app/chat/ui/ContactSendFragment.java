/*
 * Turns the contacts chosen for sharing into one or more target conversations and hands each one,
 * with the contacts as JSON, to the host activity through ContactSentListener. onViewCreated reads
 * the mode and the lists from the arguments. The Next button trims each contact to its selected
 * phones and emails, then either sends to the single conversation from the arguments or, in
 * "multiple_contact_send" mode, runs sendSelectedContacts over the selected followers and the
 * matching non-archived and archived conversations. Targets with no local conversation id go
 * through sendToFriend, which fetches the conversation from the server. pendingCount counts those
 * requests, so that one IndexedItem event is posted on the EventBus once none are outstanding.
 */
package app.chat.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.common.ApiClient;
import app.ui.adapter.ContactSendAdapter;
import app.ui.binding.ContactListBinding;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.Realm.UserAccount;
import com.weldatro.model.ChatMessage2;
import com.weldatro.model.Contact;
import com.weldatro.model.Conversation;
import com.weldatro.model.ConversationResponse;
import com.weldatro.model.ConversationSummary;
import com.weldatro.model.InviteItem;
import com.weldatro.model.Participant;
import com.weldatro.model.PhoneEntry;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.data.IndexedItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactSendFragment extends Fragment {

    /**
     * Static, so it is shared with ContactViewFragment, which replaces it on its own view creation
     * and destroy; whichever fragment assigned it last decides what the listener receives.
     */
    public static List<Contact> selectedContacts = new ArrayList<>();
    public ContactSentListener sendListener;
    private ContactListBinding binding;
    /**
     * Holds the most recently built target; the IndexedItem event carries whatever this holds when
     * it is posted, so each branch that builds a target overwrites it.
     */
    private Conversation conversation = new Conversation();
    private ContactSendAdapter adapter;
    private RealmDataStore realm;
    private FragmentActivity activity;
    /**
     * Taken from the "check" argument. It selects between the multi-conversation send and the
     * single-conversation send, and it also decides how many back-stack entries Next pops.
     */
    private String mode = "";
    /**
     * Conversation ids as strings. They are matched against String.valueOf of each stored
     * conversation id, so an id of 42 must arrive as "42".
     */
    private List<String> selectedIds = new ArrayList<String>();
    /**
     * Filled from the store's non-archived conversations in multiple mode; followers, below, is
     * filled from its archived ones.
     */
    private List<com.weldatro.Realm.Conversation> registeredContacts = new ArrayList<com.weldatro.Realm.Conversation>();
    private List<com.weldatro.Realm.Conversation> followers = new ArrayList<com.weldatro.Realm.Conversation>();
    private List<Participant> followerList = new ArrayList<Participant>();
    private PojoLoginData loginData;
    /**
     * pendingCount is raised before each sendToFriend request and lowered in both of its
     * callbacks. unreadCount keeps the value from the last target processed and travels in the
     * event.
     */
    private int pendingCount = 0, unreadCount = 0;

    private void sendSelectedContacts() {

        // Followers without a conversation get one created on the server first
        for (int i = 0; i < followerList.size(); i++) {
            // Only participants flagged as selected in the passed list are sent to. The store is
            // asked for an existing conversation between the current user and this participant.
            if (followerList.get(i).isSelected()) {
                Participant participant = followerList.get(i);
                // Overwritten for every selected participant, so after the loop it holds the last
                // one's count.
                unreadCount = participant.getUnreadCount();
                Integer convId = realm.findMatchingValue(loginData.getUserId(), participant.getUserId());
                if (convId != null) {
                    conversation = new Conversation();
                    conversation.setConversationId(convId);
                    conversation.setFriendId(String.valueOf(participant.getUserId()));
                    conversation.setConversationName(participant.getName());
                    conversation.setIsGroup("0");
                    conversation.setConversationImage(participant.getProfilePic());
                    ChatMessage2 chatMessage = new ChatMessage2();
                    chatMessage.setIsTranslated("0");
                    conversation.setMessage(chatMessage);
                    final Conversation lastConversation = conversation;
                    // The Handler is bound to the calling thread's looper, so each target gets its
                    // own listener call about 100 ms later on that thread. Each selected target
                    // therefore triggers one separate onContactSelected call.
                    Handler handler = new Handler();
                    handler.postDelayed(
                            () -> sendListener.onContactSelected(new Gson().toJson(selectedContacts), lastConversation), 100);
                } else {
                    // Counted before the request is queued, so the zero check made after
                    // sendSelectedContacts returns sees this request as outstanding.
                    pendingCount++;
                    sendToFriend(participant.getUserId().toString(), "0");
                }

            }
        }


        // Each selected id is compared with every non-archived conversation; the break below stops
        // at the first match, so each id yields at most one target from this list.
        for (int i = 0; i < selectedIds.size(); i++) {
            for (int j = 0; j < registeredContacts.size(); j++) {
                if (selectedIds.get(i).equals(String.valueOf(registeredContacts.get(j).getConversationId()))) {
                    Integer conversationId = registeredContacts.get(j).getConversationId();
                    if (conversationId != null) {
                        String friendId;
                        // The other party depends on which side the current user is stored on. For
                        // example, with current user 7, a row with userId 7 and friendId "12"
                        // gives "12"; a row with userId 12 gives "12" from userId.
                        if (loginData.getUserId().toString().equals(registeredContacts.get(j).getUserId().toString())) {
                            friendId = registeredContacts.get(j).getFriendId();
                        } else {
                            friendId = registeredContacts.get(j).getUserId().toString();
                        }
                        conversation = new Conversation();
                        conversation.setConversationId(conversationId);
                        if (registeredContacts.get(j).getIsGroup().equals("1")) {
                            if (friendId != null && friendId.contains("NONE")) {
                                // Group friend ids form a comma-separated list.
                                // ArrayUtils.removeElement drops the first "NONE" entry, so
                                // "5,NONE,9" becomes "5,9".
                                friendId = StringUtils.join(ArrayUtils.removeElement(friendId.split(","), "NONE"), ',');

                            }
                            conversation.setFriendId(friendId);
                            conversation.setConversationName(registeredContacts.get(j).getConversationName());
                            conversation.setConversationImage(registeredContacts.get(j).getConversationImage());
                        } else {
                            conversation.setFriendId(friendId);
                            // One-to-one names and pictures come from the stored user account
                            // rather than from the conversation row.
                            UserAccount account = realm.getUserById(friendId);
                            conversation.setConversationName(account.getFullNameDisplay());
                            conversation.setConversationImage(account.getProfilePic());
                        }
                        conversation.setIsGroup(registeredContacts.get(j).getIsGroup());
                        conversation.setExitedBy(registeredContacts.get(j).getExitedBy());
                        conversation.setSubAdmins(registeredContacts.get(j).getSubAdmins());
                        // As in the follower loop below, the admin id is optional; a missing or
                        // non-numeric one leaves the admin unset and does not stop the send.
                        try {
                            conversation.setAdminId(Integer.valueOf(registeredContacts.get(j).getAdminId()));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        conversation.setDeletedBy(registeredContacts.get(j).getDeletedBy());

                        ChatMessage2 chatMessage = new ChatMessage2();
                        // Only the translation settings of the stored last message are copied; the
                        // new message carries no text.
                        chatMessage.setSourceTrLanguage(registeredContacts.get(j).getMessage().fetchSourceTrLanguage());
                        chatMessage.setTargetTrLanguage(registeredContacts.get(j).getMessage().fetchTargetTrLanguage());
                        chatMessage.setIsTranslated(registeredContacts.get(j).getMessage().fetchIsTranslated());
                        conversation.setMessage(chatMessage);

                        final Conversation lastConversation = conversation;
                        Handler handler = new Handler();
                        handler.postDelayed(
                                () -> sendListener.onContactSelected(new Gson().toJson(selectedContacts), lastConversation), 100);


                    } else {
                        pendingCount++;
                        // A null id falls back to a server request that uses the stored friend id
                        // and group flag.
                        sendToFriend(registeredContacts.get(j).getFriendId(), registeredContacts.get(j).getIsGroup());
                    }
                    break;
                }
            }
        }

        // Same matching as above, run over the archived conversations; this pass also copies the
        // chat language into the message.
        if (followers.size() != 0) {
            for (int i = 0; i < selectedIds.size(); i++) {
                for (int j = 0; j < followers.size(); j++) {
                    if (selectedIds.get(i).equals(String.valueOf(followers.get(j).getConversationId()))) {
                        Integer conversationId = followers.get(j).getConversationId();
                        if (conversationId != null) {
                            String friendId;
                            // Same side check as in the loop above: the other party is friendId
                            // when the current user is the row's userId, otherwise the row's
                            // userId.
                            if (loginData.getUserId().toString().equals(followers.get(j).getUserId().toString())) {
                                friendId = followers.get(j).getFriendId();
                            } else {
                                friendId = followers.get(j).getUserId().toString();
                            }
                            conversation = new Conversation();
                            conversation.setConversationId(conversationId);
                            if (followers.get(j).getIsGroup().equals("1")) {
                                if (friendId != null && friendId.contains("NONE")) {
                                    friendId = StringUtils.join(ArrayUtils.removeElement(friendId.split(","), "NONE"), ',');

                                }
                                conversation.setFriendId(friendId);
                                conversation.setConversationName(followers.get(j).getConversationName());
                                conversation.setConversationImage(followers.get(j).getConversationImage());
                            } else {
                                conversation.setFriendId(friendId);
                                UserAccount account = realm.getUserById(friendId);
                                conversation.setConversationName(account.getFullNameDisplay());
                                conversation.setConversationImage(account.getProfilePic());
                            }
                            conversation.setIsGroup(followers.get(j).getIsGroup());
                            conversation.setExitedBy(followers.get(j).getExitedBy());
                            conversation.setSubAdmins(followers.get(j).getSubAdmins());
                            try {
                                conversation.setAdminId(Integer.valueOf(followers.get(j).getAdminId()));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            conversation.setDeletedBy(followers.get(j).getDeletedBy());
                            conversation.setDeletedBy(String.valueOf(followers.get(j).getIsArchive()));

                            ChatMessage2 chatMessage = new ChatMessage2();
                            chatMessage.setSourceTrLanguage(followers.get(j).getMessage().fetchSourceTrLanguage());
                            chatMessage.setTargetTrLanguage(followers.get(j).getMessage().fetchTargetTrLanguage());
                            chatMessage.setIsTranslated(followers.get(j).getMessage().fetchIsTranslated());
                            chatMessage.setChatLanguage(followers.get(j).getMessage().fetchChatLanguage());
                            conversation.setMessage(chatMessage);

                            final Conversation lastConversation = conversation;
                            Handler handler = new Handler();
                            handler.postDelayed(
                                    () -> sendListener.onContactSelected(new Gson().toJson(selectedContacts), lastConversation), 100);


                        } else {
                            pendingCount++;
                            sendToFriend(followers.get(j).getFriendId(), followers.get(j).getIsGroup());
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Called from onCreateView with the host activity. The field can be replaced later, and every
     * delayed callback reads it when it runs, not when it was posted.
     */
    public void setSendListener(ContactSentListener listener) {
        sendListener = listener;
    }

    /**
     * Asks the server for the conversation between the current user and friendId, first page of
     * 100 messages, then builds a one-to-one target from the returned conversation info and the
     * stored account of the other party.
     */
    public void sendToFriend(String friendId, String isGroup) {

        final String userId = loginData.getUserId().toString();

        // appLanguage is expected as a comma-separated pair. With "en,fr" the request uses "en";
        // with any other number of parts, such as "en", it uses AppUtils.languageCode.
        String lang[] = loginData.getAppLanguage().split(",");

        Map<String, String> accessToken = new HashMap<>();
        accessToken.put("user_id", userId);
        accessToken.put("friend_id", friendId);
        accessToken.put("is_group", isGroup);
        accessToken.put("limit", "100");
        accessToken.put("offset", "0");
        accessToken.put("language", lang.length == 2 ? lang[0] : AppUtils.languageCode);

        // The current access token is put in AppUtils.cachedValue before the call; a successful
        // response replaces it with the token returned in its data.
        AppUtils.cachedValue = loginData.getAccessToken();

        ApiClient.getLoggingApiService().getConversationMessages(accessToken)
                .enqueue(new Callback<ConversationResponse>() {
                    @Override
                    public void onResponse(@androidx.annotation.NonNull Call<ConversationResponse> call, @androidx.annotation.NonNull Response<ConversationResponse> response) {
                        // Lowered for every response code, so a refused request still counts as
                        // finished.
                        pendingCount--;
                        if (response.code() == 200) {

                            AppUtils.cachedValue = response.body().getData().getAccessToken();
                            // The returned token is also written to the store for the current
                            // user.
                            realm.updateConversationById(loginData.getUserId(), response.body().getData().getAccessToken());

                            ConversationSummary convo = response.body().getData().getConversationInfo();
                            UserAccount account = new UserAccount();
                            // Same side check as in sendSelectedContacts: when the current user is
                            // the conversation's userId, the other party is its friendId.
                            if (loginData.getUserId().toString().equals(convo.getUserId().toString())) {
                                account = realm
                                        .getUserById(convo.getFriendId());
                            } else {
                                account = realm
                                        .getUserById(convo.getUserId().toString());
                            }
                            conversation = new Conversation();
                            conversation.setConversationId(convo.getConversationId());
                            conversation.setFriendId(String.valueOf(account.getUserId()));
                            conversation.setConversationName(account.getFullNameDisplay());
                            // The target is always built as one-to-one here, whatever isGroup
                            // value was sent in the request.
                            conversation.setIsGroup("0");
                            conversation.setConversationImage(account.getProfilePic());
                            ChatMessage2 chatMessage = new ChatMessage2();
                            chatMessage.setIsTranslated("0");
                            conversation.setMessage(chatMessage);
                            // unreadCount takes the account's last-seen value, and that value
                            // travels in the event.
                            unreadCount = account.getLastSeen();
                            // A final copy is needed because the lambda runs 100 ms later, after
                            // another response may have reassigned the field.
                            final Conversation lastConversation = conversation;
                            Handler handler = new Handler();
                            handler.postDelayed(
                                    () -> sendListener.onContactSelected(new Gson().toJson(selectedContacts),
                                            lastConversation), 100);
                        } else {
                            // A non-200 code builds no target, and the error body is handed to
                            // AppUtils for display.
                            AppUtils.handleErrorResponse(response.errorBody(), activity);
                        }
                        // Only the last request to finish posts the event, whether it succeeded or
                        // was refused.
                        if (pendingCount == 0)
                            EventBus.getDefault().post(new IndexedItem(conversation, unreadCount));
                    }

                    @Override
                    public void onFailure(@androidx.annotation.NonNull Call<ConversationResponse> call, @androidx.annotation.NonNull Throwable t) {
                        pendingCount--;
                        // A network failure shows a snackbar and still counts the request as
                        // finished.
                        AppUtils.showSnackbarMessage(activity, activity.getString(R.string.please_check_internet_connection));
                        if (pendingCount == 0)
                            EventBus.getDefault().post(new IndexedItem(conversation, unreadCount));
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        // The host activity must implement ContactSentListener; any other host makes this cast
        // throw.
        setSendListener((ContactSentListener) activity);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_send, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        realm = RealmDataStore.getInstance();
        loginData = realm.getCurrentUserData();
        // Reset before the arguments are read, so without arguments the adapter gets an empty
        // list.
        selectedContacts = new ArrayList<>();

        Bundle bundle = getArguments();
        if (bundle != null) {
            mode = bundle.getString("check");
            String list = bundle.getString("selected_contact_list");
            // The contacts arrive as a JSON array under "selected_contact_list" and become the
            // shared static list.
            selectedContacts = new Gson().fromJson(list, new TypeToken<List<Contact>>() {
            }.getType());
            // A missing "check" value becomes "", so the equals calls below do not meet null.
            if (mode == null)
                mode = "";
            if (mode.equals("multiple_contact_send")) {
                selectedIds = new Gson().fromJson(bundle.getString("selected_list"), new TypeToken<List<String>>() {
                }.getType());
                // These lists are appended to rather than replaced.
                registeredContacts.addAll(RealmDataStore.getNonArchivedConversations());
                followers.addAll(realm.listArchivedConversations());
                followerList = new Gson().fromJson(bundle.getString("follower_list"), new TypeToken<List<Participant>>() {
                }.getType());

            } else {
                // In single mode the only target is the conversation passed as JSON under
                // "conversation".
                conversation = new Gson().fromJson(bundle.getString("conversation"), new TypeToken<Conversation>() {
                }.getType());
            }
        }
        adapter = new ContactSendAdapter(activity, selectedContacts, false);
        binding.recyclerContacts.setAdapter(adapter);

        binding.buttonBack.setOnClickListener(v -> activity.getSupportFragmentManager().popBackStack());

        binding.buttonNext.setOnClickListener(v -> {
            // The contacts are trimmed in place: each keeps only the phone numbers and emails
            // marked selected, and its image is cleared, before it is serialized for the listener.
            for (Contact contact : selectedContacts) {
                List<PhoneEntry> phoneEntries = new ArrayList<>();
                List<InviteItem> inviteList = new ArrayList<>();
                for (InviteItem item : contact.getEmailList()) {
                    if (item.isSelected())
                        inviteList.add(item);
                }
                for (PhoneEntry entry : contact.getPhoneNoList()) {
                    if (entry.isSelected())
                        phoneEntries.add(entry);
                }
                contact.setPhoneNoList(phoneEntries);
                contact.setEmailList(inviteList);
                contact.setImage("");
            }
            if (mode.equals("multiple_contact_send")) {
                sendSelectedContacts();
            } else {
                // The single conversation is sent once, after the same 100 ms delay used for each
                // target in multiple mode.
                Handler handler = new Handler();
                handler.postDelayed(
                        () -> sendListener.onContactSelected(new Gson().toJson(selectedContacts), conversation), 100);

            }
            // Callbacks of queued requests run later on the main thread, so pendingCount here
            // counts every request this click started. When none were started, the event is posted
            // now; otherwise the last callback posts it.
            if (pendingCount == 0)
                if (mode != null && mode.equals("multiple_contact_send"))
                    EventBus.getDefault().post(new IndexedItem(conversation, unreadCount));
            // Clicking back pops one entry. Outside "multiple_contact_send" and the dashboard
            // mode, a second entry is popped as well, so Next leaves two levels.
            binding.buttonBack.performClick();
            if (!mode.equals("com.weldatro.view.activity.DashboardActivity") && !mode.equals("multiple_contact_send"))
                activity.getSupportFragmentManager().popBackStack();
        });
    }

    /**
     * Receives the shared contact list as a JSON array and the target conversation; it is called
     * once per target.
     */
    public interface ContactSentListener {
        void onContactSelected(String friend, Conversation conversation);
    }
}
