package com.weldatro.view.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;

import com.weldatro.AppRun;

import io.agora.rtc.RtcEngine;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.socket.client.Socket;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** Calls between Ann in the app and other users on the app's own socket classes. */
final class CallRun {

    /**
     * The events a peer's socket records; next can only return one of these.
     */
    static final String[] EVENTS = {"start_call", "call_started", "accept_call", "end_call", "cancel_call", "missed_call",
            "add_to_call", "switch_call", "switch_call_by_user", "decline_switch_call", "cancel_switch_call", "is_busy"};

    private CallRun() {
    }

    /** The device lets the app use microphone, camera and storage, as its user allowed once. */
    static void allowPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Another user: an account that follows Ann, and a socket hearing the call events. */
    static final class Peer {
        final int id;
        final String name;
        final String token;
        /**
         * Pairs of event name and payload, filled by the socket and drained by next.
         */
        final BlockingQueue<Object[]> heard = new LinkedBlockingQueue<>();
        Socket socket;

        Peer(String name, String phone, int ann) throws Exception {
            JSONObject account = AppRun.account(name, phone);
            this.id = account.getInt("user_id");
            this.name = name;
            this.token = account.getString("access_token");
            // Done in the constructor, before any test logs Ann in, so her lists include this user
            // when they load.
            AppRun.post("/user/follow", token, "follower_id", String.valueOf(ann));
        }

        void connect() throws Exception {
            socket = AppRun.socket(id, heard, EVENTS);
        }

        /**
         * The next event of the kind this user's socket hears (those before it dropped), or null after
         * 10 s; the app runs meanwhile.
         */
        JSONObject next(String event) throws InterruptedException {
            // Polls in 50 ms slices for at most 10 s. Each empty poll lets the app run its pending
            // work, so its replies to this user can arrive.
            for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
                Object[] e = heard.poll(50, TimeUnit.MILLISECONDS);
                if (e == null) {
                    AppRun.idle();
                } else if (e[0].equals(event)) {
                    return (JSONObject) e[1];
                }
            }
            return null;
        }

        /** Calls Ann as the app's call screen does once it joined its channel (start_call with both of them). */
        JSONObject call(int ann, String channel) throws Exception {
            // All values are text. A peer's ring has audio call_type "3", unlike the app's video
            // ring.
            JSONObject call = new JSONObject().put("sender_id", String.valueOf(id)).put("sender_name", name)
                    .put("receiver_id", String.valueOf(ann)).put("is_group", "0").put("call_type", "3")
                    .put("conversation_id", "0").put("conversation_name", name).put("agora_call_id", channel).put("type", "");
            socket.emit("start_call", call, participants(ann).toString());
            return call;
        }

        JSONArray participants(int ann) throws Exception {
            // Ann first, then this user. Here user_id is a number, unlike the text ids in the call
            // events.
            return new JSONArray().put(new JSONObject().put("user_id", ann).put("full_name", "Ann"))
                    .put(new JSONObject().put("user_id", id).put("full_name", name));
        }

        /** This user's engine is in the call's channel (the caller's joined before it rang Ann). */
        void join(JSONObject call) throws Exception {
            RtcEngine.remoteJoined(call.getString("agora_call_id"), id);
        }

        /** Answers a call as the app does: its engine joins the channel and the call goes back accepted. */
        void answer(JSONObject call, JSONArray participants) throws Exception {
            join(call);
            // Sends a copy with accepted_by, so the caller's ring object stays unchanged for later
            // hangUp.
            socket.emit("accept_call", new JSONObject(call.toString()).put("accepted_by", String.valueOf(id)), participants.toString());
        }

        /** Hangs up a call: leaves the channel and tells the others. */
        void hangUp(JSONObject call, JSONArray participants) throws Exception {
            // Tells the others first, then leaves the channel.
            socket.emit("end_call", new JSONObject(call.toString()).put("call_leave_by", String.valueOf(id)), participants.toString());
            RtcEngine.remoteLeft(call.getString("agora_call_id"), id);
        }
    }

    /** The drawable resource an image view shows. */
    static int image(View view) {
        // Compares against R.drawable ids: the shadow keeps the resource id the drawable was made
        // from.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }
}
