/*
 * Builds the list of group members who can take over as admin, lets the user filter it by name,
 * and hands the chosen member to the screen that opened the dialog before dismissing itself. The
 * conversation's comma-separated member ids are filtered once into members, which excludes the
 * current user, blanks, "NONE" and exited ids. The adapter only reads shown, and each keystroke
 * rebuilds shown from members. A tap routes to the group info presenter when check is
 * "group_info", and to ButtonBarState on the chat list otherwise.
 */
package app.chat.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ChatBinding2;
import app.ui.binding.ToolbarListBinding;
import app.viewmodel.ButtonBarState;

import com.weldatro.R;
import com.weldatro.Realm.Conversation;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.Realm.UserAccount;
import com.weldatro.utils.AppUtils;
import com.weldatro.view.activity.DashboardActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lets a group admin who leaves pick the member who becomes admin. The handover (and the leave
 * that follows it) is done by the screen it was opened from: the chat list ("check" adapter) or
 * the group info ("check" group_info).
 */
public class MemberPickerDialog extends DialogFragment {

    private ChatBinding2 binding;
    private Conversation conversation;
    /**
     * Defaults to "" so a missing argument, or any value other than "group_info", takes the chat
     * list route.
     */
    private String check = "";
    /**
     * Filled once in onCreateView and never changed afterwards; it is the source that every filter
     * pass starts from.
     */
    private final List<UserAccount> members = new ArrayList<>();
    /**
     * The filtered view the adapter reads by position; it starts as a copy of members.
     */
    private final List<UserAccount> shown = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_make_group_admin, container, false);
        RealmDataStore repository = RealmDataStore.getInstance();
        Bundle bundle = getArguments();
        if (bundle != null) {
            check = bundle.getString("check", "");
            // Without arguments, conversation stays null and the list is left empty.
            conversation = repository.findConversation(bundle.getInt("conversation_id"));
        }
        // Ids are compared as strings against the split member list, so the numeric user id is
        // turned into its decimal text.
        String me = String.valueOf(repository.getCurrentUserData().getUserId());
        if (conversation != null && conversation.getFriendId() != null) {
            // Members who left or were removed can't take over.
            List<String> exited = Arrays.asList(String.valueOf(conversation.getExitedBy()).split(","));
            for (String id : conversation.getFriendId().split(",")) {
                // Example: friend ids "5,7,,9" with me = "7" and exited "9" leave only "5" to be
                // looked up.
                if (id.trim().equals("") || id.equals(me) || id.equals("NONE") || exited.contains(id))
                    continue;
                UserAccount user = repository.getUserById(id);
                // Ids with no stored user are dropped rather than shown as empty rows.
                if (user != null)
                    members.add(user);
            }
        }
        shown.addAll(members);
        binding.rvMessages.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvMessages.setAdapter(new MemberAdapter());
        binding.etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilding from members means deleting characters widens the result again, and
                // an empty query matches every member because contains("") is true.
                shown.clear();
                for (UserAccount user : members)
                    if (AppUtils.decodeString(user.getFullNameDisplay()).toLowerCase().contains(s.toString().toLowerCase()))
                        shown.add(user);
                // A full refresh is used because rows can appear or vanish anywhere in the list.
                binding.rvMessages.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return binding.getRoot();
    }

    /**
     * Only the first matching fragment in the parent manager receives the new admin id, and the
     * dialog closes even when no match is found.
     */
    private void onMemberPicked(UserAccount user) {
        Integer newAdminId = user.getUserId();
        if (check.equals("group_info")) {
            for (Fragment fragment : getParentFragmentManager().getFragments()) {
                if (fragment instanceof GroupInfoFragment) {
                    // The group info's own presenter, whose state the screen shows (left: delete).
                    ToolbarListBinding groupInfo = DataBindingUtil.findBinding(fragment.requireView());
                    groupInfo.getPresenter().makeAdmin(newAdminId);
                    break;
                }
            }
        } else {
            for (Fragment fragment : getParentFragmentManager().getFragments()) {
                if (fragment instanceof ChatsFragment) {
                    new ButtonBarState((ChatsFragment) fragment, getActivity())
                            .transferAdmin(conversation.getConversationId(), newAdminId, DashboardActivity.socket);
                    break;
                }
            }
        }
        dismiss();
    }

    private class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The platform's one-line row has a TextView as its root, which is why
            // onBindViewHolder can cast itemView directly.
            View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            // ViewHolder is abstract, so an empty anonymous subclass is enough to hold the row.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            UserAccount user = shown.get(position);
            ((TextView) holder.itemView).setText(AppUtils.decodeString(user.getFullNameDisplay()));
            // The listener captures the user bound at this position, and each rebind after
            // filtering replaces it.
            holder.itemView.setOnClickListener(v -> onMemberPicked(user));
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }
    }
}
