/*
 * Searches either the chat list or one chat's messages, chosen by the conversation_id argument.
 * setupViews loads the active conversations and the user's participants once from RealmDataStore
 * and wires ChatListAdapter to the shared shown list. Each keystroke trims the text and calls
 * filter, which rebuilds shown in place and hands it with the query to the adapter. A tapped row
 * opens the chat in the dashboard container, or in message mode returns to the chat beneath.
 */
package com.weldatro.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.chat.ui.ChatFragment;
import app.chat.ui.ChatsFragment;
import app.ui.adapter.ChatListAdapter;
import app.ui.binding.ConversationBinding;

import com.weldatro.R;
import com.weldatro.Realm.Conversation;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.Realm.UserAccount;
import com.weldatro.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the chat list: conversations whose name, other person or last message contains the
 * typed text, highlighted by ChatListAdapter. Shown over the chat list (a child of ChatsFragment).
 * Opened from a chat (its conversation_id as argument), it searches that chat's messages: each
 * message holding the text is a row of the chat, and a row leads back to the chat.
 */
public class SearchMessageFragment extends Fragment {

    private ConversationBinding binding;
    private RealmDataStore repository;
    private ChatListAdapter adapter;
    /**
     * Loaded once in setupViews and not refreshed while searching.
     */
    private List<Conversation> conversations = new ArrayList<>();
    private List<UserAccount> participants = new ArrayList<>();
    /**
     * The same list is given to the adapter and refilled in place by filter, so click positions
     * index into it.
     */
    private final List<Conversation> shown = new ArrayList<>();
    private Integer userId;
    /**
     * -1 means chat-list mode; any other argument value limits the search to that conversation's
     * messages.
     */
    private int chatId = -1;

    private void setupViews() {
        repository = RealmDataStore.getInstance();
        userId = repository.getCurrentUserData().getUserId();
        if (getArguments() != null)
            chatId = getArguments().getInt("conversation_id", -1);
        conversations = repository.getActiveConversations();
        participants = repository.getUsersByUserId(userId);
        // Over a chat, the chat list (the chats tab, tag "0") lies beneath it.
        ChatsFragment chatList = getParentFragment() != null ? (ChatsFragment) getParentFragment()
                : (ChatsFragment) getParentFragmentManager().findFragmentByTag("0");
        // The adapter gets the chat list fragment and its parent's manager.
        adapter = new ChatListAdapter(getActivity(), shown, participants, chatList.getParentFragmentManager(), chatList);
        adapter.setItemListener((view, position) -> {
            // In message mode any row simply pops this screen, returning to the chat.
            if (chatId != -1)
                getParentFragmentManager().popBackStack();
            else
                openChat(shown.get(position));
        });
        binding.messageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.messageList.setAdapter(adapter);
        binding.chatList.setVisibility(View.GONE);
        binding.backButton.setOnClickListener(v -> {
            AppUtils.hideKeyboardFromView(getActivity(), binding.messageInput);
            getParentFragmentManager().popBackStack();
        });
        binding.messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input trims to empty, which clears the results.
                filter(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.messageInput.requestFocus();
    }

    /**
     * Returns the other participant's id as text, or "" when none is found.
     */
    private String otherUserId(Conversation conversation) {
        // In a chat the other user started, friend_id is this user's own id and user_id the other's.
        if (!"1".equals(conversation.getIsGroup()) && conversation.getUserId() != null && !conversation.getUserId().equals(userId))
            return String.valueOf(conversation.getUserId());
        if (conversation.getFriendId() == null)
            return "";
        // friend_id is split on commas and the first entry that is not this user, "NONE" or empty
        // wins, e.g. user 7 with "7,12,15" gives "12".
        for (String id : conversation.getFriendId().split(","))
            if (!id.equals(String.valueOf(userId)) && !id.equals("NONE") && !id.equals(""))
                return id;
        return "";
    }

    private void filter(String query) {
        shown.clear();
        if (!query.isEmpty() && chatId != -1) {
            // Case-insensitive match on message text; messages with null text are skipped.
            for (com.weldatro.Realm.RealmChatMessage message : repository.findMessagesByConversation(String.valueOf(chatId))) {
                if (message.getMessage() != null && message.getMessage().toLowerCase().contains(query.toLowerCase())) {
                    // Each match adds the conversation looked up again, with the matching message
                    // set on it.
                    Conversation row = repository.findConversation(chatId);
                    row.setMessage(message);
                    shown.add(row);
                }
            }
        } else if (!query.isEmpty()) {
            String lower = query.toLowerCase();
            for (Conversation conversation : conversations) {
                String name = conversation.getConversationName();
                // For one-to-one chats the other user's full display name replaces the stored name
                // when that user is found.
                if (!"1".equals(conversation.getIsGroup())) {
                    UserAccount other = repository.getUserById(otherUserId(conversation));
                    name = other != null ? other.getFullNameDisplay() : name;
                }
                String lastMessage = conversation.getMessage() != null ? conversation.getMessage().getMessage() : null;
                // The name is decoded before matching, and both checks are case-insensitive, e.g.
                // "Ann" matches "Joanna".
                if ((name != null && AppUtils.decodeString(name).toLowerCase().contains(lower))
                        || (lastMessage != null && lastMessage.toLowerCase().contains(lower)))
                    shown.add(conversation);
            }
        }
        // Also runs for an empty query, handing the adapter an empty list.
        adapter.setConversationsFiltered(shown, query);
    }

    private void openChat(Conversation conversation) {
        Bundle bundle = new Bundle();
        boolean group = "1".equals(conversation.getIsGroup());
        bundle.putInt("conversation_id", conversation.getConversationId());
        bundle.putString("is_group", group ? "1" : "0");
        bundle.putString("check", group ? "select_group" : "");
        bundle.putBoolean("ispush", false);
        // Archived only when the value is exactly 1; null counts as not archived.
        bundle.putBoolean("isArchive", conversation.getIsArchive() != null && conversation.getIsArchive() == 1);
        if (group) {
            bundle.putString("username", conversation.getConversationName());
            bundle.putString("profile_pic", conversation.getConversationImage());
            bundle.putString("friend_id", conversation.getFriendId());
        } else {
            UserAccount other = repository.getUserById(otherUserId(conversation));
            // friend_id is the resolved other user, which may be "" when none is found.
            bundle.putString("friend_id", otherUserId(conversation));
            if (other != null) {
                bundle.putString("username", other.getUserName());
                bundle.putString("profile_pic", other.getProfilePic());
                bundle.putString("chat_language", other.getChatLanguage());
                bundle.putInt("last_seen", other.getLastSeen());
            }
        }
        Fragment fragment = new ChatFragment();
        fragment.setArguments(bundle);
        AppUtils.hideKeyboardFromView(getActivity(), binding.messageInput);
        // The chat is added on top in the dashboard container through the parent fragment's own
        // manager, with a back stack entry so back returns to the search.
        FragmentTransaction transaction = getParentFragment().getParentFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.exit, R.anim.exit, R.anim.slide_out_right);
        transaction.add(R.id.containerDashboard, fragment, "fragment_one_to_one");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_message, container, false);
        // Runs after inflation because setupViews uses the binding's views.
        setupViews();
        return binding.getRoot();
    }
}
