/*
 * Binds a list of message status records to RecyclerView rows, one row per record. For each row it
 * looks up the record's user in the local store to show a name and either a photo or an initial.
 * The record's status picks a date label and an icon. The list passed to the constructor is kept
 * as is, not copied, so the caller owns it and must notify the adapter after changing it.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MessageReadStatusBinding;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.Realm.UserAccount;
import com.weldatro.model.MessageStatus;
import com.weldatro.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.ConversationViewHolder> {

    private List<MessageStatus> items = new ArrayList<>();
    private RealmDataStore realm;
    private Context context;

    /**
     * The activity is the context for inflating rows and loading the status drawables. The shared
     * store instance is fetched once here and reused for each row's user lookup.
     */
    public ConversationListAdapter(FragmentActivity fragmentObj, List<MessageStatus> items, boolean porcCon) {
        this.context = fragmentObj;
        this.items = items;
        realm = RealmDataStore.getInstance();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ConversationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row itself.
        MessageReadStatusBinding binding = MessageReadStatusBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ConversationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ConversationViewHolder holder, int pos) {
        MessageStatus item = items.get(pos);
        UserAccount localUser;
        // Visibility is reset on every bind because a recycled row keeps whatever state the
        // previous item left in it.
        holder.binding.deliveredLayout.setVisibility(View.VISIBLE);
        holder.binding.dividerView.setVisibility(View.VISIBLE);
        // The numeric user id is turned into a string for the lookup. A user missing from the
        // store takes the else branch, which blanks the name, initial and photo so nothing from an
        // earlier row stays visible.
        localUser = realm.getUserById(String.valueOf(item.getUserId()));
        if (localUser != null) {
            // With no profile picture, the first letter of the display name is shown in place of a
            // photo. An empty display name shows no letter.
            if (localUser.getProfilePic() == null || localUser.getProfilePic().equals("")) {
                holder.binding.timeText.setVisibility(View.VISIBLE);
                // An empty URI clears the photo so a recycled row does not keep another user's
                // picture behind the initial.
                holder.binding.photoView.setImageURI("");
                holder.binding.timeText.setText(localUser.getFullNameDisplay().isEmpty() ? "" : localUser.getFullNameDisplay().substring(0, 1));
            } else {
                holder.binding.timeText.setVisibility(View.GONE);
                holder.binding.photoView.setImageURI(localUser.getProfilePic());
            }
            holder.binding.nameText.setText(localUser.getFullNameDisplay());
        } else {
            holder.binding.timeText.setText("");
            holder.binding.timeText.setVisibility(View.GONE);
            holder.binding.photoView.setImageURI("");
            holder.binding.nameText.setText("");
        }

        int statusIcon;
        // Status 1 shows the creation time with the unread icon. Any other value shows the update
        // time with the seen icon.
        if (item.getMessageStatus() == 1) {
            holder.binding.statusText.setText(AppUtils.formatDateLabel(item.getCreatedAt()));
            statusIcon = R.drawable.ic_message_unread;
        } else {
            holder.binding.statusText.setText(AppUtils.formatDateLabel(item.getUpdatedAt()));
            statusIcon = R.drawable.ic_message_seen;
        }
        // The same drawable is set on both image views.
        holder.binding.avatarView.setImageDrawable(context.getResources().getDrawable(statusIcon));
        holder.binding.badgeView.setImageDrawable(context.getResources().getDrawable(statusIcon));
        // The divider is hidden only when the bound position equals the holder's adapter position
        // minus one. In every other case it is shown.
        int position = holder.getAdapterPosition();
        if (pos == position - 1) {
            holder.binding.dividerView.setVisibility(View.GONE);
        } else {
            holder.binding.dividerView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Keeps the generated binding so onBindViewHolder reaches the row's views without findViewById
     * calls.
     */
    public class ConversationViewHolder extends RecyclerView.ViewHolder {
        MessageReadStatusBinding binding;

        public ConversationViewHolder(MessageReadStatusBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
