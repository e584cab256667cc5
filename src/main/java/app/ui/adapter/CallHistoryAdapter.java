/*
 * Shows the call history as a RecyclerView list with one row per group of call records. Each row
 * uses the group's first record for the name, time, avatar and call type, and the group's size as
 * a count in the subtitle. Tapping the info button opens a contact-info fragment that is given the
 * group as JSON. Tapping the row looks up participants in the local Realm store, builds a call
 * notification and opens the audio or video call screen. If the one other party is blocked, an
 * unblock dialog opens instead, and unblocking sends a REST request and updates the local store.
 */
package app.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ApiClient;
import app.ui.binding.CallHistoryBinding2;
import app.ui.binding.SwipeMenuCallHistoryBinding;
import app.chat.ui.ContactInfoFragment;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.Realm.UserAccount;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.UserDevice;
import com.weldatro.model.ApiResponse2;
import com.weldatro.model.UserDeviceInfo;
import com.weldatro.model.CallNotificationData;
import com.weldatro.model.CallRecord;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.data.NamedCount;
import com.weldatro.utils.data.OneString;
import com.weldatro.view.activity.AudioCallActivity;
import com.weldatro.view.activity.CallHistoryActivity;
import com.weldatro.view.activity.DashboardActivity;
import com.weldatro.view.activity.VideoCallActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.socket.client.Socket;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallHistoryAdapter extends RecyclerView.Adapter<CallHistoryAdapter.CallHistoryViewHolder> {

    private Context context;
    /**
     * Each inner list is one row. Element 0 is read without a size check, so every group needs at
     * least one record.
     */
    private List<List<CallRecord>> callGroups = new ArrayList<>();
    private FragmentManager fragmentManager;
    /**
     * startCall sets this to the first record of the tapped group, then reads the caller,
     * receivers, conversation and name from it.
     */
    CallRecord selectedCall = new CallRecord();
    private RealmDataStore database;
    PojoLoginData loginData;
    /**
     * Copied from DashboardActivity's static socket when the adapter is built. Only emitStartCall
     * uses it.
     */
    public Socket socket;
    /**
     * Held in a field so the asynchronous unblock response can close the dialog that
     * showUnblockDialog opened.
     */
    Dialog dialog;

    public CallHistoryAdapter(CallHistoryActivity context, List<List<CallRecord>> callGroups, FragmentManager fragmentManager) {
        this.socket = DashboardActivity.socket;
        this.context = context;
        this.callGroups = callGroups;
        this.fragmentManager = fragmentManager;
        this.database = RealmDataStore.getInstance();
        // The current user is read only once, here. Its id decides the missed, outgoing and
        // incoming labels and who a started call comes from.
        this.loginData = database.getCurrentUserData();
    }

    @Override
    public CallHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CallHistoryViewHolder(SwipeMenuCallHistoryBinding.inflate(
                LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(CallHistoryViewHolder holder, int position) {
        // The group's first record stands for the whole row. Only the group's size is taken from
        // the rest.
        CallRecord calls = callGroups.get(position).get(0);
        try {
            // If decoding throws, the name view keeps whatever text it already had.
            holder.binding.contentBinding.valueText.setText(AppUtils.decodeString(calls.getUserName()));

        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.binding.contentBinding.detailText.setText(AppUtils.formatTimeOnly(calls.getCreatedAt()));
        // A row is missed only when missedBy is not "NONE" and someone else placed the call, so
        // calls this user made are never marked missed. A group of three such records shows
        // "missed (3)" in the accent colour, and a single record shows "missed".
        if (!calls.getMissedBy().equals("NONE") && !loginData.getUserId().equals(calls.getUserId())) {
            String callCount = "";
            if (1 == callGroups.get(position).size()) {
                callCount = context.getResources().getString(R.string.missed).toLowerCase();
            } else {
                callCount = context.getResources().getString(R.string.missed).toLowerCase() + " (" + callGroups.get(position).size() + ")";
            }
            holder.binding.contentBinding.subtitleText.setText(callCount);
            holder.binding.contentBinding.subtitleText.setTextColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            holder.binding.contentBinding.subtitleText.setTextColor(context.getResources().getColor(R.color.colorHintText));
            try {
                // If the current user placed the call the row is outgoing, otherwise incoming.
                // Only the incoming label keeps the resource's own letter case.
                if (loginData.getUserId().toString().equals(calls.getUserId().toString())) {
                    String callCount = "";
                    if (1 == callGroups.get(position).size()) {
                        callCount = context.getResources().getString(R.string.outgoing).toLowerCase();
                    } else {
                        callCount = context.getResources().getString(R.string.outgoing).toLowerCase() + " (" + callGroups.get(position).size() + ")";
                    }
                    holder.binding.contentBinding.subtitleText.setText(callCount);
                } else {
                    String callCount = "";
                    if (1 == callGroups.get(position).size()) {
                        callCount = context.getResources().getString(R.string.incoming);
                    } else {
                        callCount = context.getResources().getString(R.string.incoming) + " (" + callGroups.get(position).size() + ")";
                    }
                    holder.binding.contentBinding.subtitleText.setText(callCount);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Type 3 gets the audio icon and any other value gets the video icon. The row tap below
        // uses the same split.
        if (calls.getCallType() == 3) {
            holder.binding.contentBinding.iconImage.setImageResource(R.drawable.ic_audio_call_status);
        } else {
            holder.binding.contentBinding.iconImage.setImageResource(R.drawable.ic_video);
        }
        if (calls.getUserProfilePic() != null) {
            holder.binding.contentBinding.statusText.setVisibility(View.GONE);
            holder.binding.contentBinding.avatarView.setImageURI(calls.getUserProfilePic());
            holder.binding.contentBinding.avatarView.getHierarchy().setPlaceholderImage(context.getResources().getDrawable(R.drawable.bg_group_placeholder));
        } else {
            holder.binding.contentBinding.statusText.setVisibility(View.VISIBLE);
            try {
                if (calls.getUserName() != null) {
                    // With no picture, the first non-emoji character of the decoded name is shown
                    // as a letter avatar.
                    holder.binding.contentBinding.statusText.setText(AppUtils.getFirstNonEmojiChar(AppUtils.decodeString(calls.getUserName())));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.binding.contentBinding.avatarView.getHierarchy().setPlaceholderImage(context.getResources().getDrawable(R.drawable.bg_group_placeholder));
            // Setting an empty URI clears any image a recycled holder still shows, so the
            // placeholder and letter appear instead.
            holder.binding.contentBinding.avatarView.setImageURI("");
        }

        // Swiping is turned off, so the row reacts only to the two click listeners below.
        holder.binding.swipeMenu.setSwipeEnable(false);

        holder.binding.contentBinding.closeButton.setOnClickListener(v -> {
            showContactInfo(position);
        });

        holder.binding.contentBinding.layoutTwo.setOnClickListener(v -> {
            // The call type follows the record: "3" opens the audio screen and "6" the video
            // screen.
            String type = "";
            if (calls.getCallType() == 3) {
                type = "3";
            } else {
                type = "6";
            }
            startCall(position, type);
        });
    }

    public void showContactInfo(Integer position) {
        // The group is wrapped in a one-element list before serializing, so the fragment gets the
        // same list-of-groups shape the adapter uses.
        List<List<CallRecord>> userCallGroup = new ArrayList<>();
        userCallGroup.add(callGroups.get(position));
        ContactInfoFragment fragInfo = new ContactInfoFragment();
        Bundle args = new Bundle();
        Gson gson = new Gson();
        args.putString("key_arr_calls", gson.toJson(userCallGroup));
        args.putString("key_call_info", gson.toJson(callGroups.get(position).get(0)));
        fragInfo.setArguments(args);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setCustomAnimations(R.anim.bottom_up_fragment,
                R.anim.exit,
                R.anim.exit,
                R.anim.bottom_down_fragment);
        // The fragment is added on top of rlBase rather than replacing it, and goes on the back
        // stack so Back removes it and the list shows again.
        ft.add(R.id.rlBase, fragInfo, "contact_info");
        ft.addToBackStack(null);
        ft.commit();
    }

    public void startCall(Integer position, String callType) {
        List<CallRecord> groupList = callGroups.get(position);
        selectedCall = groupList.get(0);
        UserAccount account = null;
        if (!loginData.getUserId().toString().equals(selectedCall.getUserId().toString())) {
            account = database.getUserById(selectedCall.getUserId().toString());
        } else {
            // own call: the other party is the receiver list without the current user, if only one remains
            String[] split = selectedCall.getReceiverId().split(",");
            // Only the first match of the user's id is removed. For example, receivers "5,9" with
            // user 9 leave "5", so user 5 is looked up. Receivers "5,7,9" leave "5,7", which
            // contains a comma, so no account is looked up and the block check is skipped.
            String[] newArray = ArrayUtils.removeElement(split, loginData.getUserId().toString());
            String join = StringUtils.join(newArray, ',');
            if (!join.contains(",")) {
                account = database.getUserById(join);
            }
        }
        if (account != null) {
            Integer isBlocked = account.getIsBlocked();
            // A locally stored isBlocked of 1 stops the call, and the user is offered an unblock
            // instead.
            if (isBlocked != null && isBlocked == 1) {
                showUnblockDialog(account.getUserId(), account.getFullNameDisplay());
                return;
            }
        }
        // Everyone in the call (its receivers and its caller, this user among them) is looked up
        // in the local store to build the participant list.
        List<UserDeviceInfo> participants = new ArrayList<>();
        if (selectedCall.getReceiverId() != null) {
            // The caller's id is appended to the receivers. For example, receivers "5,7" with
            // caller 9 give ids 5, 7 and 9. Ids not found in the store are skipped, and an id
            // listed twice is added twice.
            String[] receivers = (selectedCall.getReceiverId() + "," + selectedCall.getUserId()).split(",");
            for (String id : receivers) {
                UserAccount rcvAccount = database.getUserById(id);
                if (rcvAccount == null) continue;
                UserDeviceInfo realmUsers = new UserDeviceInfo();
                realmUsers.setUserId(rcvAccount.getUserId());
                realmUsers.setDeviceToken(rcvAccount.getDeviceToken());
                realmUsers.setDeviceType(rcvAccount.getDeviceType());
                realmUsers.setFullName(rcvAccount.getFullNameDisplay());
                realmUsers.setUserName(realmUsers.getFullName());
                realmUsers.setDeviceToken(rcvAccount.getDeviceToken());
                participants.add(realmUsers);
            }
        }
        CallNotificationData pojoMessage = new CallNotificationData();
        pojoMessage.setSenderId(loginData.getUserId().toString());
        pojoMessage.setSenderName(loginData.getFullName());
        pojoMessage.setIsGroup("0");
        pojoMessage.setCallType(callType);
        pojoMessage.setConversationId(String.valueOf(selectedCall.getConversationId()));
        pojoMessage.setType("");
        String conferenceCall = "0";
        // More than two participants marks a group call. For example, a caller and two receivers
        // found locally give 3, so the flag is "1".
        if (2 < participants.size()) {
            conferenceCall = "1";
        }
        pojoMessage.setIsGroupCall(conferenceCall);
        try {
            // For a call this user placed, the receiver field gets the full receiver list.
            // Otherwise it gets the original caller's id, which makes this a call back.
            if (loginData.getUserId().toString().equals(selectedCall.getUserId().toString())) {
                pojoMessage.setReceiverId(selectedCall.getReceiverId());
            } else {
                pojoMessage.setReceiverId(selectedCall.getUserId().toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        pojoMessage.setConversationName(loginData.getFullName());
        pojoMessage.setConversationImage(loginData.getProfilePic());
        pojoMessage.setConversationCreatedOn("");
        pojoMessage.setCallDuration("");
        // The time is in whole seconds since the epoch, as a decimal string.
        String timeStamp = Long.valueOf(System.currentTimeMillis() / 1000L).toString();
        String rand_int = "";
        if (callType.equals("3")) {
            // The id joins a prefix string, the conversation id, the original caller's id and the
            // timestamp with no separators. For example, conversation 12, caller 9 and timestamp
            // 1000 give the prefix followed by "1291000".
            rand_int = context.getString(R.string.audio_call_initial) + selectedCall.getConversationId() + String.valueOf(selectedCall.getUserId()) + timeStamp;
        } else {
            rand_int = context.getString(R.string.video_call_initial) + selectedCall.getConversationId() + String.valueOf(selectedCall.getUserId()) + timeStamp;
        }
        pojoMessage.setAgoraCallId(rand_int);
        Gson gson = new GsonBuilder().create();
        String json = gson.toJson(pojoMessage, CallNotificationData.class);
        String intentParticipants = gson.toJson(participants);
        Intent intent;
        if (callType.equals("3")) {
            intent = new Intent(context, AudioCallActivity.class);
        } else {
            intent = new Intent(context, VideoCallActivity.class);
        }
        // The call screen receives the notification and the participant list as JSON strings, plus
        // a flag marking this side as the one placing the call.
        intent.putExtra("pojoMessage", json);
        intent.putExtra("intentParticipants", intentParticipants);
        intent.putExtra("is_called", true);
        intent.putExtra("username", selectedCall.getUserName());
        context.startActivity(intent);
    }

    /**
     * Serializes the notification with Gson and parses it back into a JSONObject for the socket.
     * If parsing fails, null is sent in its place. An empty OneString event is posted first, and
     * then "start_call" is sent with the object and the participants as a JSON string.
     */
    public void emitStartCall(String sender, String type, CallNotificationData pojoMessage, List<UserDevice> participants) {
        Gson gson = new GsonBuilder().create();
        String json = gson.toJson(pojoMessage, CallNotificationData.class);
        JSONObject jObject = null;
        try {
            jObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new OneString(""));
        String strList = gson.toJson(participants);
        socket.emit("start_call", jObject, strList);
    }

    public void onEvent(CallHistoryBinding2 event) {

    }

    @Override
    public int getItemCount() {
        return callGroups.size();
    }

    public class CallHistoryViewHolder extends RecyclerView.ViewHolder {
        private SwipeMenuCallHistoryBinding binding;

        public CallHistoryViewHolder(SwipeMenuCallHistoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setCallGroups(List<List<CallRecord>> group) {
        this.callGroups = group;
        notifyDataSetChanged();
    }

    /**
     * Opens a full-screen dialog with a transparent background whose title includes the contact's
     * name. Cancel only closes it. Tapping unblock sends the request, and the dialog stays open
     * until a 200 response closes it.
     */
    public void showUnblockDialog(Integer userId, String name) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_unblock);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tvUnBlock = dialog.findViewById(R.id.tvUnblock);
        tvTitle.setText(context.getString(R.string.unblock) + " " + name + " " + context.getString(R.string.to_send_a_message));
        btnCancel.setOnClickListener(view -> {
            dialog.cancel();
        });
        tvUnBlock.setOnClickListener(view -> {
            unblockUser(userId);
        });
        dialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    private void unblockUser(Integer userId) {
        // Only the first of the comma-separated app languages is sent, so "en,fr" sends "en". A
        // status of "0" asks the server to unblock.
        final String[] strChatLanguage = loginData.getAppLanguage().split(",");
        Map<String, String> params = new HashMap<>();
        params.put("block_user_id", String.valueOf(userId));
        params.put("status", "0");
        params.put("language", strChatLanguage[0]);
        ApiClient.getLoggingApiService().updateBlockStatus(params).enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                // On 200 the dialog closes, the local conversation status for that user is set to
                // "0", and an "unblock_user" event is posted so other screens can refresh. Any
                // other code goes to the shared error handler. The cast holds because the
                // constructor only accepts a CallHistoryActivity.
                switch (response.code()) {
                    case 200:
                        dialog.cancel();
                        database.updateConversationStatus(userId, "0");
                        EventBus.getDefault().post(new NamedCount("unblock_user", 0));
                        break;
                    default:
                        AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                        break;
                }
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                // Transport failures, such as no network, only show a snackbar, and the dialog
                // stays open.
                AppUtils.showSnackbarMessage((Activity) context, context.getResources().getString(R.string.please_check_internet_connection));
            }
        });
    }
}
