/*
 * Shows user accounts as selectable rows, each with the display name, a blocked label, a picture
 * or first-letter initial, and a tick icon marked from a set of selected user ids. The visible
 * list is the one last handed to the constructor or addParticipants, and the adapter holds it by
 * reference. filter clears and refills that list in place from allParticipants, which grows only
 * through addParticipants. Every change rebinds all rows with notifyDataSetChanged.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.GroupMembersCallsBinding;

import com.weldatro.R;
import com.weldatro.Realm.UserAccount;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactSelectAdapter2 extends RecyclerView.Adapter<ContactSelectAdapter2.ContactViewHolder> {
    private List<UserAccount> participants = new ArrayList<>();
    private List<UserAccount> allParticipants = new ArrayList<>();
    /**
     * Ids are kept as strings and matched against String.valueOf of each account's numeric id.
     */
    private List<String> selectedIds = new ArrayList<>();
    private Context context;
    /**
     * When true, non-blocked rows show the tick icon; blocked rows never do.
     */
    private boolean selectionEnabled;

    public ContactSelectAdapter2(FragmentActivity context, List<UserAccount> participants, boolean selectionEnable) {
        this.participants = participants;
        this.context = context;
        this.selectionEnabled = selectionEnable;
    }

    @Override
    public int getItemCount() {
        return participants.size();
    }

    @Override
    public ContactSelectAdapter2.ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactViewHolder(GroupMembersCallsBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(ContactSelectAdapter2.ContactViewHolder holder, int position) {
        UserAccount userAccount = participants.get(position);
        int isBlocked = userAccount.getIsBlocked();
        // A value of 1 puts the blocked-users text in nameText; any other value sets it to empty,
        // so a recycled row does not keep an earlier label.
        if (1 == isBlocked) {
            holder.binding.nameText.setText(context.getString(R.string.blocked_users));
        } else {
            holder.binding.nameText.setText("");
        }
        holder.binding.statusText.setText(userAccount.getFullNameDisplay());
        // A non-empty picture URI hides the initial text. Otherwise the initial is shown and the
        // image is given an empty URI in place of the earlier row's picture.
        if (userAccount.getProfilePic() != null && !userAccount.getProfilePic().equals("")) {
            holder.binding.timeText.setVisibility(View.GONE);
            holder.binding.avatarView.setImageURI(userAccount.getProfilePic());
        } else {
            holder.binding.timeText.setVisibility(View.VISIBLE);
            if (userAccount.getFullNameDisplay() != null && !userAccount.getFullNameDisplay().isEmpty()) {
                // An empty display name shows no initial.
                holder.binding.timeText.setText(userAccount.getFullNameDisplay().substring(0, 1));
            }
            holder.binding.avatarView.setImageURI("");
        }
        if (selectionEnabled && 1 != userAccount.getIsBlocked()) {
            holder.binding.avatarImage.setVisibility(View.VISIBLE);
        } else {
            holder.binding.avatarImage.setVisibility(View.GONE);
        }
        // For example, an account with id 42 shows as selected only if selectedIds holds the
        // string "42".
        boolean isSelected = selectedIds.contains(String.valueOf(userAccount.getUserId()));
        if (isSelected) {
            holder.binding.avatarImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_tick_selected_participant));
        } else {
            holder.binding.avatarImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_tick_unselected_participant));
        }
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        private GroupMembersCallsBinding binding;

        public ContactViewHolder(GroupMembersCallsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void filter(String text) {
        text = text.toLowerCase(Locale.getDefault());
        participants.clear();
        // An empty query restores every entry of allParticipants.
        if (text.length() == 0) {
            participants.addAll(allParticipants);
        } else {
            for (UserAccount c : allParticipants) {
                // Both sides are lowercased with the default locale, so the query "MAR" matches
                // any display name containing "mar" in any case and at any position.
                if (c.getFullNameDisplay().toLowerCase(Locale.getDefault()).contains(text)) {
                    participants.add(c);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setSelectedIds(List<String> selectedIds) {
        // Copies the ids, so later changes to the caller's list do not alter the selection.
        this.selectedIds = new ArrayList<>();
        this.selectedIds.addAll(selectedIds);
        notifyDataSetChanged();
    }

    public void addParticipants(List<UserAccount> participants) {
        this.participants = participants;
        // Appends rather than replaces, so calling this twice with the same accounts leaves
        // duplicates in the list that filter searches.
        allParticipants.addAll(participants);
        notifyDataSetChanged();
    }
}
