/*
 * Lists audio call participants with each one's name, a mute-state icon, a thumbnail or initial,
 * and connection status. Binding also schedules removal through
 * AudioCallActivity.removeParticipant on a Handler owned by each view holder. Removal comes 10
 * seconds after bind for a reconnecting participant, and 1 second after for one who ended the call
 * or is busy. The current user, read from the local store at construction, gets a cancel button on
 * participants they added who have not connected. setCalls replaces the list and redraws.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AudioCallAdapterBinding;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.CallParticipant;
import com.weldatro.view.activity.AudioCallActivity;
import com.weldatro.view.activity.DashboardActivity;

import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.List;

public class CallStatusAdapter extends RecyclerView.Adapter<CallStatusAdapter.CallViewHolder> {


    private List<CallParticipant> calls = new ArrayList<>();
    private Context context;
    private Activity activity;
    /**
     * Current user's id. It is compared as text with each participant's added-by id.
     */
    private Integer userId;
    private RealmDataStore realmHelper = RealmDataStore.getInstance();

    public CallStatusAdapter(AudioCallActivity baseActivity, FragmentManager fragmentManager, List<CallParticipant> calls, Boolean showActions) {
        this.context = (Context) baseActivity;
        this.activity = (Activity) baseActivity;
        userId = realmHelper.getCurrentUserData().getUserId();
        Socket socket = DashboardActivity.socket;
        this.calls = calls;
    }

    public void setCalls(List<CallParticipant> calls) {
        this.calls = calls;
        notifyDataSetChanged();
    }


    public class CallViewHolder extends RecyclerView.ViewHolder {

        private AudioCallAdapterBinding binding;
        /**
         * Created with no looper argument, so it posts to the looper of the thread that builds the
         * holder. Its callbacks stay queued across rebinds until removed.
         */
        private Handler handler = new Handler();

        public CallViewHolder(AudioCallAdapterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public CallViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AudioCallAdapterBinding binding = AudioCallAdapterBinding.inflate(LayoutInflater.from(context), parent, false);
        return new CallViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CallViewHolder holder, final int position) {
        // Shown first, then hidden in the last branch when neither audio nor video is muted.
        holder.binding.layoutTwo.setVisibility(View.VISIBLE);
        if (calls.get(position).getUserName() != null) {
            holder.binding.tvStatus.setText(calls.get(position).getUserName());
        }

        // Both muted takes precedence. A participant with only audio muted gets the audio-off
        // icon.
        if (calls.get(position).getVideoMuted() && calls.get(position).getAudioMuted()) {
            holder.binding.imageAvatar.setImageResource(R.drawable.ic_audio_video_off);
        } else if (calls.get(position).getAudioMuted()) {
            holder.binding.imageAvatar.setImageResource(R.drawable.ic_audio_off);
        } else if (calls.get(position).getVideoMuted()) {
            holder.binding.imageAvatar.setImageResource(R.drawable.ic_camera_off2);
        } else {
            holder.binding.layoutTwo.setVisibility(View.GONE);
        }

        // Thumbnail precedence is picture, then the first letter of the name, then blank. Each
        // branch clears the other view so a recycled row keeps nothing old.
        if (calls.get(position).getProfilePic() != null && !calls.get(position).getProfilePic().equals("")) {
            holder.binding.imageThumbnail.setImageURI(calls.get(position).getProfilePic());
            holder.binding.tvCount.setText("");
        } else if ((calls.get(position).getUserName() != null && calls.get(position).getUserName().length() > 0)) {
            // For example, a name starting with K shows "K".
            holder.binding.tvCount.setText(calls.get(position).getUserName().substring(0, 1));
            holder.binding.imageThumbnail.setImageURI("");
        } else {
            holder.binding.tvCount.setText("");
            holder.binding.imageThumbnail.setImageURI("");
        }

        if (!calls.get(position).getCalledConnected()) {
            holder.binding.tvMessage.setVisibility(View.VISIBLE);
            // The ids are compared by their string forms, so their numeric types need not match.
            if (userId != null && calls.get(position).getUserAddedBy() != null
                    && userId.toString().equals(calls.get(position).getUserAddedBy().toString())) {
                holder.binding.btnAction.setVisibility(View.VISIBLE);
                // The cancel request sends the participant's uid as a string.
                holder.binding.btnAction.setOnClickListener(cancelView -> {
                    ((AudioCallActivity) activity).sendCancelCall(String.valueOf(calls.get(position).getUid()));
                });
            } else {
                holder.binding.btnAction.setVisibility(View.GONE);
            }

        } else {
            holder.binding.tvMessage.setVisibility(View.GONE);
            holder.binding.btnAction.setVisibility(View.GONE);
        }

        // A participant still reconnecting after 10 seconds is removed. Rebinding with reconnect
        // off cancels every pending callback on this holder, including end and busy removals. The
        // callbacks use the participant bound here, so list changes do not redirect them.
        CallParticipant participant = calls.get(position);
        if (calls.get(position).getReconnecting()) {
            holder.binding.layoutFour.setVisibility(View.VISIBLE);
            // The callback checks the holder's handler and the activity before removing.
            // Exceptions from the removal are caught and printed, so they do not reach the
            // handler's looper.
            holder.handler.postDelayed(() -> {
                if (holder.handler != null && activity != null) {
                    try {
                        ((AudioCallActivity) activity).removeParticipant(participant.getUid());
                        // After a removal runs, the other pending removals on this holder are
                        // cleared, so one participant is not removed again by a second timer.
                        holder.handler.removeCallbacksAndMessages(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 10 * 1000);
        } else {
            holder.handler.removeCallbacksAndMessages(null);
            holder.binding.layoutFour.setVisibility(View.GONE);
        }

        // The end-call and busy checks run after the reconnect check. The busy check's else branch
        // keeps layoutFour visible while the participant is reconnecting or has ended the call.
        if (calls.get(position).getEndCall()) {
            holder.binding.layoutFour.setVisibility(View.VISIBLE);
            holder.binding.tvTime.setText(R.string.end_call);
            // A participant both ended and busy gets two 1-second removals. The first to run
            // removes the participant and clears the second.
            holder.handler.postDelayed(() -> {
                if (holder.handler != null && activity != null) {
                    try {
                        ((AudioCallActivity) activity).removeParticipant(participant.getUid());
                        holder.handler.removeCallbacksAndMessages(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1000);
        } else {
            // Take a participant who is reconnecting but has not ended the call and is not busy.
            // The reconnect branch shows layoutFour, this line hides it, and the busy check's else
            // branch shows it again.
            holder.binding.layoutFour.setVisibility(View.GONE);
        }

        if (calls.get(position).getUserBusy()) {
            holder.binding.layoutFour.setVisibility(View.VISIBLE);
            // When both the end and busy flags are set, this runs later, so the busy text is the
            // one shown.
            holder.binding.tvTime.setText(R.string.user_is_busy);
            holder.handler.postDelayed(() -> {
                if (holder.handler != null && activity != null) {
                    try {
                        ((AudioCallActivity) activity).removeParticipant(participant.getUid());
                        holder.handler.removeCallbacksAndMessages(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1000);

        } else {
            holder.binding.layoutFour.setVisibility(calls.get(position).getReconnecting()
                    || calls.get(position).getEndCall() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return calls.size();
    }
}
