/*
 * A bottom sheet that lets the user pick up to three members of an existing conversation and start
 * a group audio or video call with them. setupDialog inflates and configures the sheet, then
 * setupViews loads the members from the local store, leaving out the current user and anyone
 * recorded as having exited. List taps toggle a selection, which is kept in the parallel lists
 * selectedIds and selectedBabblers and mirrored into the pager; ListCount events can drop a
 * selection from elsewhere. startCall builds the call notification and participant list and opens
 * the call screen, while ThreadSummary events emit "start_call" on the dashboard socket. EventBus
 * registration happens in onStart, and onDestroy posts a button event and unregisters.
 */
package app.chat.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.adapter.ContactSelectAdapter2;
import app.ui.adapter.ProfilePagerAdapter;
import app.ui.binding.SearchLayoutBinding;

import com.weldatro.R;
import com.weldatro.Realm.Conversation;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.Realm.UserAccount;
import com.weldatro.model.CallNotificationData;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.UserDevice;
import com.weldatro.model.UserDeviceInfo;
import com.weldatro.utils.RecyclerItemClickListener;
import com.weldatro.utils.data.ListCount;
import com.weldatro.utils.data.NamedCount;
import com.weldatro.utils.data.ThreadSummary;
import com.weldatro.view.activity.AudioCallActivity;
import com.weldatro.view.activity.DashboardActivity;
import com.weldatro.view.activity.VideoCallActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.socket.client.Socket;

import org.apache.commons.lang3.ArrayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectBabblersDialog
    extends BottomSheetDialogFragment
