/*
 * Renders one tile per call participant, each half the display height. Tiles for connected
 * participants, and the current user's tile, show a header; for connected participants it holds a
 * new video surface wired to the RtcEngine from the application's socket thread. Other tiles show
 * a picture or initial and, when the current user added that participant, a button that cancels
 * their call through VideoCallActivity. A banner reports muted audio or video. A footer with a
 * per-holder Handler removes the participant through VideoCallActivity after a delay when they are
 * reconnecting, have ended or are busy.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.VideoCallItemBinding;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.CallParticipant;
import com.weldatro.model.CallRecord;
import com.weldatro.view.activity.DashboardActivity;
import com.weldatro.view.activity.VideoCallActivity;


import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;
import java.util.List;

public class VideoCallAdapter extends RecyclerView.Adapter<VideoCallAdapter.VideoCallViewHolder> {
    private List<CallParticipant> participants = new ArrayList<>();
    private Context context;
    private Activity activity;
    private Integer currentUserId;
    private RealmDataStore realmSession;

    /**
     * The fragment manager and selection flag are accepted but not kept; the participant list is
     * held by reference.
     */
    public VideoCallAdapter(VideoCallActivity context, FragmentManager fragmentManager, List<CallParticipant> participants, Boolean selectionEnabled) {
        new CallRecord();
        new ArrayList<>();
        this.context = context;
        this.activity = context;
        this.participants = participants;
        realmSession = RealmDataStore.getInstance();
        // The current user's id is read once here and used for every bind.
        currentUserId = realmSession.getCurrentUserData().getUserId();
    }

    @Override
    public int getItemCount() {
        return participants.size();
    }

    @Override
    public VideoCallAdapter.VideoCallViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoCallViewHolder(VideoCallItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    protected RtcEngine getRtcEngine() {
        // Looked up on each call rather than cached.
        return ((MyApplication) activity.getApplication()).getSocketThread().getRtcEngine();
    }

    public void setParticipants(List<CallParticipant> participants) {
        this.participants = participants;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(VideoCallAdapter.VideoCallViewHolder holder, int position) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // For example, a 1920-pixel-tall display gives tiles 960 pixels high.
        int height = metrics.heightPixels / 2;
        holder.binding.callerLayout.getLayoutParams().height = height;
        // The banner is made visible first and hidden again only in the last branch below.
        holder.binding.bodyLayout.setVisibility(View.VISIBLE);
        // Both-muted is tested first, because the later single checks would otherwise catch it
        // with a narrower message.
        if (participants.get(position).getVideoMuted() && participants.get(position).getAudioMuted()) {
            holder.binding.iconView.setImageResource(R.drawable.ic_audio_video_off);
            holder.binding.statusText.setText(participants.get(position).getUserName() + " " + activity.getString(R.string.turned_camera_and_microphone_off));
        } else if (participants.get(position).getAudioMuted()) {
            holder.binding.iconView.setImageResource(R.drawable.ic_audio_off);
            holder.binding.statusText.setText(participants.get(position).getUserName() + " " + activity.getString(R.string.muted_this_call));
        } else if (participants.get(position).getVideoMuted()){
            holder.binding.iconView.setImageResource(R.drawable.ic_camera_off2);
            holder.binding.statusText.setText(participants.get(position).getUserName() + " "+activity.getString(R.string.camera_off));
        } else {
            holder.binding.bodyLayout.setVisibility(View.GONE);
        }
        // The current user's tile shows the header even when not connected, but only a connected
        // participant gets a video surface.
        if (participants.get(position).getCalledConnected() || currentUserId.toString().equals(participants.get(position).getUid().toString())) {
            holder.binding.actionLayout.setVisibility(View.GONE);
            holder.binding.headerLayout.setVisibility(View.VISIBLE);
            if (participants.get(position).getCalledConnected()) {
                SurfaceView surface = RtcEngine.CreateRendererView(activity.getBaseContext());
                surface.setZOrderMediaOverlay(false);
                // Each bind makes a fresh surface and clears the header first, so only one
                // renderer stays attached.
                holder.binding.headerLayout.removeAllViews();
                holder.binding.headerLayout.addView(surface);
                boolean isMyId = currentUserId.toString().equals(participants.get(position).getUid().toString());
                try {
                    if (isMyId) {
                        // The local preview uses uid 0 in its canvas; remote video uses the
                        // participant's uid. Engine errors are caught and logged.
                        getRtcEngine().setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, 0));
                    } else {
                        getRtcEngine().setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, participants.get(position).getUid()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            holder.binding.actionLayout.setVisibility(View.VISIBLE);
            holder.binding.headerLayout.setVisibility(View.GONE);
            // The cancel button appears only when both ids are non-null and the participant was
            // added by the current user.
            if (currentUserId != null && participants.get(position).getUserAddedBy() != null && currentUserId.toString().equals(participants.get(position).getUserAddedBy().toString())) {
                holder.binding.callButton.setVisibility(View.VISIBLE);
                // The click reads the participant at this position when tapped, so it uses
                // whatever entry holds that index at that moment.
                holder.binding.callButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((VideoCallActivity)activity).cancelCall(String.valueOf(participants.get(position).getUid()));
                    }
                });
            } else {
                holder.binding.callButton.setVisibility(View.GONE);
            }
            // A non-empty picture URI is loaded with blank initials. Otherwise the image is
            // cleared and the first character of the name, if any, is shown.
            if (participants.get(position).getProfilePic() != null && !participants.get(position).getProfilePic().equals("")) {
                holder.binding.avatarView.setImageURI(participants.get(position).getProfilePic());
                holder.binding.initialsText.setText("");
            } else {
                holder.binding.avatarView.setImageDrawable(null);
                holder.binding.initialsText.setText("");
                if (participants.get(position).getUserName() != null && participants.get(position).getUserName().length() > 0) {
                    holder.binding.initialsText.setText(participants.get(position).getUserName().substring(0, 1));
                }
            }
        }
        // A ringing participant is removed after 10 s unless a rebind clears the pending
        // callbacks; the lambda uses the participant bound here, so list changes do not
        // redirect it to a different row.
        CallParticipant participant = participants.get(position);
        if (participants.get(position).getReconnecting()) {
            holder.binding.footerLayout.setVisibility(View.VISIBLE);
            // The delayed callback checks the holder's handler and the activity before calling
            // removeParticipant, and logs any exception.
            holder.handler.postDelayed(() -> {
                if( holder.handler != null &&  activity != null) {
                    try {
                        ((VideoCallActivity) activity).removeParticipant(participant.getUid(), false);
                        // After removal, every callback still queued on this holder is dropped.
                        holder.handler.removeCallbacksAndMessages(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 10000);
        } else {
            // Clearing all pending callbacks here also drops 1-second removals posted by an
            // earlier bind of this holder, before the ended and busy checks below post new ones.
            holder.handler.removeCallbacksAndMessages(null);
            holder.binding.footerLayout.setVisibility(View.GONE);
        }
        // Ended and busy states each remove the participant after 1 s. Later checks hide the
        // footer only when no earlier state has shown it.
        if (participants.get(position).getEndCall()) {
            holder.binding.footerLayout.setVisibility(View.VISIBLE);
            holder.binding.subtitleText.setText(R.string.end_call);
            holder.handler.postDelayed(() -> {
                if( holder.handler != null &&  activity != null) {
                    try {
                        ((VideoCallActivity) activity).removeParticipant(participant.getUid(), false);
                        holder.handler.removeCallbacksAndMessages(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1000);
        } else if (!participant.getReconnecting()) {
            holder.binding.footerLayout.setVisibility(View.GONE);
        }
        // If a participant is both ended and busy, the subtitle ends as the busy text and two
        // 1-second removals are posted.
        if (participants.get(position).getUserBusy()) {
            holder.binding.footerLayout.setVisibility(View.VISIBLE);
            holder.binding.subtitleText.setText(R.string.user_is_busy);
            holder.handler.postDelayed(() -> {
                if( holder.handler != null &&  activity != null) {
                    try {
                        ((VideoCallActivity) activity).removeParticipant(participant.getUid(), false);
                        holder.handler.removeCallbacksAndMessages(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1000);
        } else if (!participant.getEndCall() && !participant.getReconnecting()) {
            holder.binding.footerLayout.setVisibility(View.GONE);
        }
    }

    public class VideoCallViewHolder extends RecyclerView.ViewHolder {
        private VideoCallItemBinding binding;
        /**
         * Uses the looper of the thread that constructs the holder, so delayed removals run on
         * that thread.
         */
        private Handler handler = new Handler();

        public VideoCallViewHolder(VideoCallItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
