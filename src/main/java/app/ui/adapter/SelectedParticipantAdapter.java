/*
 * Shows the participants chosen in AddParticipantActivity, binding each one as the layout's item
 * and adding an avatar or username initial. Tapping a row's check icon removes that participant
 * from the shared list. It then reports the shortened list and the removed user id back through
 * the activity's static action listener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.GroupParticipantBinding;

import com.weldatro.model.Participant;
import com.weldatro.view.activity.AddParticipantActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectedParticipantAdapter extends RecyclerView.Adapter<SelectedParticipantAdapter.SelectedParticipantViewHolder> {

    /**
     * The caller's list object, so removals here change it for the caller too.
     */
    private List<Participant> participants = new ArrayList<>();
    private Context context;

    public SelectedParticipantAdapter(FragmentActivity activity, List<Participant> participantList) {
        context = activity;
        participants = participantList;
    }


    @Override
    public void onBindViewHolder(SelectedParticipantViewHolder holder, final int position) {

        holder.binding.setItem(participants.get(position));

        if (participants.get(position).getProfilePic() != null) {
            holder.binding.countText.setVisibility(View.GONE);
            holder.binding.avatarView.setImageURI(participants.get(position).getProfilePic());
        } else {
            holder.binding.countText.setVisibility(View.VISIBLE);
            // A null picture shows the username's first character, so the username must be
            // non-empty.
            holder.binding.countText.setText(participants.get(position).getUsername().substring(0, 1));
            holder.binding.avatarView.setImageURI("");
        }

        holder.binding.checkIcon.setOnClickListener(v -> {

            Integer id=participants.get(position).getUserId();

            participants.remove(position);
            notifyItemRemoved(position);
            // Rebinding the rows after the removed one refreshes the positions their listeners
            // captured, so the next tap removes the right entry.
            notifyItemRangeChanged(position, participants.size());
            // Called after the removal, so the listener receives the list without this
            // participant.
            AddParticipantActivity.actionListener.onListResult(participants, id, true);
        });

    }

    @Override
    public int getItemCount() {
        return participants.size();
    }

    @Override
    public SelectedParticipantAdapter.SelectedParticipantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new SelectedParticipantViewHolder(GroupParticipantBinding.inflate(LayoutInflater.from(context), parent, false));

    }

    public class SelectedParticipantViewHolder extends RecyclerView.ViewHolder {
        private GroupParticipantBinding binding;

        public SelectedParticipantViewHolder(GroupParticipantBinding b) {
            super(b.getRoot());
            this.binding = b;
        }
    }

}
