/*
 * Shows a ringing screen for a call described by the JSON notification extra and settles it in one
 * of three ways. Accepting forwards the same extras to the audio or video call screen, and
 * declining emits cancel_call on the shared static socket. A CallEndEvent from the event bus
 * closes the screen if the user has not yet responded. The socket is taken from the application in
 * onCreate, connected if needed and sent add_user with the logged-in user's id before the user can
 * respond. The answered flag ties accept and decline to the event handler, and onDestroy stops the
 * ringtone and leaves the bus.
 */
package com.weldatro.view.activity;

import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.CallEndEvent;
import com.weldatro.model.CallNotificationData;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.AppUtils;
import com.google.gson.Gson;

import io.socket.client.Socket;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Rings for a call pushed to this device (the "pojoMessage" and "intentParticipants" extras).
 * Accepting opens the audio or video call screen, which joins the call over this screen's
 * socket; declining tells the caller with cancel_call.
 */
public class IncomingCallActivity extends AppCompatActivity {

    /**
     * The socket the accepted call signals over, connected here because the dashboard may not be
     * running when the call arrives.
     */
    public static Socket socket;
    /**
     * Parsed from the "pojoMessage" extra; its call type and group flag set the screen text and
     * pick the call screen on accept.
     */
    private CallNotificationData callSession;
    /**
     * Passed on unchanged to the call screen on accept, and as the second cancel_call argument on
     * decline.
     */
    private String participants;
    private Ringtone ringtone;
    /**
     * Set by accept and decline before they finish, so a later CallEndEvent does nothing.
     */
    private boolean answered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_call);
        callSession = new Gson().fromJson(getIntent().getStringExtra("pojoMessage"), CallNotificationData.class);
        participants = getIntent().getStringExtra("intentParticipants");
        PojoLoginData loginUser = RealmDataStore.getInstance().getCurrentUserData();

        // The static field is replaced each time this screen is created.
        socket = ((MyApplication) getApplication()).getWebSocketChannel();
        if (socket != null) {
            if (!socket.connected())
                socket.connect();
            socket.emit("add_user", loginUser.getUserId().toString());
        }

        // The call screen's answer buttons, without its camera preview and in-call buttons.
        findViewById(R.id.RLSwitchToVideoCall).setVisibility(View.VISIBLE);
        findViewById(R.id.RLSwitchToVideoCallCamera).setVisibility(View.GONE);
        findViewById(R.id.bottom_container).setVisibility(View.GONE);
        findViewById(R.id.RLIncomingCall).setVisibility(View.VISIBLE);
        findViewById(R.id.RLCancelCall).setVisibility(View.GONE);
        // A group flag of "1" shows the conversation name, otherwise the sender name; the same
        // name feeds the placeholder letter.
        String name = "1".equals(callSession.getIsGroup()) ? callSession.getConversationName() : callSession.getSenderName();
        ((TextView) findViewById(R.id.tvUserName)).setText(AppUtils.decodeString(name));
        ((TextView) findViewById(R.id.tvCallStatus)).setText("3".equals(callSession.getCallType())
                ? getString(R.string.incoming_voice_call) : getString(R.string.incoming_video_call));
        // Without an image URL, the upper-cased first letter of the name stands in, e.g. "anna"
        // shows "A"; a null or empty name leaves the placeholder unset.
        if (callSession.getConversationImage() != null && !callSession.getConversationImage().equals(""))
            ((SimpleDraweeView) findViewById(R.id.sdvImgProfile)).setImageURI(callSession.getConversationImage());
        else if (name != null && !name.isEmpty())
            ((TextView) findViewById(R.id.tvPlaceholderLetter)).setText(name.substring(0, 1).toUpperCase());

        findViewById(R.id.imgBtnConnect).setOnClickListener(v -> accept());
        findViewById(R.id.imgBtnDisConnect).setOnClickListener(v -> decline());

        // RingtoneManager.getRingtone can return null, hence the check before playing.
        ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        if (ringtone != null)
            ringtone.play();
        // Registered last, so onMessageEvent cannot run before the views and fields are set;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * Reached from accept, decline, the call-end event and onDestroy, so it must cope with a null
     * or already stopped ringtone.
     */
    private void stopRinging() {
        if (ringtone != null && ringtone.isPlaying())
            ringtone.stop();
    }

    /**
     * Call type "3" is an audio call, anything else video.
     */
    private void accept() {
        answered = true;
        stopRinging();
        Intent intent = new Intent(this, "3".equals(callSession.getCallType()) ? AudioCallActivity.class : VideoCallActivity.class);
        // The original JSON string is forwarded, not a re-serialised callSession.
        intent.putExtra("pojoMessage", getIntent().getStringExtra("pojoMessage"));
        intent.putExtra("intentParticipants", participants);
        intent.putExtra("is_called", false);
        intent.putExtra("instant_is_group", "1".equals(callSession.getIsGroup()));
        intent.putExtra("username", callSession.getSenderName());
        intent.putExtra("profile_pic", callSession.getConversationImage());
        // finish removes the ringing screen, so leaving the call screen does not return here.
        startActivity(intent);
        finish();
    }

    private void decline() {
        answered = true;
        stopRinging();
        if (socket != null) {
            try {
                // rejectedBy is set before serialising, so the cancel_call payload names who
                // declined; any exception is printed and the screen still finishes.
                callSession.setRejectedBy(String.valueOf(RealmDataStore.getInstance().getCurrentUserData().getUserId()));
                socket.emit("cancel_call", new JSONObject(new Gson().toJson(callSession)), participants);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    /**
     * The caller hung up before an answer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CallEndEvent event) {
        // Acts only while the call is unanswered.
        if (!answered) {
            stopRinging();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back counts as declining, so cancel_call is still sent.
        decline();
    }

    @Override
    protected void onDestroy() {
        // Stops any ring still playing if the screen is destroyed without a response.
        stopRinging();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
