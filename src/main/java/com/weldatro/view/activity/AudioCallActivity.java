/*
 * Runs a voice call screen. It joins an RTC engine channel with a token and keeps each
 * participant's state in a list, shown as one large avatar or as a horizontal row. Call steps such
 * as accept, end, missed, add and the switch to video go to peers over a Socket.IO socket as the
 * session object plus the participant list in JSON. Control arrives three ways: engine callbacks
 * through the CallEventCallback methods, EventBus messages and button taps, all sharing
 * callSession, callParticipants, userItems and one main-thread handler. That handler's pending
 * posts, the 35-second no-answer timeout among them, are cleared together when everyone has
 * connected, when the clock starts or when the call ends. A token comes either in the launch
 * intent or later as a StringBox event; the first one joins the channel and later ones renew it.
 */
package com.weldatro.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ConfirmDialogBinding2;
import app.ui.adapter.CallStatusAdapter;
import app.common.ApiClient;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.Realm.Conversation;
import com.weldatro.Realm.UserAccount;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.UserDevice;
import com.weldatro.model.CallParticipant;
import com.weldatro.model.CallNotificationData;
import com.weldatro.model.ProfileResponse;
import com.weldatro.model.CallEndEvent;
import com.weldatro.model.CallEventCallback;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.StringHolder;
import com.weldatro.utils.data.ModelHolder;
import com.weldatro.utils.data.TextHolder;
import com.weldatro.utils.data.ChatThread;
import com.weldatro.utils.data.TextValue;
import com.weldatro.utils.data.OneString;
import com.weldatro.utils.data.StringBox;
import com.weldatro.utils.data.RealmTriple;
import com.weldatro.utils.data.FlaggedText;
import com.weldatro.utils.data.ThreadSummary;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.socket.client.Socket;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered with the session store for engine callbacks in onLayoutReady, and as click listener
 * for the two buttons that answer a video-switch request; it unregisters from the store before
 * every handoff to the video screen.
 */
public class AudioCallActivity extends BasePermissionActivity implements CallEventCallback, View.OnClickListener {

