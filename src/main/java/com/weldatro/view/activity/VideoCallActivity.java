/*
 * Runs one video call. Gson-encoded extras supply the call session and the device list, and one
 * CallParticipant tile is built per device for the grid. A Socket.IO client carries the
 * signalling, and the Agora channel is joined once a token comes back over EventBus as a
 * StringBox. Engine callbacks and the EventBus hang-up, busy and decline events mark tiles
 * connected, start the duration ticker or remove tiles. removeParticipant ends the call when at
 * most one tile is left. endCall and leave are guarded by ended, so the final emit and the
 * teardown each happen once.
 */
package com.weldatro.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.VideoCallAdapter;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.CallEndEvent;
import com.weldatro.model.CallEventCallback;
import com.weldatro.model.CallNotificationData;
import com.weldatro.model.CallParticipant;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.UserDevice;
import com.weldatro.utils.data.ChatThread;
import com.weldatro.utils.data.FlaggedText;
import com.weldatro.utils.data.StringBox;
import com.weldatro.utils.StringHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.socket.client.Socket;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The video call screen, the video counterpart of AudioCallActivity: the same extras
 * (pojoMessage, intentParticipants, is_called, instant_is_group), the same signalling events and
 * Agora channel, with one video tile per participant (VideoCallAdapter).
 */
public class VideoCallActivity extends BasePermissionActivity implements CallEventCallback {

    /**
     * One main-thread handler carries both the 35-second no-answer timeout and the per-second
     * ticker, so clearing it in onUpdate also cancels the timeout.
     */
    private final Handler handler = new Handler();
    private CallNotificationData callSession;
    /**
     * Decoded from "intentParticipants". callJson serialises these ids, and removeParticipant
     * keeps this list in step with userItems.
     */
    private List<UserDevice> callParticipants = new ArrayList<>();
    /**
     * The tile model for VideoCallAdapter. Its size picks the one- or two-column grid and decides
     * when the call ends.
     */
    private final List<CallParticipant> userItems = new ArrayList<>();
    private VideoCallAdapter videoAdapter;
    private PojoLoginData loginUser;
    private Socket signalingClient;
    /**
     * True on the side that placed the call.
     */
    private boolean isIncomingCall;
    /**
     * False until the first token arrives. After that, each StringBox renews the token instead of
     * joining again.
     */
    private boolean tokenSet;
    /**
     * speakerOn starts true to match the selected speaker icon set in onCreate. ended makes
     * endCall and leave run once.
     */
    private boolean isMuted, ended, speakerOn = true;
    private TextView callStatusText;
    /**
     * Counted from the first remote update. A value of 0 at the end marks the call as missed.
     */
    private int secondsElapsed;
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            secondsElapsed++;
            // For example, 125 seconds gives 125/60=2 and 125%60=5, shown as "02:05".
            callStatusText.setText(String.format("%02d:%02d", secondsElapsed / 60, secondsElapsed % 60));
            // Reposts itself every second until the handler is cleared.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the audio call layout; its audio-only views are hidden below.
        setContentView(R.layout.activity_audio_call);
        // isLoaded and currentUserId mark a call as on screen; onDestroy resets both.
        MyApplication.isLoaded = true;
        EventBus.getDefault().register(this);

        loginUser = RealmDataStore.getInstance().getCurrentUserData();
        Gson gson = new Gson();
        // Both extras must be present, because callSession and callParticipants are used below
        // without a null check.
        callSession = gson.fromJson(getIntent().getStringExtra("pojoMessage"), CallNotificationData.class);
        callParticipants = gson.fromJson(getIntent().getStringExtra("intentParticipants"), new TypeToken<List<UserDevice>>() {
        }.getType());
        isIncomingCall = getIntent().getBooleanExtra("is_called", false);
        MyApplication.currentUserId = callSession.getAgoraCallId();

        // With is_called true the socket is DashboardActivity's, otherwise IncomingCallActivity's.
        // If it is null, no signalling is sent at all.
        signalingClient = isIncomingCall ? DashboardActivity.socket : IncomingCallActivity.socket;
        if (signalingClient != null) {
            if (!signalingClient.connected())
                signalingClient.connect();
            // add_user registers this user on the socket before any call event is emitted.
            signalingClient.emit("add_user", loginUser.getUserId());
        }

        for (UserDevice device : callParticipants) {
            CallParticipant item = new CallParticipant();
            item.setUid(device.getUserId());
            item.setUserName(device.getFullName());
            item.setProfilePic(device.getProfilePic());
            // Only the local user's own tile starts out connected.
            item.setCalledConnected(device.getUserId().equals(loginUser.getUserId()));
            item.setEndCall(false);
            item.setReconnecting(false);
            item.setAudioMuted(false);
            item.setVideoMuted(false);
            userItems.add(item);
        }

