// Stand-in for the Agora RTC SDK (io.agora.rtc): the engine's callbacks that the app's handlers override,
// each doing nothing unless overridden. The stand-in engine (RtcEngine) calls onJoinChannelSuccess,
// onLeaveChannel and onClientRoleChanged; no audio runs, so the others are never called.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
        public int vad;
    }

    public static class RtcStats {
    }

    public static class LastmileProbeResult {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {}

    public void onLeaveChannel(RtcStats stats) {}

    public void onClientRoleChanged(int oldRole, int newRole) {}

    public void onUserJoined(int uid, int elapsed) {}

    public void onUserOffline(int uid, int reason) {}

    public void onUserMuteAudio(int uid, boolean muted) {}

    public void onActiveSpeaker(int uid) {}

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {}

    public void onAudioMixingStateChanged(int state, int reasonCode) {}

    public void onAudioRouteChanged(int routing) {}

    public void onLocalAudioStateChanged(int state, int error) {}

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {}

    public void onNetworkTypeChanged(int type) {}

    public void onLastmileProbeResult(LastmileProbeResult result) {}

    public void onRtcStats(RtcStats stats) {}

    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {}

    public void onTranscodingUpdated() {}

    public void onRequestToken() {}

    public void onTokenPrivilegeWillExpire(String token) {}

    public void onError(int err) {}

    public void onWarning(int warn) {}
}
