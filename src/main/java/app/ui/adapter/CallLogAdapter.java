/*
 * Binds call records to list rows, showing each call's time and a status label chosen from its
 * type, its direction and its outcome. The current user's id is read once from the shared
 * RealmDataStore when the adapter is built, and each record's user id is compared with it to tell
 * outgoing calls from incoming ones. The label depends first on whether the call has a duration
 * other than "0", then on whether a rejecting party is recorded. Only missed incoming calls get
 * the accent colour.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CallInfoBinding;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.CallRecord;
import com.weldatro.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class CallLogAdapter extends RecyclerView.Adapter<CallLogAdapter.CallLogViewHolder> {
    private List<CallRecord> callLogs = new ArrayList<>();

    private Context context;
    private RealmDataStore session;
    private int currentUserId = 0;

    /**
     * Keeps the caller's list itself, not a copy, so changes to it appear once the adapter is
     * notified; getCurrentUserData() must return non-null here because its user id is read at
     * once.
     */
    public CallLogAdapter(FragmentActivity fragment, List<CallRecord> callLogs) {
        super();
        this.context = fragment;
        this.callLogs = callLogs;
        this.session = RealmDataStore.getInstance();
        currentUserId = session.getCurrentUserData().getUserId();
    }

    @Override
    public void onBindViewHolder(final CallLogViewHolder holder, final int position) {
        CallRecord callRecord = callLogs.get(position);
        // Reset to the hint colour on every bind because holders are recycled; a row that last
        // showed a missed call would otherwise keep the accent colour.
        holder.binding.tvCallTime.setTextColor(context.getResources().getColor(R.color.colorHintText));
        // tvCallStatus receives the record's formatted time, while tvCallTime receives the status
        // label at the end.
        holder.binding.tvCallStatus.setText(AppUtils.formatTimeOnly(callRecord.getCreatedAt()));
        String callStatus="";

        // Type 3 takes the voice icon and voice strings; any other type is shown as a video call
        // through the same decision tree.
        if (callRecord.getCallType() == 3) {
            holder.binding.ivCallIcon.setImageResource(R.drawable.ic_audio_call_status);
            // The current user placed the call when the record's user id equals theirs.
            if(currentUserId==callRecord.getUserId()){
                // A duration that is present and not the string "0" means the call connected.
                if(callRecord.getCallDuration() != null && !callRecord.getCallDuration().equals("0")){
                    callStatus = context.getString(R.string.outgoing_voice_call);
                }else{
                    // A rejectedBy that is null, empty or "NONE" means nobody rejected. Otherwise
                    // the id is compared as text: with current user 7, rejectedBy "7" gives the
                    // cancelled label and "12" gives the declined one.
                    if(callRecord.getRejectedBy()!=null && !callRecord.getRejectedBy().equals("") && !callRecord.getRejectedBy().equals("NONE")) {
                        if (callRecord.getRejectedBy().equals(String.valueOf(currentUserId)))
                            callStatus = context.getString(R.string.voice_call_cancelled);
                        else
                            callStatus = context.getString(R.string.outgoing_voice_call_declined);
                    } else{
                        callStatus = context.getString(R.string.voice_call_not_answered);}
                 }
            }else{
               // On the incoming side, no duration and no recorded rejection means a missed call,
               // the only case that switches the label to the accent colour.
               if(callRecord.getCallDuration() != null && !callRecord.getCallDuration().equals("0")){
                    callStatus = context.getString(R.string.incoming_voice_call);
               } else{
                   if(callRecord.getRejectedBy()!=null && !callRecord.getRejectedBy().equals("") && !callRecord.getRejectedBy().equals("NONE"))
                       callStatus = context.getString(R.string.incoming_voice_call_declined);
                   else{
                       callStatus = context.getString(R.string.missed_voice_call);
                       holder.binding.tvCallTime.setTextColor(context.getResources().getColor(R.color.colorAccent));
                   }
                }
            }
        } else {
            holder.binding.ivCallIcon.setImageResource(R.drawable.ic_video);

            if(currentUserId==callRecord.getUserId()) {
                if(callRecord.getCallDuration() != null && !callRecord.getCallDuration().equals("0")){
                    callStatus = context.getString(R.string.outgoing_video_call);
                }else{
                    if(callRecord.getRejectedBy()!=null && !callRecord.getRejectedBy().equals("") && !callRecord.getRejectedBy().equals("NONE")) {
                        if(callRecord.getRejectedBy().equals(String.valueOf(currentUserId)))
                            callStatus = context.getString(R.string.video_call_cancelled);
                        else
                            callStatus = context.getString(R.string.outgoing_video_call_declined);
                    } else{
                        callStatus = context.getString(R.string.video_call_not_answered);}
                }
            }else{
                if(callRecord.getCallDuration() != null && !callRecord.getCallDuration().equals("0")){
                    callStatus = context.getString(R.string.incoming_video_call);
                }else{
                    if(callRecord.getRejectedBy()!=null && !callRecord.getRejectedBy().equals("") && !callRecord.getRejectedBy().equals("NONE"))
                        callStatus = context.getString(R.string.incoming_video_call_declined);
                    else{
                        callStatus = context.getString(R.string.missed_video_call);
                        holder.binding.tvCallTime.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    }
                }
            }
        }
        holder.binding.tvCallTime.setText(callStatus);

    }

    @Override
    public int getItemCount() {
        return callLogs.size();
    }

    @Override
    public CallLogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        CallInfoBinding binding = CallInfoBinding.inflate(inflater, parent, false);
        return new CallLogViewHolder(binding);
    }

    /**
     * Keeps the inflated binding so binding a row reaches its views without lookups.
     */
    public class CallLogViewHolder extends RecyclerView.ViewHolder {

        private CallInfoBinding binding;

        public CallLogViewHolder(CallInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