        findViewById(R.id.layoutImage).setVisibility(View.GONE);
        findViewById(R.id.RLIncomingCall).setVisibility(View.GONE);
        callStatusText = findViewById(R.id.tvCallStatus);
        callStatusText.setText(isIncomingCall ? R.string.connectingCalling : R.string.connecting);
        RecyclerView usersRecycler = findViewById(R.id.recViewVideoCallUsers);
        // Up to two tiles use one column and three or more use two, so four users form a 2x2 grid.
        usersRecycler.setLayoutManager(new GridLayoutManager(this, userItems.size() > 2 ? 2 : 1));
        videoAdapter = new VideoCallAdapter(this, getSupportFragmentManager(), userItems, isIncomingCall);
        usersRecycler.setAdapter(videoAdapter);
        usersRecycler.setVisibility(View.VISIBLE);

        // Mute, speaker and end are the layout's buttons (the handlers below); switching to video
        // and adding someone are the audio call's.
        findViewById(R.id.switch_video_call).setVisibility(View.GONE);
        findViewById(R.id.imgBtnAddMember).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.imgViewSpeaker)).setImageResource(R.drawable.ic_speaker_selected);

        // Nobody answered within 35 seconds: the call ends.
        handler.postDelayed(this::endCall, 35000L);
    }

    public void onVoiceMuteClicked(View v) {
        // The assignment flips isMuted and hands its new value to the engine, keeping the flag and
        // the engine in step.
        getRtcEngine().muteLocalAudioStream(isMuted = !isMuted);
        ((ImageView) v).setImageResource(isMuted ? R.drawable.ic_mic_on : R.drawable.ic_mic_off);
    }

    public void onSwitchSpeakerClicked(View v) {
        // Same pattern as the mute toggle: speakerOn flips and the engine gets its new value.
        getRtcEngine().setEnableSpeakerphone(speakerOn = !speakerOn);
        ((ImageView) v).setImageResource(speakerOn ? R.drawable.ic_speaker_selected : R.drawable.ic_speaker_unselected);
    }

    public void onEndCallClicked(View v) {
        endCall();
    }

    /**
     * Called from leave() as the teardown: clears pending timeouts and ticks, leaves the channel,
     * stops the local preview, unregisters from the session store and stops the socket thread.
     */
    @Override
    protected void initialize() {
        handler.removeCallbacksAndMessages(null);
        // Left already (the screen ends through leave(), then onDestroy): the thread is gone.
        if (getAppComponent() == null)
            return;
        try {
            // Failures are only logged, so finish() in leave() still runs.
            getAppComponent().leaveChannel(takeReplyInfo().channel);
            getAppComponent().setLocalPreview(false, null, 0);
            getSessionStore().unregisterListener(this);
            // The engine left is destroyed: the next call starts a thread with a new one.
            ((MyApplication) getApplication()).stopSocketThread();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers for engine callbacks, turns on video with a local preview on uid 0 in hidden
     * render mode, then asks for a token. The token's arrival is what joins the channel.
     */
    @Override
    protected void onLayoutReady() {
        try {
            getSessionStore().registerListener(this);
            getRtcEngine().enableVideo();
            SurfaceView surface = RtcEngine.CreateRendererView(getApplicationContext());
            getRtcEngine().setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, 0));
            getRtcEngine().startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even if the video setup threw, since without a token there is no join.
        requestRtcToken();
    }

    /**
     * The token for the channel comes back through the socket as a StringBox event.
     */
    private void requestRtcToken() {
        if (signalingClient == null)
            return;
        // Expiry is two hours ahead in seconds. For example, 1,000,000 ms now gives
        // (1,000,000+7,200,000)/1000 = 8,200.
        String expiry = String.valueOf((System.currentTimeMillis() + 7200000L) / 1000);
        signalingClient.emit("request_token", callSession.getAgoraCallId(), String.valueOf(loginUser.getUserId()),
                String.valueOf(loginUser.getUserId()), expiry);
    }

    /**
     * The first token joins callSession's Agora call id as the logged-in user. Later tokens,
     * requested through onRefresh, renew it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringBox token) {
        if (tokenSet) {
            getRtcEngine().renewToken(token.text);
        } else {
            tokenSet = true;
            getAppComponent().joinChannel(callSession.getAgoraCallId(), loginUser.getUserId(), token.text);
        }
    }

    /**
     * The other side hung up or declined.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CallEndEvent event) {
        // Goes straight to leave(), so no end_call is emitted back.
        leave();
    }

    /**
     * Participants in another call (is_busy): the screen says so and takes them out a second
     * later, as the audio call screen does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlaggedText event) {
        // event.text is a comma list of user ids; for example "12,15" removes both tiles a second
        // later.
        if (!event.flag || event.text == null)
            return;
        callStatusText.setText(R.string.user_is_busy);
        // On a handler of its own, as the audio screen does: the screen's handler is cleared when someone joins.
        for (String userId : event.text.split(","))
            new Handler().postDelayed(() -> removeParticipant(Integer.valueOf(userId), false), 1000L);
    }

    /**
     * Someone declined, or their ring was cancelled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringHolder event) {
        // The value must be numeric, or Integer.valueOf throws.
        removeParticipant(Integer.valueOf(event.value), false);
    }

    /**
     * Writes the participant ids into callSession and flags a group call when there are more than
     * two, then serialises it. Users 3, 7, 9 give "3,7,9" with "1"; users 3, 7 give "3,7" with
     * "0".
     */
    private String callJson() {
        StringBuilder ids = new StringBuilder();
        for (UserDevice device : callParticipants)
            ids.append(ids.length() == 0 ? "" : ",").append(device.getUserId());
        callSession.setParticipantsIds(ids.toString());
        callSession.setIsGroupCall(callParticipants.size() > 2 ? "1" : "0");
        return new Gson().toJson(callSession);
    }

    private void emitCallEvent(String event) {
        if (signalingClient == null)
            return;
        try {
            // Sends the session as a JSON object and the devices as a JSON array string. A parse
            // error is only logged.
            signalingClient.emit(event, new JSONObject(callJson()), new Gson().toJson(callParticipants));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEvent(String channel, int uid, int elapsed) {
        // The answering side tells the caller it joined; the calling side has the others rung
        // (the dashboard sends start_call), unless the call was switched over from audio.
        if (!isIncomingCall) {
            // acceptedBy names the local user in the accept_call payload.
            callSession.setAcceptedBy(String.valueOf(loginUser.getUserId()));
            emitCallEvent("accept_call");
        } else if (!getIntent().getBooleanExtra("is_switched_call", false)) {
            EventBus.getDefault().post(new ChatThread("6", callSession.getAgoraCallId(), callParticipants, callSession));
        }
        // Engine callbacks can arrive off the main thread, so views are touched through
        // runOnUiThread.
        runOnUiThread(() -> {
            if (isIncomingCall)
                callStatusText.setText(R.string.ringing);
        });
    }

    @Override
    public void onUpdate(int uid, int elapsed) {
        runOnUiThread(() -> {
            // Each remote update cancels the no-answer timeout and restarts the ticker, without
            // resetting secondsElapsed.
            handler.removeCallbacksAndMessages(null);
            handler.post(ticker);
            for (CallParticipant item : userItems)
                if (item.getUid() == uid)
                    item.setCalledConnected(true);
            videoAdapter.setParticipants(userItems);
        });
    }

    @Override
    public void onEvent(int uid, int reason) {
        // A user who went offline loses their tile, with no cancel_call sent.
        runOnUiThread(() -> removeParticipant(uid, false));
    }

    /**
     * Ignored.
     */
    @Override
    public void onEvent(int code, Object... args) {
    }

    /**
     * Ignored.
     */
    @Override
    public void onEvent(int streamId, int participantType, int state, int audioState) {
    }

    @Override
    public void onRefresh() {
        // The reply goes through the tokenSet branch and renews the current token.
        requestRtcToken();
    }

    /**
     * Takes a participant out of the call; when nobody else is left the call ends.
     */
    public void removeParticipant(Integer userId, boolean notify) {
        // Each list loses only its first match. An unknown id changes nothing, but the size check
        // below still runs. With 3 tiles, one removal leaves 2 and the next leaves 1, which ends
        // the call.
        for (int i = 0; i < userItems.size(); i++) {
            if (userItems.get(i).getUid().equals(userId)) {
                userItems.remove(i);
                break;
            }
        }
        for (int i = 0; i < callParticipants.size(); i++) {
            if (callParticipants.get(i).getUserId().equals(userId)) {
                callParticipants.remove(i);
                break;
            }
        }
        // With notify true, the server is also told to stop ringing that user.
        if (notify)
            cancelCall(String.valueOf(userId));
        videoAdapter.setParticipants(userItems);
        if (userItems.size() <= 1)
            endCall();
    }

    /**
     * Stops ringing a participant who has not answered.
     */
    public void cancelCall(String userId) {
        // rejectedBy carries the cancelled user's id in the cancel_call payload.
        callSession.setRejectedBy(userId);
        emitCallEvent("cancel_call");
    }

    private void endCall() {
        // Records the local user as leaver, the duration and whether nothing was counted. With 0
        // seconds and is_called true it emits cancel_call with isMissed "1"; after 42 seconds it
        // emits end_call with duration "42".
        if (ended)
            return;
        callSession.setRejectedBy(String.valueOf(loginUser.getUserId()));
        callSession.setCallLeaveBy(String.valueOf(loginUser.getUserId()));
        callSession.setCallDuration(String.valueOf(secondsElapsed));
        callSession.setIsMissed(secondsElapsed == 0 ? "1" : "0");
        emitCallEvent(secondsElapsed == 0 && isIncomingCall ? "cancel_call" : "end_call");
        leave();
    }

    private void leave() {
        if (ended)
            return;
        // Set before teardown, so a later event or timeout returns early.
        ended = true;
        handler.removeCallbacksAndMessages(null);
        callStatusText.setText(R.string.end_call);
        initialize();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back ends the call instead of leaving it running behind the screen.
        endCall();
    }

    @Override
    protected void onDestroy() {
        MyApplication.isLoaded = false;
        // Clears the call id set in onCreate.
        MyApplication.currentUserId = "";
        // Stops EventBus events from reaching this finished instance.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