implements View.OnClickListener, TextWatcher  {

    private View bottomSheet;
    /**
     * Copied from DashboardActivity.socket once in setupViews; if that static field changes later,
     * this dialog still emits on the old reference.
     */
    private Socket socket;
    /**
     * Rows shown in the list; click positions are used directly as indexes into this list.
     */
    private List<UserAccount> babblers = new ArrayList<>();
    /**
     * Kept in step with selectedIds: each selection adds the account here and its id as a string
     * there, and each deselection removes both.
     */
    private List<UserAccount> selectedBabblers = new ArrayList<>();
    private List<String> selectedIds = new ArrayList<>();
    private ContactSelectAdapter2 babblersAdapter;
    private SearchLayoutBinding binding;
    private RealmDataStore realm;
    private ProfilePagerAdapter selectedAdapter;
    /**
     * Placeholder until setupViews replaces it with realm.findConversation, which only happens
     * when a "friend_id" argument is present.
     */
    private Conversation conversation = new Conversation();
    PojoLoginData loginData;

    /**
     * Called last in setupDialog, because everything here needs binding to exist.
     */
    private void setupViews()  {
        socket = DashboardActivity.socket;

        binding.searchEditText.addTextChangedListener(this);
        binding.clearButton.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);

        binding.resultsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        babblersAdapter = new ContactSelectAdapter2(getActivity(), babblers, true);
        binding.resultsList.setAdapter(babblersAdapter);
        binding.resultsList.setNestedScrollingEnabled(false);


        selectedAdapter = new ProfilePagerAdapter(getActivity(), selectedBabblers);
        binding.pager.setAdapter(selectedAdapter);

        realm = RealmDataStore.getInstance();
        loginData = realm.getCurrentUserData();

        Bundle args = getArguments();
        // Without "friend_id" no members are loaded, the list stays empty and the title keeps its
        // layout text.
        if (args != null && args.getString("friend_id") != null) {

            // A missing "conversation_id" passes -1 to findConversation.
            int convId = args.getInt("conversation_id", -1);
            conversation = realm.findConversation(convId);

            // friend_id is a comma-separated id list. Example: "5,7,9" with current user 7 becomes
            // [5, 9]; if exitedBy is "9", only [5] remains. ArrayUtils.removeElement returns a new
            // array without the first matching entry.
            String[] participantIds = args.getString("friend_id").split(",");
            participantIds = ArrayUtils.removeElement(participantIds,  loginData.getUserId().toString());

            // A null exitedBy or the literal "NONE" means nobody has left, so nothing more is
            // removed.
            if (conversation.getExitedBy() != null && !conversation.getExitedBy().equals("NONE")) {
                String[] exitParticipants = conversation.getExitedBy().split(",");
                for (String d : exitParticipants) {

                    participantIds = ArrayUtils.removeElement(participantIds, d);
                }
            }

            // Ids with no stored account are skipped without notice.
            for (final String uid : participantIds) {
                UserAccount userAccount = realm.getUserById(uid);
                if (userAccount != null) {
                    babblers.add(userAccount);
                }
            }

        }
        // Uses the plural label for more than one member and the singular for exactly one, e.g.
        // three members give the "members" string followed by " 3".
        if (babblers.size() != 0) {
            babblersAdapter.addParticipants(babblers);
            String count = String.valueOf(babblers.size());
            if (babblers.size() > 1)
                binding.titleText.setText(getString(R.string.members) + " " + count);
            else
                binding.titleText.setText(getString(R.string.member) + " " + count);

        }

        binding.resultsList.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), binding.resultsList, new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {

                // Blocked members (flag 1) ignore taps, so they can be neither selected nor
                // deselected.
                if (1 == babblers.get(position).getIsBlocked())
                    return;

                // If the tapped id is already selected, it is removed from both lists and the
                // adapter gets the new id list.
                boolean found = false;
                for (int i = 0; i < selectedIds.size(); i++) {
                    if (String.valueOf(babblers.get(position).getUserId()).equals(selectedIds.get(i))) {
                        found = true;
                        selectedIds.remove(String.valueOf(babblers.get(position).getUserId()));
                        selectedBabblers.remove(babblers.get(position));
                        babblersAdapter.setSelectedIds(selectedIds);
                        break;
                    }
                }

                if (!found) {
                    // New selections stop at three; a fourth tap only shows the toast, while a tap
                    // on a selected member still deselects it.
                    if (selectedBabblers.size() < 3) {
                        selectedIds.add(String.valueOf(babblers.get(position).getUserId()));
                        selectedBabblers.add(babblers.get(position));
                        babblersAdapter.setSelectedIds(selectedIds);
                    } else
                        Toast.makeText(getActivity(), getString(R.string.you_can_only_select_3_participants), Toast.LENGTH_SHORT).show();
                }

                // The pager refresh and visibility update run after every tap, including one that
                // changed nothing. loadingLayout is visible whenever at least one member is
                // selected.
                selectedAdapter.updateProfiles(selectedBabblers, binding);

                if (selectedBabblers.size() > 0) {
                    binding.loadingLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.loadingLayout.setVisibility(View.GONE);
                }
            }

            @Override public void onItemLongClick(View view, int position) {
            }
        }));


    }

    /**
     * Gson output is parsed back into a JSONObject so the socket receives an object, while the
     * device list goes out as a JSON array string. If parsing fails, the trace is printed and null
     * is emitted as the first argument. purpose and ts are not used in this method.
     */
    private void emitStartCall(final String purpose, final String ts, final CallNotificationData data,
                               final List<UserDevice> stream_user_ids) {

        Gson gson = new GsonBuilder().create();
        String notificationString = gson.toJson(data);

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(notificationString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String stream_ids = gson.toJson(stream_user_ids);

        socket.emit("start_call", jsonObject, stream_ids);

    }

    // purpose "3" comes from the audio call button, "6" from the video call button
    private void startCall(final String purpose) {

        // This local shadows the selectedIds field. It starts with the caller's id, and each
        // selected id is appended, e.g. caller 7 with 5 and 9 selected gives "7,5,9", which
        // becomes the receiver id and part of the call id.
        StringBuilder selectedIds = new StringBuilder(String.valueOf(loginData.getUserId()));

        List<UserDeviceInfo> intentParticipants = new ArrayList<>();

        for (int i = 0; i < selectedBabblers.size(); i++) {
            selectedIds.append(",").append(String.valueOf(selectedBabblers.get(i).getUserId()));
            UserAccount userAccount = selectedBabblers.get(i);
            UserDeviceInfo deviceInfo = new UserDeviceInfo();
            deviceInfo.setUserId(userAccount.getUserId());
            deviceInfo.setDeviceToken(userAccount.getDeviceToken());
            deviceInfo.setDeviceTokenVoip(userAccount.getDeviceTokenVoip());
            deviceInfo.setDeviceType(userAccount.getDeviceType());
            deviceInfo.setFullName(userAccount.getFullNameDisplay());
            deviceInfo.setProfilePic(userAccount.getProfilePic());
            deviceInfo.setStreamId(userAccount.getStreamId());
            intentParticipants.add(deviceInfo);
        }
        // The caller is appended after all selected members, so the participant list always ends
        // with the current user.
        UserDeviceInfo deviceInfoAdded = new UserDeviceInfo();
        deviceInfoAdded.setUserId(loginData.getUserId());
        deviceInfoAdded.setDeviceToken(loginData.getDeviceToken());
        deviceInfoAdded.setDeviceTokenVoip(loginData.getDeviceToken());
        deviceInfoAdded.setDeviceType(loginData.getDeviceType());
        deviceInfoAdded.setFullName(loginData.getFullName());
        deviceInfoAdded.setProfilePic(loginData.getProfilePic());
        deviceInfoAdded.setStreamId(loginData.getStream_id());
        intentParticipants.add(deviceInfoAdded);

        Gson gson = new GsonBuilder().create();
        CallNotificationData notification = new CallNotificationData();
        notification.setSenderId(String.valueOf(loginData.getUserId()));
        notification.setSenderName(loginData.getFullName());
        notification.setIsGroup("1");
        notification.setConversationId(String.valueOf(conversation.getConversationId()));
        notification.setType("");
        notification.setReceiverId(selectedIds.toString());
        notification.setConversationName(conversation.getConversationName());
        notification.setConversationImage(conversation.getConversationImage());
        notification.setConversationCreatedOn("");
        notification.setCreatedBy("");
        // The count includes the caller, so one selected member gives 2 entries and "0"; two or
        // more selected members give "1".
        notification.setIsGroupCall(intentParticipants.size() <= 2 ? "0" : "1");
        // Seconds since the epoch, appended to the call id so that repeated calls in the same
        // conversation get different ids.
        Long tsLong = System.currentTimeMillis()/1000;
        String ts = tsLong.toString();

        // The call id is a string resource chosen by purpose, then the conversation id, the id
        // list and ts, e.g. conversation 12, "7,5" and ts "100" give the prefix followed by
        // "127,5100".
        if (purpose.equals("3")) {
            notification.setCallType("3");
            notification.setAgoraCallId(getString(R.string.video_call_initial) + conversation.getConversationId() + selectedIds + ts);
        } else {
            notification.setCallType("6");
            notification.setAgoraCallId(getString(R.string.audio_call_initial) + conversation.getConversationId() + selectedIds + ts);
        }


        String notificationString = gson.toJson(notification);

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(notificationString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String participantString = gson.toJson(intentParticipants);
        // Both screens get the notification JSON and the participant list as strings under the
        // same keys; only the audio screen also receives the conversation image as "profile_pic".
        if (purpose.equals("3")) {
            Intent intent = new Intent(getActivity(), AudioCallActivity.class);
            intent.putExtra("pojoMessage", notificationString);
            intent.putExtra("intentParticipants", participantString);
            intent.putExtra("is_called", true);
            intent.putExtra("instant_is_group", true);
            intent.putExtra("username", conversation.getConversationName());
            intent.putExtra("profile_pic", conversation.getConversationImage());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), VideoCallActivity.class);
            intent.putExtra("pojoMessage", notificationString);
            intent.putExtra("intentParticipants", participantString);
            intent.putExtra("is_called", true);
            intent.putExtra("instant_is_group", true);
            intent.putExtra("username", conversation.getConversationName());
            startActivity(intent);
        }
    }

    /**
     * Filtering runs after each edit with the whole lowercased field, not just the changed part.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String text = binding.searchEditText.getText().toString().toLowerCase(Locale.getDefault());
        babblersAdapter.filter(text);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onClick(View v) {
        // Only the two call button ids start a call; any other id falls through without action.
        switch (v.getId()) {
            case R.id.ibGroupVideoCall:
                startCall("6");
                break;
            case R.id.ibGroupAudioCall:
                startCall("3");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted before unregistering so that other subscribers hear that this sheet has closed;
        // the 0 count carries no member.
        EventBus.getDefault().post(new NamedCount("enable_audio_video_call_button", 0));
        EventBus.getDefault().unregister(this);
    }

    /**
     * event.count is the id of a member to deselect. The matching account is looked up in
     * event.items, where the last match wins. Then the same removal, pager refresh and visibility
     * update as a tap are applied; if the id is not selected, only the refresh happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final ListCount event) {
        UserAccount currentUser = null;
        for (int i = 0; i < event.items.size(); i++) {
            if (event.count.intValue() == event.items.get(i).getUserId())
                currentUser = event.items.get(i);
        }


        for (int i = 0; i < selectedIds.size(); i++) {
            if (String.valueOf(event.count).equals(selectedIds.get(i))) {
                selectedIds.remove(String.valueOf(event.count));
                selectedBabblers.remove(currentUser);
                babblersAdapter.setSelectedIds(selectedIds);
                break;
            }
        }

        selectedAdapter.updateProfiles(selectedBabblers, binding);

        if (selectedBabblers.size() > 0) {
            binding.loadingLayout.setVisibility(View.VISIBLE);
        } else {
            binding.loadingLayout.setVisibility(View.GONE);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final ThreadSummary event) {
        // Maps the summary's fields onto emitStartCall's purpose, timestamp, notification and
        // device list, in that order.
        emitStartCall(event.title, event.subtitle, event.owner, event.entries);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so the isRegistered check keeps
        // registration from happening twice.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // No parent is given because the root is handed straight to dialog.setContentView.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_select_babblers_for_group_call, null, false);

        View contentView = binding.getRoot();
        dialog.setContentView(contentView);
        binding.executePendingBindings();

        // Tapping outside the sheet cancels it. The parent's background is made transparent so
        // only the layout's own background shows.
        dialog.setCanceledOnTouchOutside(true);
        ((View) contentView.getParent()).setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View)contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                }

                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    // A hidden sheet dismisses the fragment. On expansion, the sheet is relaid out
                    // and redrawn so its content fits the new height.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss();
                    }
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheet.requestLayout();
                        bottomSheet.invalidate();
                    }
                }
            });
            // The sheet container is found by the Material library's design_bottom_sheet id inside
            // the dialog window.
            bottomSheet = getDialog().getWindow().getDecorView().findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            // Turns off hiding, so the sheet cannot be swiped away.
            bottomSheetBehavior.setHideable(false);

        }

        setupViews();

    }
}
