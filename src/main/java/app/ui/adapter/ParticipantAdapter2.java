/*
 * Shows the participants picked so far in AddParticipantActivity, each with a remove button.
 * Removing one plays a 300 ms shrink, then deletes it from the shared list and reports the new
 * list and the removed user id to AddParticipantActivity.actionListener. selectedPosition acts as
 * a one-at-a-time lock, so a second removal cannot start while a shrink is running.
 * updateParticipants replaces the list and can animate the last row growing in.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SelectedParticipantsBinding;

import com.weldatro.model.Participant;
import com.weldatro.view.activity.AddParticipantActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Participant Adapter
 */

public class ParticipantAdapter2 extends RecyclerView.Adapter<ParticipantAdapter2.ParticipantViewHolder> {


    private List<Participant> participants = new ArrayList<>();
    /**
     * Set when updateParticipants is called with animate. While it is true, every bound row gets
     * the grow animation, and it is cleared when a grow animation ends.
     */
    private boolean animating = false;
    private Integer highlightedPosition = -1;
    /**
     * -1 means no removal animation is running. Otherwise it holds the index being removed.
     */
    private Integer selectedPosition = -1;

    private Context context;

    public ParticipantAdapter2(AddParticipantActivity context, List<Participant> participants) {
        this.context = context;
        // The list is kept, not copied, so removals here also change the caller's list.
        this.participants = participants;
    }

    @Override
    public ParticipantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelectedParticipantsBinding binding = SelectedParticipantsBinding.inflate(LayoutInflater.from(context), parent, false);
        ParticipantViewHolder itemViewHolder = new ParticipantViewHolder(binding);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(final ParticipantViewHolder holder, final int position) {
        // The data binding receives the participant, and the lines below set the avatar directly.
        holder.binding.setModel(participants.get(position));
        // Rows are made visible again because a finished removal animation sets its view to GONE,
        // and that view may be recycled.
        holder.itemView.setVisibility(View.VISIBLE);
        if (participants.get(position).getProfilePic() != null) {
            holder.binding.tvParticipantStatus.setVisibility(View.GONE);
            holder.binding.ivParticipantPhoto.setImageURI(participants.get(position).getProfilePic());
        } else {
            holder.binding.tvParticipantStatus.setVisibility(View.VISIBLE);
            String fullName = participants.get(position).getFullName();
            // With no picture, the avatar shows the first character of the name, or nothing if the
            // name is null or empty.
            holder.binding.tvParticipantStatus.setText(fullName == null || fullName.isEmpty() ? "" : fullName.substring(0, 1));
            holder.binding.ivParticipantPhoto.setImageURI("");
        }
        // Re-enabled on every bind, since a tap disables it.
        holder.binding.btnRemove.setEnabled(true);
        if (animating) {
            showItemAnimation(holder.itemView);
        }
        holder.binding.btnRemove.setOnClickListener(view -> {
            // Ignored while another removal is animating. Otherwise the button is disabled so a
            // double tap cannot start a second removal of the same row.
            if (selectedPosition == -1) {
                holder.binding.btnRemove.setEnabled(false);
                selectedPosition = position;
                removeItemAnimation(holder.itemView, position);
            }
        });
    }

    public class ParticipantViewHolder extends RecyclerView.ViewHolder {

        private SelectedParticipantsBinding binding;

        public ParticipantViewHolder(SelectedParticipantsBinding v) {
            super(v.getRoot());
            this.binding = v;
        }

    }

    /**
     * Removes the first participant that equals the given one, with the same animation as the
     * remove button. If its row is not laid out, it is removed at once, without the animation.
     */
    public void highlightParticipant(Participant participant, RecyclerView recyclerView) {
        for (int i = 0; i < participants.size(); i++) {
            if (participants.get(i).equals(participant)) {
                // If a removal is already running, the matching participant is left in place and
                // the loop still stops.
                if (selectedPosition == -1) {
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
                    if (holder == null) {
                        removeParticipantAt(i);
                    } else {
                        selectedPosition = i;
                        highlightedPosition = i;
                        removeItemAnimation(holder.itemView, highlightedPosition);
                    }
                }
                break;
            }
        }
    }

    /**
     * With animate, only the last index is reported as inserted, so the new participant is assumed
     * to be the one appended at the end.
     */
    public void updateParticipants(List<Participant> participants, boolean animate) {
        this.participants = participants;
        if (animate) {
            animating = true;
            notifyItemInserted(participants.size() - 1);
        } else {
            animating = false;
            notifyDataSetChanged();
        }
    }

    private void showItemAnimation(View target) {
        // Scales the row from nothing to full size around its centre over 400 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(400);
        target.setAnimation(scaleAnimation);

        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                target.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The first grow animation to finish turns off animating for every later bind.
                animating = false;
                target.setAnimation(null);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void removeItemAnimation(View target, int position) {
        // Shrinks the row to nothing around its centre. The list is changed only when the
        // animation ends, so the row stays in place while it shrinks.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0f, 1f,
                0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        target.startAnimation(scaleAnimation);

        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removes at the index captured when the animation started, then hides the view
                // and releases the lock.
                removeParticipantAt(position);
                target.setVisibility(View.GONE);
                selectedPosition = -1;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void removeParticipantAt(int position) {
        Integer id = participants.get(position).getUserId();
        // notifyItemRangeChanged rebinds the rows after the removed one so their click handlers
        // pick up their new positions. For example, removing index 1 from 4 items leaves 3 and
        // rebinds from index 1 onward.
        participants.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, participants.size());
        // The listener receives the list after removal together with the removed participant's
        // user id.
        AddParticipantActivity.actionListener.onListResult(participants, id, false);
    }


    @Override
    public int getItemCount() {
        return participants.size();
    }
}