    private ImageView voiceMuteButton, speakerButton, switchVideoButton, endSwitchCallImage;
    private RecyclerView usersRecycler;
    private CallStatusAdapter usersAdapter;
    private SimpleDraweeView profileImage, backgroundImage;
    private TextView callStatusText, userNameText, placeholderLetter, placeholderLetterBg, requestingVideoText;
    private RelativeLayout imageLayout, switchToVideoLayout, incomingCallLayout, cancelCallLayout, switchCameraLayout;
    private ImageButton addMemberButton, disconnectButton, connectButton;
    /**
     * Main-thread handler shared by the no-answer timeout and several delayed removals;
     * removeCallbacksAndMessages(null) on it drops all of them at once, so tasks posted on a fresh
     * Handler, like the busy removal or the delayed finish, are not dropped by that clear.
     */
    final Handler handler = new Handler();
    /**
     * Call clock driven by startCallTimer; minutes grow when seconds reach 60 and hours when
     * minutes reach 60, and onEndCallClicked turns the three into one duration in seconds.
     */
    int secondsElapsed = 0, minutesElapsed = 0, hoursElapsed = 0;
    /**
     * Local microphone state, flipped by onVoiceMuteClicked and applied to the engine again when
     * the three-argument onEvent runs, so a mute chosen before joining still holds.
     */
    private volatile boolean isMuted = false;
    /**
     * Last audio route reported by the engine; it is -1 until the first route event, and 3 is the
     * value that lights the speaker icon and makes the next speaker tap turn the speakerphone off.
     */
    private volatile int speakerRoute = -1;
    private boolean callEnded = true;
    /**
     * Session object sent with every socket event; its fields are rewritten just before each emit,
     * and a ModelHolder event replaces the whole object.
     */
    public CallNotificationData callSession;
    /**
     * isIncomingCall chooses the socket and decides whether the three-argument onEvent emits
     * accept_call or posts a thread update; remoteMuted stops the clock from overwriting the muted
     * message on the status line.
     */
    private Boolean isIncomingCall, isGroupCall, remoteMuted = false;
    /**
     * Replaced by MediaPlayer.create in the three-argument onEvent; onUpdate and initialize stop
     * and release it only while it is playing.
     */
    private MediaPlayer ringtonePlayer = new MediaPlayer();
    /**
     * Participant records as they are sent over the socket in JSON; userItems holds the on-screen
     * state for the same users, and removeParticipant and addParticipant change both lists
     * together.
     */
    private List<UserDevice> callParticipants = new ArrayList<>();
    private Timer callTimer;
    /**
     * Comma-joined ids of callParticipants, rebuilt from scratch before each emit; for ids 5, 7
     * and 9 it becomes "5,7,9", and an empty list leaves it empty.
     */
    private String participantIds = "";
    private RealmDataStore realmHelper2;
    private PojoLoginData loginUser;
    private List<CallParticipant> userItems = new ArrayList<>();
    /**
     * timerStarted makes the clock start once per connected stretch and is reset by
     * removeParticipant; tokenSet decides whether the next token joins the channel or renews it.
     */
    private Boolean timerStarted = false, tokenSet = false;
    private Dialog switchDialog;
    /**
     * Taken from a static field of another screen in initSignaling; while it is null, emitSignal
     * drops every event.
     */
    public Socket signalingClient;
    /**
     * Once true, the three-argument onEvent returns at once, so leaving the channel during
     * teardown or a handoff emits no accept_call.
     */
    private boolean switchingToVideo = false;
    /**
     * Set when the call went on in the video call screen, which holds the engine and the call
     * state from then on.
     */
    private boolean handedToVideo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.weldatro.R.layout.activity_audio_call);
        // MyApplication.isLoaded marks a call screen as present; onDestroy resets it unless the
        // call moved on to the video screen.
        MyApplication.isLoaded = true;

        EventBus ebus = EventBus.getDefault();
        if (!ebus.isRegistered(this)) {
            // The guard matters because EventBus throws when the same subscriber registers twice.
            ebus.register(this);
        }

        AudioManager audiomgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Audio focus is requested for the music stream with a listener that ignores every focus
        // change.
        audiomgr.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        // Give up on the call if nobody answers within 35 seconds
        handler.postDelayed(this::onCallTimeout, 35000L);

        realmHelper2 = RealmDataStore.getInstance();
        loginUser = realmHelper2.getCurrentUserData();
        Gson gson = new Gson();
        Type userListType;
        // Session and participants arrive as JSON extras; a missing participant extra leaves
        // callParticipants null, and the block further down then lists only the current user.
        callSession = gson.fromJson(getIntent().getStringExtra("pojoMessage"), CallNotificationData.class);
        userListType = new TypeToken<List<UserDevice>>() {
        }.getType();
        callParticipants = gson.fromJson(getIntent().getStringExtra("intentParticipants"), userListType);
        isIncomingCall = getIntent().getBooleanExtra("is_called", false);
        isGroupCall = getIntent().getBooleanExtra("instant_is_group", false);
        String intentToken = getIntent().getStringExtra("intent_token");
        // A token passed in the intent joins the channel at once and sets tokenSet, so the first
        // StringBox token that arrives later renews it instead of joining a second time.
        if (intentToken != null && !intentToken.equals("")) {
            tokenSet = true;
            getAppComponent().joinChannel(
                    callSession.getAgoraCallId(),
                    loginUser.getUserId(),
                    intentToken
            );
        }
        // currentUserId is set to the call's channel id, and onDestroy clears it to an empty
        // string unless the call was handed to video.
        MyApplication.currentUserId = callSession.getAgoraCallId();
        // initSignaling reads loginUser and isIncomingCall, so it has to run after both are set
        // above.
        initSignaling();

        placeholderLetter = findViewById(com.weldatro.R.id.tvPlaceholderLetter);
        profileImage = findViewById(com.weldatro.R.id.sdvImgProfile);
        userNameText = findViewById(com.weldatro.R.id.tvUserName);
        placeholderLetterBg = findViewById(com.weldatro.R.id.tvPlaceholderLetterBg);
        callStatusText = findViewById(com.weldatro.R.id.tvCallStatus);
        backgroundImage = findViewById(com.weldatro.R.id.sdvAudioBackgroud);
        voiceMuteButton = findViewById(com.weldatro.R.id.imgViewAudio);
        speakerButton = findViewById(com.weldatro.R.id.imgViewSpeaker);
        usersRecycler = findViewById(com.weldatro.R.id.recViewVideoCallUsers);
        imageLayout = findViewById(com.weldatro.R.id.layoutImage);
        addMemberButton = findViewById(com.weldatro.R.id.imgBtnAddMember);
        disconnectButton = findViewById(com.weldatro.R.id.imgBtnDisConnect);
        connectButton = findViewById(com.weldatro.R.id.imgBtnConnect);
        switchVideoButton = findViewById(com.weldatro.R.id.switch_video_call);
        endSwitchCallImage = findViewById(com.weldatro.R.id.imgViewEndSwitchCall);
        switchToVideoLayout = findViewById(com.weldatro.R.id.RLSwitchToVideoCall);
        switchCameraLayout = findViewById(com.weldatro.R.id.RLSwitchToVideoCallCamera);
        cancelCallLayout = findViewById(com.weldatro.R.id.RLCancelCall);
        incomingCallLayout = findViewById(com.weldatro.R.id.RLIncomingCall);
        requestingVideoText = findViewById(com.weldatro.R.id.tVRequestingVideoCall);

        // Only connect and disconnect go through onClick, where they accept or decline a
        // video-switch request from the peer.
        disconnectButton.setOnClickListener(this);
        connectButton.setOnClickListener(this);

        switchToVideoLayout.setVisibility(View.GONE);
        // Mute, speaker and video-switch stay disabled until the three-argument onEvent enables
        // them.
        voiceMuteButton.setEnabled(false);
        speakerButton.setEnabled(false);
        switchVideoButton.setEnabled(false);

        // Each participant becomes a CallParticipant with connected, ended and reconnecting all
        // false; onUpdate and the three-argument onEvent mark users connected later.
        if (callParticipants != null) {
            for (int i = 0; i < callParticipants.size(); i++) {
                CallParticipant callItem = new CallParticipant();
                callItem.setEndCall(false);
                callItem.setReconnecting(false);
                callItem.setCalledConnected(false);
                callItem.setUid(callParticipants.get(i).getUserId());
                callItem.setUserName(callParticipants.get(i).getFullName());
                callItem.setProfilePic(callParticipants.get(i).getProfilePic());
                // On an incoming call the current user is recorded as the one who added each
                // entry; otherwise the session's userAddedBy is parsed, and a non-numeric value is
                // printed and left unset.
                if (isIncomingCall)
                    callItem.setUserAddedBy(loginUser.getUserId());
                else
                    try {
                        callItem.setUserAddedBy(Integer.valueOf(callSession.getUserAddedBy()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                userItems.add(callItem);
            }
        } else {
            // With no participant list the screen lists only the current user, so updateCallUi,
            // seeing one entry, shows that user's own name and picture.
            CallParticipant callItem2 = new CallParticipant();
            callItem2.setEndCall(false);
            callItem2.setReconnecting(false);
            callItem2.setCalledConnected(false);
            callItem2.setUid(loginUser.getUserId());
            callItem2.setUserName(realmHelper2.getCurrentUserData().getFullName());
            callItem2.setProfilePic(realmHelper2.getCurrentUserData().getProfilePic());
            if (isIncomingCall)
                callItem2.setUserAddedBy(loginUser.getUserId());
            else
                try {
                    callItem2.setUserAddedBy(Integer.valueOf(callSession.getUserAddedBy()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            userItems.add(callItem2);
        }

        // Swapped for an empty list so later loops, joins and adds never meet null.
        if (callParticipants == null)
            callParticipants = new ArrayList<>();
        int userAdded = userItems.size();
        usersRecycler.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        usersAdapter = new CallStatusAdapter(this, getSupportFragmentManager(),
                userItems,
                isIncomingCall);
        usersRecycler.setAdapter(usersAdapter);
        usersRecycler.setVisibility(View.GONE);
        // refreshUserList hands the adapter a copy without the current user's entry.
        refreshUserList();
        // Two or fewer entries, the current user included, count as one-to-one and show the large
        // avatar; three or more show the horizontal row instead.
        if (2 >= userItems.size()) {
            usersRecycler.setVisibility(View.GONE);
            imageLayout.setVisibility(View.VISIBLE);
        } else {
            imageLayout.setVisibility(View.INVISIBLE);
            usersRecycler.setVisibility(View.VISIBLE);
            refreshUserList();
        }
        // These exact status strings are compared again later to tell a call still ringing from a
        // live one, for the missed flag, the declined message and saving the conversation.
        if (isIncomingCall)
            callStatusText.setText(getString(com.weldatro.R.string.connectingCalling));
        else
            callStatusText.setText(getString(com.weldatro.R.string.connecting));
        updateCallUi();

    }

    /**
     * Leaves the channel named by takeReplyInfo and turns the local preview off; any exception, a
     * missing component included, is printed so the teardown that called it carries on.
     */
    private void leaveRtcChannel() {

        try {
            if (getAppComponent() != null) {
                getAppComponent().leaveChannel(takeReplyInfo().channel);
                getAppComponent().setLocalPreview(false, null,
                        0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tears down the ringtone, channel, engine listener and socket thread unless handedToVideo is
     * set, in which case all of them are left running for the video screen. switchingToVideo is
     * raised before leaving so a late join callback is ignored.
     */
    @Override
    protected void initialize() {
        if (handedToVideo)
            return;
        try {
            // isPlaying is checked first, so a player that was never started is not released here.
            if (ringtonePlayer != null && ringtonePlayer.isPlaying()) {
                ringtonePlayer.stop();
                ringtonePlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            switchingToVideo = true;
            leaveRtcChannel();
            getSessionStore().unregisterListener(this);
            ((MyApplication) getApplication()).stopSocketThread();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers for engine callbacks and sets the audio profile and earpiece default, then asks
     * the server for a token, widens the window and lifts the footer above the navigation bar.
     */
    @Override
    protected void onLayoutReady() {
        try {
            getSessionStore().registerListener(this);
            getRtcEngine().setAudioProfile(1,
                    0);
            getRtcEngine().setDefaultAudioRoutetoSpeakerphone(false);
            getRtcEngine().setLogFilter(2063);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The token reply comes back as a StringBox event; until it arrives the channel is not
        // joined unless the intent carried a token.
        requestRtcToken();
        configureWindowForCall();

        final LinearLayout footer = findViewById(com.weldatro.R.id.bottom_container);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) footer.getLayoutParams();
        // The footer's bottom margin is the navigation bar height plus 16; a 48-pixel bar gives
        // 64.
        final int margin = getNavigationBarHeight() + 16;
        params.bottomMargin = margin;

    }

    /**
     * Confirmation dialog for asking the peer to switch to video; the request goes out only when
     * the user confirms.
     */
    private void showSwitchToVideoDialog() {
        switchDialog = new Dialog(this);
        switchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ConfirmDialogBinding2 binding = DataBindingUtil.inflate(LayoutInflater.from(this), com.weldatro.R.layout.dialog_delete_chat, null, false);
        switchDialog.setContentView(binding.getRoot());
        switchDialog.setCanceledOnTouchOutside(false);
        binding.messageText.setText(com.weldatro.R.string.switch_call);
        binding.titleText.setText(com.weldatro.R.string.switch_call_to_video);
        // The negative button is the one that sends the switch request; the positive button only
        // closes the dialog.
        binding.negativeButton.setOnClickListener(view -> {
            CallNotificationData callData = new CallNotificationData();
            // When the request comes from the receiver, sender and receiver are swapped
            if (loginUser.getUserId() != Integer.parseInt(callSession.getSenderId())) {
                callData.setSenderId(callSession.getReceiverId());
                callData.setReceiverId(callSession.getSenderId());
            } else
                callData = callSession;
            Gson g1 = new GsonBuilder().create();
            JSONObject jsonObject;
            String json = g1.toJson(callData);
            try {
                jsonObject = new JSONObject(json);
            } catch (JSONException e) {
                jsonObject = null;
                e.printStackTrace();
            }
            String json2 = g1.toJson(callParticipants);
            // Two arguments go out with the event: the session as a JSONObject, null if parsing
            // failed, and the participant list as a JSON string.
            emitSignal("switch_call", jsonObject, json2);

            // The requester's overlay shows the cancel control rather than the accept row, and
            // video is enabled with a local camera preview before the peer answers.
            switchToVideoLayout.setVisibility(View.VISIBLE);
            incomingCallLayout.setVisibility(View.GONE);
            cancelCallLayout.setVisibility(View.VISIBLE);
            endSwitchCallImage.setVisibility(View.VISIBLE);
            requestingVideoText.setVisibility(View.GONE);
            getRtcEngine().enableVideo();
            SurfaceView surface = RtcEngine.CreateRendererView(getApplicationContext());
            surface.setZOrderOnTop(false);
            surface.setZOrderMediaOverlay(false);
            switchCameraLayout.addView(surface);
            getRtcEngine().setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, 0));
            switchDialog.cancel();
        });
        binding.positiveButton.setOnClickListener(v -> {
            switchDialog.cancel();
        });
        switchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        switchDialog.show();
    }

    /**
     * Works on a copy so userItems keeps the current user; only the first entry whose uid matches
     * is dropped, and an entry with a null uid is caught and skipped.
     */
    private void refreshUserList() {
        List<CallParticipant> newList = new ArrayList<>();
        newList.addAll(userItems);
        for (int i = 0; i < newList.size(); i++) {
            try {
                if (loginUser.getUserId().toString().equals(newList.get(i).getUid().toString())) {
                    newList.remove(i);
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        usersAdapter.setCalls(newList);
    }

    private void configureWindowForCall() {
        // Lets the call layout extend beyond the screen's inset limits; setVolumeControlStream
        // makes the hardware volume keys adjust the voice-call stream.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
    }

    /**
     * Picks the shown name and picture: the sole entry when there is one, the first entry that is
     * not the current user when there are two, and none for bigger calls, which then get the
     * conference title and cleared images.
     */
    private void updateCallUi() {
        String userName = "";
        String userAvatar = "";
        // In a group call the status line is hidden while it still reads connecting or ringing;
        // any other text keeps it visible.
        if (2 < userItems.size()
                && (callStatusText.getText().toString().equals(getString(com.weldatro.R.string.connectingCalling)) ||
                callStatusText.getText().toString().equals(getString(com.weldatro.R.string.ringing))))
            callStatusText.setVisibility(View.GONE);
        else
            callStatusText.setVisibility(View.VISIBLE);
        if (1 == userItems.size()) {
            userName = userItems.get(0).getUserName();
            userAvatar = userItems.get(0).getProfilePic();
        } else if (2 == userItems.size()) {
            for (int i = 0; i < userItems.size(); i++)
                if (!loginUser.getUserId().toString().equals(userItems.get(i).getUid().toString())) {
                    userName = userItems.get(i).getUserName();
                    userAvatar = userItems.get(i).getProfilePic();
                    break;
                }
        }
        // Once the status reads end_call, name and pictures stay as they are; only the visibility
        // step above still runs.
        if (callStatusText.getText().equals(getString(com.weldatro.R.string.end_call)))
            return;
        if (userName == null || userName.equals("")) {
            userNameText.setText(getString(com.weldatro.R.string.conference_call));
            profileImage.setImageURI("");
            backgroundImage.setImageURI("");
        } else
            userNameText.setText(userName);
        try {
            if (userAvatar == null || userAvatar.equals("")) {
                // Without a picture the placeholder shows the first character of the name, such as
                // "J" for a name starting with J; an empty name or the conference title shows no
                // letter.
                if (userName == null || 0 >= userName.length() || userNameText.getText().equals(getString(com.weldatro.R.string.conference_call))) {
                    placeholderLetter.setText("");
                    placeholderLetterBg.setText("");
                } else {
                    placeholderLetter.setText(userName.substring(0, 1));
                    placeholderLetterBg.setText(userName.substring(0, 1));
                }
            } else {
                profileImage.setImageURI(userAvatar);
                backgroundImage.setImageURI(userAvatar);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sends a call event, or nothing when there is no socket (see initSignaling).
    private void emitSignal(String event, Object... args) {
        if (signalingClient != null)
            signalingClient.emit(event, args);
    }

    private void initSignaling() {
        // When isIncomingCall is true the socket is the one held by DashboardActivity, otherwise
        // the one held by IncomingCallActivity; it is connected if needed and announces the
        // current user with add_user.
        signalingClient = isIncomingCall ?
                DashboardActivity.socket : IncomingCallActivity.socket;
        if (signalingClient == null)
            return;

        if (!signalingClient.connected()) {
            signalingClient.connect();
        }

        signalingClient.emit("add_user", loginUser.getUserId());
    }

    /**
     * Clears every pending post on the shared handler 200 ms later, the no-answer timeout
     * included, then ticks once a second on a Timer thread and moves each update onto the UI
     * thread.
     */
    private void startCallTimer() {
        new Handler().postDelayed(() -> handler.removeCallbacksAndMessages(null), 200L);
        callTimer = new Timer();
        callTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    // The label shows minutes and two-digit seconds only, so 2 minutes 5 seconds
                    // reads "2:05"; hours are counted for the duration but not displayed.
                    if (secondsElapsed == 60) {
                        minutesElapsed++;
                        secondsElapsed = secondsElapsed % 60;
                        if (minutesElapsed == 60) {
                            hoursElapsed = hoursElapsed + 1;
                            minutesElapsed = minutesElapsed % 60;
                        }
                    }
                    secondsElapsed++;
                    // While the remote side is muted, or the status already reads end_call, the
                    // label keeps its message.
                    if (!remoteMuted) {
                        if (!callStatusText.getText().equals(getString(com.weldatro.R.string.end_call))) {
                            callStatusText.setVisibility(View.VISIBLE);
                            callStatusText.setText((minutesElapsed) + ":" + String.format("%02d", secondsElapsed));
                        }
                    }

                });
            }
        }, 0, 1000);
    }

    /**
     * In a group call the matching row's audioMuted flag is set and the row list redrawn; in a
     * one-to-one call the status line shows the muted message instead.
     */
    private void setUserMuted(int p1, boolean c) {
        Map<Integer, Integer> mutedUsers = new HashMap<>();
        mutedUsers.put(p1, c ? 2 : 0);
        String userName = "";
        for (int j = 0; j < userItems.size(); j++)
            if (p1 == userItems.get(j).getUid()) {
                userName = userItems.get(j).getUserName();
                break;
            }
        if (2 < userItems.size()) {
            for (int k = 0; k < userItems.size(); k++) {
                if (p1 == userItems.get(k).getUid()) {
                    userItems.get(k).setAudioMuted(c);
                    break;
                }
            }
            refreshUserList();
        } else {
            String muteString;
            muteString = getString(com.weldatro.R.string.muted_this_call);
            callStatusText.setText(muteString);
        }
    }

    /**
     * Handles remote user p1 appearing: stops the ringtone, starts the clock once, marks that user
     * connected with a fresh render view and updates the layout for the call size.
     */
    @Override
    public void onUpdate(int p1, final int p2) {
        AudioCallActivity.this.runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            try {
                if (ringtonePlayer != null && ringtonePlayer.isPlaying()) {
                    ringtonePlayer.stop();
                    ringtonePlayer.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Stays true only when no entry other than the current user is still unconnected; then
            // the shared handler is cleared so the no-answer timeout and pending removals never
            // run.
            boolean bothParticipantsDone = true;
            if (!timerStarted) {
                startCallTimer();
                timerStarted = true;
            }
            userNameText.setVisibility(View.VISIBLE);
            SurfaceView surface = RtcEngine.CreateRendererView(getApplicationContext());

            for (int i = 0; i < userItems.size(); i++)
                if (userItems.get(i).getUid() == p1) {
                    userItems.get(i).setCalledConnected(true);
                    userItems.get(i).setSurfaceView(surface);
                    break;
                }
            for (int j = 0; j < userItems.size(); j++) {
                if (!userItems.get(j).getCalledConnected()
                        && !userItems.get(j).getUid().toString().equals(loginUser.getUserId().toString())) {
                    bothParticipantsDone = false;
                    break;
                }
            }
            if (bothParticipantsDone)
                handler.removeCallbacksAndMessages(null);
            updateCallUi();
            // Video switching is offered only one-to-one; three or four entries disable it and
            // show the row.
            if (2 == userItems.size()) {
                switchVideoButton.setEnabled(true);
                usersRecycler.setVisibility(View.GONE);
            } else if (3 == userItems.size() || 4 == userItems.size()) {
                switchVideoButton.setEnabled(false);
                userNameText.setVisibility(View.VISIBLE);
                usersRecycler.setVisibility(View.VISIBLE);
                refreshUserList();
            }
        });
    }

    /**
     * When isIncomingCall is false it stores stream id i on the current user's record, marks the
     * session accepted by this user and emits accept_call; when it is true it saves i through
     * updateFirst and posts a thread update with mode "3", a ThreadSummary for a group and a
     * ChatThread otherwise.
     */
    @Override
    public void onEvent(final String channel, final int i, int el) {
        if (switchingToVideo)
            return;
        if (!isIncomingCall) {
            for (int i0 = 0; i0 < callParticipants.size(); i0++)
                if (String.valueOf(loginUser.getUserId()).equals(callParticipants.get(i0).getUserId().toString())) {
                    callParticipants.get(i0).setStreamId(i);
                    break;
                }
            Gson gson = new GsonBuilder().create();
            callSession.setAcceptedBy(String.valueOf(loginUser.getUserId()));
            // More than two participants marks the session as a group call with "1", otherwise
            // "0"; three ids give "1", two give "0".
            if (2 < callParticipants.size())
                callSession.setIsGroupCall("1");
            else
                callSession.setIsGroupCall("0");
            participantIds = "";
            for (int la = 0; la < callParticipants.size(); la++) {
                if (la < 1)
                    participantIds = callParticipants.get(la).getUserId().toString();
                else
                    participantIds = participantIds + "," + callParticipants.get(la).getUserId().toString();
            }
            callSession.setParticipantsIds(participantIds);
            String json = gson.toJson(callSession);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String json2 = gson.toJson(callParticipants);
            emitSignal("accept_call", jsonObject, json2);
        } else {
            realmHelper2.updateFirst(i);
            String mode = "3";
            if (isGroupCall)
                EventBus.getDefault().post(new ThreadSummary(mode, callSession.getAgoraCallId(), callSession, callParticipants));
            else
                EventBus.getDefault().post(new ChatThread(mode, callSession.getAgoraCallId(), callParticipants, callSession));
        }
        // The controls are enabled before the finishing check, and the ringtone starts in both
        // directions once this point is reached.
        AudioCallActivity.this.runOnUiThread(() -> {
            if (isIncomingCall)
                callStatusText.setText(com.weldatro.R.string.ringing);
            voiceMuteButton.setEnabled(true);
            speakerButton.setEnabled(true);
            switchVideoButton.setEnabled(true);
            if (isFinishing()) {
                return;
            }
            try {
                ringtonePlayer = MediaPlayer.create(this, com.weldatro.R.raw.trin_trinn);
                ringtonePlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            RtcEngine engine = getRtcEngine();
            // The call always starts on the earpiece, and any mute picked before this point is
            // applied now.
            engine.setEnableSpeakerphone(false);
            getRtcEngine().muteLocalAudioStream(isMuted);
            // Marking the current user connected keeps it out of the list of unconnected users
            // that onEndCallClicked sends with missed_call.
            for (int j = 0; j < userItems.size(); j++)
                if (loginUser.getUserId().equals(userItems.get(j).getUid())) {
                    userItems.get(j).setCalledConnected(true);
                    break;
                }
            if (2 < userItems.size()) {
                refreshUserList();
            }
        });
    }

    /**
     * Asks for a fresh token; the StringBox handler renews rather than joins once tokenSet is
     * true.
     */
    @Override
    public void onRefresh() {
        requestRtcToken();
    }

    @Override
    public void onEvent(int streamId, int participatantType, int state, int iAudioState) {
    }

    /**
     * Called for engine event 18 with the new route; only route 3 shows the selected speaker icon.
     */
    public void setSpeakerRoute(int r) {
        speakerRoute = r;
        speakerButton.setImageResource(speakerRoute == 3 ?
                com.weldatro.R.drawable.ic_speaker_selected : com.weldatro.R.drawable.ic_speaker_unselected);
    }

    /**
     * Replays the engine event on the UI thread and drops it once the screen is finishing.
     */
    @Override
    public void onEvent(int p1, Object... p2) {
        AudioCallActivity.this.runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            handleRtcEvent(p1, p2);
        });
    }

    /**
     * Takes user pId out of the session, both lists and the layout; if nobody else is connected
     * the clock resets, and if pId is the current user the call ends. With fewer than two entries
     * left the screen closes.
     */
    public void removeParticipant(int pId) {
        // receiverId is a comma list: removing 34 from "12,34,56" gives "12,56", removing it from
        // "34" gives "NONE", and an id not in the list leaves it as it was.
        String[] agoraCallId = callSession.getReceiverId().split(",");
        agoraCallId = ArrayUtils.removeElement(agoraCallId, String.valueOf(pId));
        String agoraId;
        if (1 < agoraCallId.length)
            agoraId = StringUtils.join(agoraCallId, ',');
        else if (1 == agoraCallId.length)
            agoraId = agoraCallId[0];
        else
            agoraId = "NONE";
        callSession.setReceiverId(agoraId);

        // Only the first matching entry is removed from each list.
        for (int i = 0; i < userItems.size(); i++)
            if (userItems.get(i).getUid() == pId) {
                userItems.remove(i);
                break;

            }
        for (int i2 = 0; i2 < callParticipants.size(); i2++)
            if (pId == callParticipants.get(i2).getUserId()) {
                callParticipants.remove(i2);
                break;
            }

        // Is anybody other than this user still connected?
        boolean remove = false;
        for (int j = 0; j < userItems.size(); j++)
            if (userItems.get(j).getCalledConnected() && !loginUser.getUserId().toString().equals(userItems.get(j).getUid().toString())) {
                remove = true;
                break;
            }
        // With nobody else connected the clock is reset and cancelled, so a later connection
        // starts again from 0:01.
        if (!remove) {
            timerStarted = false;
            secondsElapsed = 0;
            minutesElapsed = 0;
            hoursElapsed = 0;
            if (callTimer != null) {
                callTimer.cancel();
                callTimer = null;
            }
            callStatusText.setVisibility(View.GONE);
            if (loginUser.getUserId().toString().equals(String.valueOf(pId))) {
                // onEndCallClicked emits end_call and schedules the finish, so nothing below runs
                // when the current user is the one removed.
                onEndCallClicked(voiceMuteButton.getRootView());
                return;
            }
        }
        if (2 <= userItems.size())
            updateCallUi();
        // Fewer than two entries means the call is over: a status still connecting or ringing
        // turns into the declined message, the shared handler is cleared and the screen closes
        // half a second later with RESULT_OK.
        if (2 > userItems.size()) {
            try {
                if (callStatusText.getText().toString().equals(getString(com.weldatro.R.string.connectingCalling))
                        || callStatusText.getText().toString().equals(getString(com.weldatro.R.string.ringing))) {
                    callStatusText.setVisibility(View.VISIBLE);
                    callStatusText.setText(getString(com.weldatro.R.string.call_declined));
                    callEnded = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            handler.removeCallbacksAndMessages(null);
            new Handler().postDelayed(() -> {
                setResult(RESULT_OK, new Intent());
                finish();
            }, 500L);
        } else if (2 == userItems.size()) {
            switchVideoButton.setEnabled(true);
            usersRecycler.setVisibility(View.GONE);
            imageLayout.setVisibility(View.VISIBLE);
        } else if (3 == userItems.size() || 4 == userItems.size()) {
            switchVideoButton.setEnabled(false);
            imageLayout.setVisibility(View.INVISIBLE);
            usersRecycler.setVisibility(View.VISIBLE);
            refreshUserList();
        }
    }

    @Override
    public void onEvent(int i, int i2) {
        // User i is passed on as a one-item comma list.
        onParticipantsAnswered(String.valueOf(i));
    }

    /**
     * Asks the server over the socket for a token for this channel and user, valid for two hours;
     * the reply arrives as a StringBox event.
     */
    public void requestRtcToken() {
        try {
            // Token expires two hours from now, in seconds
            Long expiry = (System.currentTimeMillis() + 7200000L) / 1000;
            String expireTime = expiry.toString();
            // This emits on the socket directly; a missing socket throws inside the try and is
            // printed.
            signalingClient.emit("request_token", callSession.getAgoraCallId(),
                    String.valueOf(loginUser.getUserId()),
                    String.valueOf(loginUser.getUserId()),
                    expireTime
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted 35 s after onCreate and runs only if nothing cleared the shared handler first. It
     * fills the rejection, missed, leave and missed-by fields, then removes the current user,
     * which ends the call through onEndCallClicked when nobody else is connected.
     */
    public void onCallTimeout() {
        Gson gson = new GsonBuilder().create();
        callSession.setRejectedBy(String.valueOf(loginUser.getUserId()));
        try {
            // Missed is "1" only for an incoming call whose status still reads connecting or
            // ringing.
            if (isIncomingCall && (callStatusText.getText().toString().equals(getString(com.weldatro.R.string.connectingCalling))
                    || callStatusText.getText().toString().equals(getString(com.weldatro.R.string.ringing))))
                callSession.setIsMissed("1");
            else
                callSession.setIsMissed("0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String calledLeave = callSession.getCallLeaveBy();
        // callLeaveBy grows as a comma list: for user 42 an empty value gives "42" and "17" gives
        // "17,42".
        if (calledLeave == null || 0 >= calledLeave.length())
            calledLeave = String.valueOf(loginUser.getUserId());
        else
            calledLeave = calledLeave + "," + loginUser.getUserId();
        String notCalledStr = "";
        // Every unconnected user other than the current one goes into missedBy, comma-joined, such
        // as "34,56".
        for (int i20 = 0; i20 < userItems.size(); i20++)
            if (!userItems.get(i20).getCalledConnected()
                    && !userItems.get(i20).getUid().toString().equals(String.valueOf(loginUser.getUserId()))) {
                if (!notCalledStr.equals(""))
                    notCalledStr = notCalledStr + "," + userItems.get(i20).getUid().toString();
                else
                    notCalledStr = userItems.get(i20).getUid().toString();
            }
        callSession.setMissedBy(notCalledStr);
        callSession.setCallLeaveBy(calledLeave);
        callSession.setCallDuration(String.valueOf(secondsElapsed));
        removeParticipant(loginUser.getUserId());
    }

    /**
     * Marks each listed id as ended and counts the entries left; one left shows end_call and hides
     * the row, two or three redraw the row.
     */
    private void onParticipantsJoined(String message) {
        runOnUiThread(() -> {
            int usersChatting = userItems.size();
            List<String> endCallUserId = new ArrayList<>();
            if (message != null)
                endCallUserId = Arrays.asList(message.split(","));
            for (int i = 0; i < userItems.size(); i++) {
                for (int j = 0; j < endCallUserId.size(); j++)
                    if (endCallUserId.get(j).equals(userItems.get(i).getUid().toString())) {
                        int finalInt = Integer.parseInt(endCallUserId.get(j));
                        userItems.get(i).setEndCall(true);
                        usersChatting--;
                        break;
                    }
            }
            updateCallUi();
            // Starting from three entries, "34,56" leaves 1, so end_call shows; "34" alone leaves
            // 2 and only redraws the row.
            if (1 == usersChatting) {
                switchVideoButton.setEnabled(true);
                callStatusText.setVisibility(View.VISIBLE);
                callStatusText.setText(com.weldatro.R.string.end_call);
                usersRecycler.setVisibility(View.GONE);
            } else if (2 == usersChatting || 3 == usersChatting) {
                switchVideoButton.setEnabled(false);
                refreshUserList();
            }
        });
    }

    /**
     * Marks listed ids busy; one-to-one, it shows the busy text and removes the matched user a
     * second later on a fresh Handler, which a clear of the shared handler does not cancel.
     */
    private void onParticipantsBusy(String userId) {
        runOnUiThread(() -> {
            List<String> userIdBusy = new ArrayList<>();
            // Holds the last matched id and stays -1 when no listed id matches.
            int busyUser = -1;
            if (userId != null)
                userIdBusy = Arrays.asList(userId.split(","));
            for (int i = 0; i < userItems.size(); i++) {
                for (int j = 0; j < userIdBusy.size(); j++)
                    if (Integer.parseInt(userIdBusy.get(j)) == userItems.get(i).getUid()) {
                        busyUser = Integer.parseInt(userIdBusy.get(j));
                        userItems.get(i).setUserBusy(true);
                        break;
                    }
            }
            if (2 == userItems.size()) {
                switchVideoButton.setEnabled(true);
                callStatusText.setVisibility(View.VISIBLE);
                callStatusText.setText(com.weldatro.R.string.user_is_busy);
                int finalBusyUser = busyUser;
                new Handler().postDelayed(() -> removeParticipant(finalBusyUser), 1000L);

            } else if (3 == userItems.size() || 4 == userItems.size()) {
                switchVideoButton.setEnabled(false);
                refreshUserList();
            }
        });
    }

    /**
     * Marks listed ids reconnecting; one-to-one, the last match is removed after a second, posted
     * on the shared handler, so a clear before then, such as onUpdate finding everyone connected,
     * cancels the removal.
     */
    private void onParticipantsAnswered(String userId) {
        runOnUiThread(() -> {
            List<String> remoteUSerReconnected = new ArrayList<>();
            int declinedUserId = -1;
            if (userId != null)
                remoteUSerReconnected = Arrays.asList(userId.split(","));
            for (int i = 0; i < userItems.size(); i++) {
                for (int j = 0; j < remoteUSerReconnected.size(); j++) {
                    if (Integer.parseInt(remoteUSerReconnected.get(j)) == userItems.get(i).getUid()) {
                        userItems.get(i).setReconnecting(true);
                        declinedUserId = Integer.parseInt(remoteUSerReconnected.get(j));
                        break;
                    }
                }
            }
            updateCallUi();
            if (2 == userItems.size()) {
                switchVideoButton.setEnabled(true);
                usersRecycler.setVisibility(View.GONE);
                int finalDeclinedUser = declinedUserId;
                handler.postDelayed(() -> removeParticipant(finalDeclinedUser), 1000L);
            } else if (3 == userItems.size() || 4 == userItems.size()) {
                switchVideoButton.setEnabled(false);
                refreshUserList();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false shows no options menu.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onClick(View v) {
        JSONObject object;
        Gson gson = new GsonBuilder().create();
        switch (v.getId()) {
            // Accepts the peer's switch request: emits switch_call_by_user, leaves the audio
            // channel and starts VideoCallActivity with the session and participant JSON.
            case com.weldatro.R.id.imgBtnConnect: {
                callSession.setAcceptedBy(String.valueOf(loginUser.getUserId()));
                participantIds = "";
                for (int la = 0; la < callParticipants.size(); la++) {
                    if (la < 1)
                        participantIds = callParticipants.get(la).getUserId().toString();
                    else
                        participantIds = participantIds + "," + callParticipants.get(la).getUserId().toString();
                }
                callSession.setParticipantsIds(participantIds);
                String callString = gson.toJson(callSession);
                try {
                    object = new JSONObject(callString);
                } catch (JSONException e) {
                    object = null;
                    e.printStackTrace();
                }
                String json2 = gson.toJson(callParticipants);
                emitSignal("switch_call_by_user", object, json2);
                try {
                    // switchingToVideo goes up before leaving so late join callbacks are ignored,
                    // and handedToVideo is set before startActivity so initialize and onDestroy
                    // leave the engine and MyApplication flags alone.
                    switchingToVideo = true;
                    leaveRtcChannel();
                    getSessionStore().unregisterListener(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((MyApplication) getApplication()).stopSocketThread();
                Intent intent = new Intent(this, VideoCallActivity.class);
                intent.putExtra("pojoMessage", callString);
                intent.putExtra("intentParticipants", json2);
                intent.putExtra("is_called", true);
                intent.putExtra("is_switched_call", true);
                handedToVideo = true;
                startActivity(intent);
                this.finish();
            }
            break;
            // Declines the peer's switch request: the switch overlay is hidden, the session gets
            // this user as rejecting and leaving, and decline_switch_call goes out; the audio call
            // itself is not ended here.
            case com.weldatro.R.id.imgBtnDisConnect: {
                switchToVideoLayout.setVisibility(View.GONE);
                callSession.setRejectedBy(String.valueOf(loginUser.getUserId()));
                try {
                    if (isIncomingCall && (callStatusText.getText().toString().equals(getString(com.weldatro.R.string.connectingCalling))
                            || callStatusText.getText().toString().equals(getString(com.weldatro.R.string.ringing))))
                        callSession.setIsMissed("1");
                    else
                        callSession.setIsMissed("0");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String calledLeave = callSession.getCallLeaveBy();
                if (calledLeave == null || 0 >= calledLeave.length())
                    calledLeave = String.valueOf(loginUser.getUserId());
                else
                    calledLeave = calledLeave + "," + loginUser.getUserId();
                callSession.setCallLeaveBy(calledLeave);
                participantIds = "";
                for (int la = 0; la < callParticipants.size(); la++) {
                    if (la < 1)
                        participantIds = callParticipants.get(la).getUserId().toString();
                    else
                        participantIds = participantIds + "," + callParticipants.get(la).getUserId().toString();
                }
                callSession.setParticipantsIds(participantIds);
                String json = gson.toJson(callSession);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String json2 = gson.toJson(callParticipants);
                emitSignal("decline_switch_call", jsonObject, json2);
            }
            break;
        }
    }

    /**
     * Focus changes are ignored; the listener exists only so audio focus can be requested.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = focusChange -> {
    };

    public void onVoiceMuteClicked(View v) {
        // The assignment inside the call flips isMuted first, so the engine receives the new state
        // and the icon is chosen from it.
        getRtcEngine().muteLocalAudioStream(isMuted = !isMuted);
        ImageView iv = (ImageView) v;
        if (isMuted) {
            voiceMuteButton.setImageResource(com.weldatro.R.drawable.ic_mic_on);
        } else {
            voiceMuteButton.setImageResource(com.weldatro.R.drawable.ic_mic_off);
        }
    }

    /**
     * Acts on three codes: 13 with first argument 3 shows a no-network toast, 18 passes the new
     * route to setSpeakerRoute, and 7 records a remote user's mute state.
     */
    private void handleRtcEvent(int code, Object... args) {
        switch (code) {
            case 13: {
                if ((int) args[0] == 3) {
                    showToast(getString(com.weldatro.R.string.msg_no_network_connection));
                }
                break;
            }
            case 9: {
                int warn = (int) args[0];
                String warnMessage = (String) args[1];
                break;
            }
            case 18: {
                setSpeakerRoute((int) args[0]);
                break;
            }
            case 20: {
                int speakers = (int) args[0];
                int actualSpeakers = (int) args[1];
                short mixed = (short) args[2];
                short others = (short) args[3];
                break;
            }
            case 8: {
                IRtcEngineEventHandler.AudioVolumeInfo[] infos = (IRtcEngineEventHandler.AudioVolumeInfo[]) args[0];
                if (infos.length == 1 && infos[0].uid == 0) {
                    break;
                }
                StringBuilder volumeCache = new StringBuilder();
                for (IRtcEngineEventHandler.AudioVolumeInfo each : infos) {
                    final int uid = each.uid;
                    final int volume = each.volume;

                    if (uid != 0) {
                        volumeCache.append("volume: ").append(uid & 0xFFFFFFFFL).append(" ").append(volume).append("\n");
                    }
                }
                break;
            }
            case 7: {
                int uid = (int) args[0];
                boolean muted = (boolean) args[1];
                // Setting remoteMuted first keeps the clock from overwriting the muted message
                // written by setUserMuted.
                remoteMuted = muted;
                setUserMuted(uid, muted);
                break;
            }
        }
    }

    /**
     * Ends the call for the current user: fills the session fields, emits end_call, emits
     * missed_call when the session is missed and this user is its sender, saves the conversation
     * for an incoming call still ringing, and finishes after 600 ms.
     */
    public void onEndCallClicked(View view) {
        JSONObject object;
        Gson gson = new GsonBuilder().create();
        callSession.setRejectedBy(String.valueOf(loginUser.getUserId()));
        try {
            if (isIncomingCall && (callStatusText.getText().toString().equals(getString(com.weldatro.R.string.connectingCalling))
                    || callStatusText.getText().toString().equals(getString(com.weldatro.R.string.ringing))))
                callSession.setIsMissed("1");
            else
                callSession.setIsMissed("0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String calledLeave = callSession.getCallLeaveBy();
        // An existing value equal to this user's id is not appended again: for user 42, "" gives
        // "42", "42" stays "42" and "17" gives "17,42".
        if (calledLeave == null || 0 >= calledLeave.length())
            calledLeave = String.valueOf(loginUser.getUserId());
        else if (!calledLeave.equals(loginUser.getUserId().toString()))
            calledLeave = calledLeave + "," + loginUser.getUserId();
        String notCalledStr = "";
        for (int i20 = 0; i20 < userItems.size(); i20++)
            if (!userItems.get(i20).getCalledConnected()
                    && !userItems.get(i20).getUid().toString().equals(String.valueOf(loginUser.getUserId()))) {
                if (!notCalledStr.equals(""))
                    notCalledStr = notCalledStr + "," + userItems.get(i20).getUid().toString();
                else
                    notCalledStr = userItems.get(i20).getUid().toString();
            }
        if (2 < callParticipants.size())
            callSession.setIsGroupCall("1");
        else
            callSession.setIsGroupCall("0");
        callSession.setMissedBy(notCalledStr);
        callSession.setCallLeaveBy(calledLeave);
        // Whole duration in seconds: 1 hour, 2 minutes and 5 seconds give 3725.
        callSession.setCallDuration(String.valueOf(hoursElapsed * 3600 + minutesElapsed * 60 + secondsElapsed));
        participantIds = "";
        for (int la = 0; la < callParticipants.size(); la++) {
            if (la < 1)
                participantIds = callParticipants.get(la).getUserId().toString();
            else
                participantIds = participantIds + "," + callParticipants.get(la).getUserId().toString();
        }
        callSession.setParticipantsIds(participantIds);
        String json = gson.toJson(callSession);
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            object = null;
            e.printStackTrace();
        }
        String json2 = gson.toJson(callParticipants);
        // Collects every listed user who never connected, the current user too if not marked, and
        // joins their ids in idsExceptDecl; the list goes with missed_call and the ids with the
        // RealmTriple event.
        List<UserDevice> declinedParticpants = new ArrayList<>();
        String idsExceptDecl = "";
        for (int i0 = 0; i0 < userItems.size(); i0++)
            if (!userItems.get(i0).getCalledConnected()) {
                for (int i2 = 0; i2 < callParticipants.size(); i2++)
                    if (userItems.get(i0).getUid().toString().equals(callParticipants.get(i2).getUserId().toString())) {
                        idsExceptDecl = (idsExceptDecl.equals("")) ?
                                callParticipants.get(i2).getUserId().toString() : idsExceptDecl + "," + callParticipants.get(i2).getUserId().toString();
                        declinedParticpants.add(callParticipants.get(i2));
                        break;
                    }
            }
        emitSignal("end_call", object, json2);
        String json3;
        // Clearing the shared handler here keeps the no-answer timeout and pending removals from
        // running on a call that is already ending.
        handler.removeCallbacksAndMessages(null);
        if (callSession.getIsMissed().equals("1")
                && callSession.getSenderId().equals(loginUser.getUserId().toString())) {
            json3 = gson.toJson(declinedParticpants);
            emitSignal("missed_call", object, json3);
        }
        try {
            if (callStatusText.getText().toString().equals(getString(com.weldatro.R.string.connectingCalling))
                    || callStatusText.getText().toString().equals(getString(com.weldatro.R.string.ringing))) {
                // For an incoming call still ringing the local conversation is looked up; when its
                // id is 0 or -1 it is filled from the session, with every other participant as
                // friend, before being posted with "13" and the collected ids.
                if (isIncomingCall) {
                    Conversation receivedCall = realmHelper2.findConversation(Integer.valueOf(callSession.getConversationId()));
                    if (!(0 == receivedCall.getConversationId()) && !(-1 == receivedCall.getConversationId())) {
                    } else {
                        receivedCall.setConversationId(Integer.parseInt(callSession.getConversationId()));
                        receivedCall.setConversationName(callSession.getConversationName());
                        receivedCall.setConversationImage(callSession.getConversationImage());
                        String secondFrindIds = "";
                        for (int i0 = 0; i0 < callParticipants.size(); i0++)
                            if (!loginUser.getUserId().toString().equals(callParticipants.get(i0).getUserId().toString())) {
                                if (secondFrindIds.equals(""))
                                    secondFrindIds = callParticipants.get(i0).getUserId().toString();
                                else
                                    secondFrindIds = secondFrindIds + "," + callParticipants.get(i0).getUserId().toString();
                            }
                        receivedCall.setFriendId(secondFrindIds);
                        receivedCall.setUserId(loginUser.getUserId());
                        receivedCall.setIsGroup(callSession.getIsGroup());
                    }
                    EventBus.getDefault().post(new RealmTriple(receivedCall, "13", idsExceptDecl));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The finish waits 600 ms on a fresh Handler, so the clear above does not cancel it.
        new Handler().postDelayed(() -> {
            setResult(RESULT_OK, new Intent());
            finish();
        }, 600L);
    }

    /**
     * Tells peers that userId's ring was cancelled: that id becomes rejectedBy, the session is
     * marked missed, and cancel_call carries the session and the participant list.
     */
    public void sendCancelCall(String userId) {
        JSONObject object;
        Gson gson = new GsonBuilder().create();
        callSession.setRejectedBy(userId);
        callSession.setIsMissed("1");
        if (2 < callParticipants.size())
            callSession.setIsGroupCall("1");
        else
            callSession.setIsGroupCall("0");
        participantIds = "";
        for (int la = 0; la < callParticipants.size(); la++) {
            if (la < 1)
                participantIds = callParticipants.get(la).getUserId().toString();
            else
                participantIds = participantIds + "," + callParticipants.get(la).getUserId().toString();
        }
        callSession.setParticipantsIds(participantIds);
        String json = gson.toJson(callSession);
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            object = null;
            e.printStackTrace();
        }
        String json2 = gson.toJson(callParticipants);
        emitSignal("cancel_call", object, json2);
    }

    public void onAddMemberClicked(View view) {
        // The participant picker opens only while fewer than four entries are listed, and receives
        // the listed ids comma-joined, such as "12,34".
        if (4 <= userItems.size())
            return;
        String idsNull = "";
        for (int i = 0; i < userItems.size(); i++)
            if (idsNull.equals(""))
                idsNull = String.valueOf(userItems.get(i).getUid());
            else
                idsNull = idsNull + "," + userItems.get(i).getUid();

        Intent intent = new Intent(this, AddParticipantActivity.class);
        intent.putExtra("check", getString(com.weldatro.R.string.add_participant_to_call));
        intent.putExtra("intentUsersToAddParticipants", idsNull);
        startActivityForResult(intent, 1);
        overridePendingTransition(com.weldatro.R.anim.slide_in_right, com.weldatro.R.anim.exit);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the participant picker; a missing result intent throws inside the try
        // and is printed, so nothing is added.
        if (requestCode == 1) {
            try {
                Gson gson = new Gson();
                UserDevice selectedParticipant =
                        gson.fromJson(data.getStringExtra("intentParticipantToCall"), UserDevice.class);
                if (selectedParticipant != null)
                    addParticipant(selectedParticipant);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds p to the call: appends its id to receiverId, records who added it, adds it to
     * callParticipants, emits add_to_call and puts its row first; receiverId "12" and p 34 give
     * "12,34".
     */
    private void addParticipant(UserDevice p) {
        // After 35 seconds, drop everyone who still has not answered
        handler.postDelayed(() -> {
            // Each still-unconnected entry gets cancel_call and is removed, then missed_call names
            // p; posted on the shared handler, so a clear when everyone connects cancels the whole
            // task.
            for (int i = 0; i < userItems.size(); i++)
                if (!userItems.get(i).getCalledConnected() && !userItems.get(i).getUid().toString().equals(loginUser.getUserId().toString())) {
                    sendCancelCall(userItems.get(i).getUid().toString());
                    removeParticipant(userItems.get(i).getUid());
                }
            Gson gson = new Gson();
            String json = gson.toJson(callSession);
            JSONObject jobject = null;
            try {
                jobject = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            List<UserDevice> missedCallParticipant = new ArrayList<>();
            missedCallParticipant.add(p);
            String json2 = gson.toJson(missedCallParticipant);
            emitSignal("missed_call", jobject, json2);

        }, 35000L);
        imageLayout.setVisibility(View.INVISIBLE);
        Gson gson = new GsonBuilder().create();
        String streamIds = "";
        streamIds = callSession.getReceiverId() + "," + p.getUserId();
        callSession.setReceiverId(streamIds);
        callSession.setAddedUserId(String.valueOf(p.getUserId()));
        callSession.setUserAddedBy(String.valueOf(loginUser.getUserId()));
        callParticipants.add(p);
        if (2 < callParticipants.size())
            callSession.setIsGroupCall("1");
        else
            callSession.setIsGroupCall("0");
        participantIds = "";
        for (int la = 0; la < callParticipants.size(); la++) {
            if (la < 1)
                participantIds = callParticipants.get(la).getUserId().toString();
            else
                participantIds = participantIds + "," + callParticipants.get(la).getUserId().toString();
        }
        callSession.setParticipantsIds(participantIds);
        String json = gson.toJson(callSession);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json2 = gson.toJson(callParticipants);
        emitSignal("add_to_call", jsonObject, json2);
        CallParticipant callItem2 = new CallParticipant();
        callItem2.setUid(p.getUserId());
        callItem2.setUserName(p.getFullName());
        callItem2.setProfilePic(p.getProfilePic());
        callItem2.setUserAddedBy(loginUser.getUserId());
        // New rows go to the front of userItems, so the newest participant is listed first.
        userItems.add(0, callItem2);
        updateCallUi();
        if (2 < userItems.size()) {
            usersRecycler.setVisibility(View.VISIBLE);
            refreshUserList();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped after a handoff so the flags still mark a call in progress.
        if (!handedToVideo) {
            MyApplication.isLoaded = false;
            MyApplication.currentUserId = "";
        }
        EventBus.getDefault().unregister(this);
        // The call timer is cancelled on destroy whatever the call state.
        if (callTimer != null) {
            callTimer.cancel();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void onSwitchSpeakerClicked(View view) {
        // Toggles from the last reported route: route 3 turns the speakerphone off and any other
        // route turns it on; the icon changes only when the engine reports the new route.
        boolean test = (speakerRoute != 3);
        getRtcEngine().setEnableSpeakerphone(test);
    }

    public void onSwitchToVideoCall(View view) {
        showSwitchToVideoDialog();
    }

    /**
     * Withdraws this user's own switch request: fills the rejection, missed, leave and duration
     * fields, emits cancel_switch_call and hides the switch overlay, while the audio call goes on.
     */
    public void onEndSwitchCallClicked(View view) {
        JSONObject object;
        Gson gson = new GsonBuilder().create();
        callSession.setRejectedBy(String.valueOf(loginUser.getUserId()));
        try {
            if (isIncomingCall && (callStatusText.getText().toString().equals(getString(com.weldatro.R.string.connectingCalling))
                    || callStatusText.getText().toString().equals(getString(com.weldatro.R.string.ringing))))
                callSession.setIsMissed("1");
            else
                callSession.setIsMissed("0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String calledLeave = callSession.getCallLeaveBy();
        if (calledLeave == null || 0 >= calledLeave.length())
            calledLeave = String.valueOf(loginUser.getUserId());
        else
            calledLeave = calledLeave + "," + loginUser.getUserId();
        callSession.setCallLeaveBy(calledLeave);
        callSession.setCallDuration(String.valueOf(secondsElapsed));
        participantIds = "";
        for (int la = 0; la < callParticipants.size(); la++) {
            if (la < 1)
                participantIds = callParticipants.get(la).getUserId().toString();
            else
                participantIds = participantIds + "," + callParticipants.get(la).getUserId().toString();
        }
        callSession.setParticipantsIds(participantIds);
        String json = gson.toJson(callSession);
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            object = null;
            e.printStackTrace();
        }
        String json2 = gson.toJson(callParticipants);
        emitSignal("cancel_switch_call", object, json2);
        switchToVideoLayout.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ModelHolder send) {
        // Later emits use the replacing session, so fields set on the old object before this event
        // are not carried over.
        callSession = send.model;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextHolder receive) {
        // Adds user receive.text to the call: a user found locally is added at once, an unknown
        // one is fetched from the profile API, saved locally, then added.
        UserAccount modelres = null;
        if (receive.text != null && !receive.text.equals(""))
            modelres = realmHelper2.getUserById(receive.text);
        CallParticipant callItem2 = new CallParticipant();
        // The removal is scheduled whether or not the profile is found. A null or empty text
        // schedules no removal.
        if (receive.text != null && !receive.text.equals(""))
            handler.postDelayed(() -> removeParticipant(Integer.parseInt(receive.text)), 30000L);
        if (modelres != null) {
            imageLayout.setVisibility(View.INVISIBLE);
            usersRecycler.setVisibility(View.VISIBLE);
            callItem2.setProfilePic(modelres.getProfilePic());
            callItem2.setUserName(modelres.getFullNameDisplay());
            callItem2.setUid(Integer.valueOf(modelres.getUserId()));
            userItems.add(0, callItem2);
            refreshUserList();
            updateCallUi();
        } else {
            // Unknown user: fetch the profile and cache it locally
            Map<String, String> params = new HashMap<>();
            // Only the first of a comma-separated language list is sent, such as "en" from
            // "en,fr".
            params.put("language", loginUser.getAppLanguage().split(",")[0]);
            params.put("user_id", receive.text);
            // AppUtils.cachedValue is set to the current user's access token before the request is
            // built.
            AppUtils.cachedValue = loginUser.getAccessToken();
            Call<ProfileResponse> call = ApiClient.getApiService()
                    .getUserProfile(params);
            call.enqueue(new Callback<ProfileResponse>() {
                @Override
                public void onFailure(Call<ProfileResponse> call, Throwable throwable) {
                    throwable.printStackTrace();
                }

                @Override

                public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                    // Both the HTTP code and the body status must be 200 for the user to be added;
                    // a body status other than 200 does nothing.
                    if (response.code() == 200) {
                        if (response.body().getStatus() == 200) {
                            PojoLoginData userData = response.body().getData().getUserInfo();
                            UserAccount userDb = new UserAccount();
                            userDb.setAppLanguage(userData.getAppLanguage());
                            userDb.setFullName(userData.getFullName());
                            userDb.setUserId(userData.getUserId());
                            userDb.setUserName(userData.getUserName());
                            userDb.setBio(userData.getBio());
                            userDb.setDeviceToken(userData.getDeviceToken());
                            userDb.setDeviceType(userData.getDeviceType());
                            userDb.setChatLanguage(userData.getChatLanguage());
                            userDb.setEmail(userData.getEmail());
                            userDb.setProfilePic(userData.getProfilePic());
                            userDb.setKey(userData.getPublicKey());
                            userDb.setPhone(userData.getPhone());
                            userDb.setIsBlocked(userData.getIsBlocked());
                            userDb.setCountryCode(userData.getCountryCode());
                            userDb.setLastSeen(userData.getLastSeen());
                            userDb.setReadReceipt(userData.getReadReceipt());
                            userDb.setStreamId(userData.getUserId());

                            List<UserAccount> userList = new ArrayList<>();
                            userList.add(userDb);
                            // Saved through saveUsers so a later event for the same user finds it
                            // with getUserById and skips the request.
                            realmHelper2.saveUsers(userList);
                            imageLayout.setVisibility(View.INVISIBLE);
                            usersRecycler.setVisibility(View.VISIBLE);
                            callItem2.setProfilePic(userDb.getProfilePic());
                            callItem2.setUserName(userDb.getFullNameDisplay());
                            callItem2.setUid(Integer.valueOf(userDb.getUserId()));
                            userItems.add(0, callItem2);
                            refreshUserList();
                            updateCallUi();
                        }
                    } else {
                        AppUtils.handleErrorResponse(response.errorBody(),
                                AudioCallActivity.this);
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlaggedText event) {
        // Only a set flag forwards the text, a comma list of ids, to onParticipantsBusy.
        if (event.flag)
            onParticipantsBusy(event.text);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringHolder event) {
        // The value is parsed as a user id and that user is removed at once.
        removeParticipant(Integer.parseInt(event.value));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CallEndEvent event) {
        // The ids from the event go to onParticipantsJoined, which marks them ended.
        onParticipantsJoined(event.userIds);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextValue event) {
        // "0" request received, "1" accepted, "2"/"3" declined or cancelled
        if (event.text.equals("0")) {
            // Shows the accept and decline row for a received request and starts the local camera
            // preview before the user answers.
            switchToVideoLayout.setVisibility(View.VISIBLE);
            incomingCallLayout.setVisibility(View.VISIBLE);
            cancelCallLayout.setVisibility(View.GONE);
            endSwitchCallImage.setVisibility(View.GONE);
            requestingVideoText.setVisibility(View.VISIBLE);
            // The one asking is the other party of this one-to-one call, whoever started it.
            requestingVideoText.setText(userNameText.getText() + " " + getString(com.weldatro.R.string.is_requesting_to_switch_to_video_call));

            getRtcEngine().enableVideo();
            SurfaceView surfaceView = RtcEngine.CreateRendererView(getApplicationContext());
            surfaceView.setZOrderOnTop(false);
            surfaceView.setZOrderMediaOverlay(false);
            switchCameraLayout.addView(surfaceView);
            getRtcEngine().setupLocalVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, 0));
        } else if (event.text.equals("1")) {
            try {
                // Same teardown order as accepting in onClick, but nothing is emitted here before
                // VideoCallActivity starts.
                switchingToVideo = true;
                leaveRtcChannel();
                getSessionStore().unregisterListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((MyApplication) getApplication()).stopSocketThread();
            Gson gson = new Gson();
            participantIds = "";
            for (int la = 0; la < callParticipants.size(); la++) {
                if (la < 1)
                    participantIds = callParticipants.get(la).getUserId().toString();
                else
                    participantIds = participantIds + "," + callParticipants.get(la).getUserId().toString();
            }
            callSession.setParticipantsIds(participantIds);
            String json = gson.toJson(callSession);
            String json2 = gson.toJson(callParticipants);
            Intent intent = new Intent(this, VideoCallActivity.class);
            intent.putExtra("pojoMessage", json);
            intent.putExtra("intentParticipants", json2);
            intent.putExtra("is_called", true);
            intent.putExtra("is_switched_call", true);
            handedToVideo = true;
            startActivity(intent);
            this.finish();
        } else if (event.text.equals("2") || event.text.equals("3")) {
            // Turns video back off and hides every part of the switch overlay.
            getRtcEngine().disableVideo();
            switchToVideoLayout.setVisibility(View.GONE);
            incomingCallLayout.setVisibility(View.GONE);
            cancelCallLayout.setVisibility(View.GONE);
            endSwitchCallImage.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OneString message) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringBox message) {
        // Token reply: the first token joins the channel as the current user and sets tokenSet,
        // later ones renew the engine's token.
        if (tokenSet)
            getRtcEngine().renewToken(message.text);
        else {
            tokenSet = true;
            getAppComponent().joinChannel(
                    callSession.getAgoraCallId(),
                    loginUser.getUserId(),
                    message.text
            );
        }
    }

}
