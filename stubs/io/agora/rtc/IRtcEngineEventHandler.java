// Stand-in for the Agora RTC SDK's event handler (io.agora.rtc): the SDK's Android native libraries
// don't load on the JVM. The engine stand-in reports joining and leaving a channel through it.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    /** One speaker's volume in a volume indication. */
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    /** Call statistics handed over on leaving a channel. */
    public static class RtcStats {
        public int totalDuration;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onError(int err) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onAudioRouteChanged(int routing) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onRequestToken() {
    }

    public void onUserMuteAudio(int uid, boolean muted) {
    }

    public void onConnectionLost() {
    }

    public void onAudioQuality(int uid, int quality, short delay, short lost) {
    }
}
