// Stand-in for the Agora RTC engine (io.agora.rtc): the SDK's Android native libraries don't load on
// the JVM, so no audio or video is sent. Joining and leaving a channel report through the event
// handler the code registers, and so does a change of audio route (speakerphone 3, earpiece 1);
// renderer views are plain views. Calls answer 0 (success) like the SDK. Another device's engine
// joining or leaving a channel is a test's call (remoteJoined, remoteLeft), reported as the SDK
// reports a remote user: to the engine in that channel, and to an engine joining it later for each
// device still in it.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import io.agora.rtc.video.VideoCanvas;

public class RtcEngine {
    private static RtcEngine instance;
    /** The other devices in each channel. */
    private static final Map<String, Set<Integer>> remotes = new HashMap<>();

    private final IRtcEngineEventHandler handler;
    private final Handler callbacks = new Handler(Looper.getMainLooper());
    private String channel;
    private int uid;
    private boolean speakerphone;
    private boolean localAudioMuted;
    private boolean videoEnabled;
    private VideoCanvas localVideo;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("appId is empty");
        }
        if (instance == null) {
            instance = new RtcEngine(handler);
        }
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public static String getSdkVersion() {
        return "stand-in";
    }

    /** A readable text for an error code the engine reported. */
    public static String getErrorDescription(int error) {
        return "error " + error;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        channel = channelName;
        uid = optionalUid != 0 ? optionalUid : (channelName.hashCode() & 0x7fffffff);
        final String joined = channel;
        final int joinedUid = uid;
        if (handler != null) {
            callbacks.post(() -> handler.onJoinChannelSuccess(joined, joinedUid, 0));
            // Like the SDK, the engine joining hears of each device already in the channel.
            synchronized (RtcEngine.class) {
                for (int remoteUid : remotes.getOrDefault(joined, new LinkedHashSet<>())) {
                    callbacks.post(() -> handler.onUserJoined(remoteUid, 0));
                }
            }
        }
        return 0;
    }

    public int leaveChannel() {
        if (channel != null && handler != null) {
            final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            callbacks.post(() -> handler.onLeaveChannel(stats));
        }
        channel = null;
        return 0;
    }

    /** Another device joined the channel as uid: the engine in that channel hears onUserJoined. */
    public static synchronized void remoteJoined(String channelName, int remoteUid) {
        remotes.computeIfAbsent(channelName, c -> new LinkedHashSet<>()).add(remoteUid);
        if (instance != null && channelName.equals(instance.channel) && instance.handler != null) {
            RtcEngine engine = instance;
            engine.callbacks.post(() -> engine.handler.onUserJoined(remoteUid, 0));
        }
    }

    /** Another device left the channel: the engine in that channel hears onUserOffline (reason 0, quit). */
    public static synchronized void remoteLeft(String channelName, int remoteUid) {
        remotes.getOrDefault(channelName, new LinkedHashSet<>()).remove(remoteUid);
        if (instance != null && channelName.equals(instance.channel) && instance.handler != null) {
            RtcEngine engine = instance;
            engine.callbacks.post(() -> engine.handler.onUserOffline(remoteUid, 0));
        }
    }

    public int renewToken(String token) {
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int disableVideo() {
        videoEnabled = false;
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    public int setLogFile(String filePath) {
        return 0;
    }

    public int setLogFilter(int filter) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas local) {
        localVideo = local;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        if (handler != null) {
            callbacks.post(() -> handler.onAudioRouteChanged(enabled ? 3 : 1));
        }
        return 0;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        speakerphone = defaultToSpeaker;
        return 0;
    }

    public boolean isSpeakerphoneEnabled() {
        return speakerphone;
    }
}
