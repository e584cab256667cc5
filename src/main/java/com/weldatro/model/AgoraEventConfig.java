package com.weldatro.model;

import android.content.Context;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Receives the RTC engine's callbacks and hands them to every registered CallEventCallback.
 * Joining goes to onEvent(String, int, int), a user joining to onUpdate, a user leaving to
 * onEvent(int, int). Extra events go through onEvent(int, Object...) with these codes:
 * 8 volume indication (speakers, total volume), 9 engine error (code, code as text),
 * 18 audio route changed (route).
 */
public class AgoraEventConfig {

    private final Context context;
    private final CallData callData;
    /**
     * The map serves as a concurrent set; the stored value 0 is never read. Adding a listener
     * twice keeps one entry. Engine callbacks iterate while screens add and remove listeners, and
     * this map's iterators don't throw ConcurrentModificationException.
     */
    private final ConcurrentHashMap<CallEventCallback, Integer> listeners = new ConcurrentHashMap<>();

    public AgoraEventConfig(Context context, CallData callData) {
        this.context = context;
        this.callData = callData;
    }

    public void addEventListener(CallEventCallback listener) {
        listeners.put(listener, 0);
    }

    public void removeEventListener(CallEventCallback listener) {
        listeners.remove(listener);
    }

    public void registerListener(CallEventCallback listener) {
        addEventListener(listener);
    }

    public void unregisterListener(CallEventCallback listener) {
        removeEventListener(listener);
    }

    /**
     * Arguments reach listeners as one Object array, in the order the class comment lists for each
     * code.
     */
    private void extra(int type, Object... data) {
        for (CallEventCallback listener : listeners.keySet()) {
            listener.onEvent(type, data);
        }
    }

    public final IRtcEngineEventHandler rtcEventHandler = new IRtcEngineEventHandler() {

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            // The uid is stored before listeners run, so they can already read callData.uid.
            callData.uid = uid;
            for (CallEventCallback listener : listeners.keySet()) {
                listener.onEvent(channel, uid, elapsed);
            }
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            for (CallEventCallback listener : listeners.keySet()) {
                listener.onUpdate(uid, elapsed);
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            for (CallEventCallback listener : listeners.keySet()) {
                listener.onEvent(uid, reason);
            }
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            extra(8, speakers, totalVolume);
        }

        @Override
        public void onError(int err) {
            // The error goes out twice, as an int and as its decimal text.
            extra(9, err, String.valueOf(err));
        }

        @Override
        public void onAudioRouteChanged(int routing) {
            extra(18, routing);
        }
    };
}
