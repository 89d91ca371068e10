// Stand-in for the Agora RTC SDK (io.agora.rtc), whose AAR is a Java layer over native libraries that no
// JVM loads. The engine keeps what the app sets (channel and uid, role, profiles, mute, recording,
// playback and mixing volumes) and answers through the IRtcEngineEventHandler it was created with:
// joining reports onJoinChannelSuccess with the channel and uid, leaving reports onLeaveChannel, and a
// role change within a channel reports onClientRoleChanged. No audio or video is captured, played or
// sent; the renderer view is a plain SurfaceView.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.models.ChannelMediaOptions;
import io.agora.rtc.video.AgoraVideoFrame;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class RtcEngine {
    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_JOIN_CHANNEL_REJECTED = -17;

    private final IRtcEngineEventHandler handler;
    private String channel;
    private int uid;
    private String token;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private int channelProfile;
    private int audioProfile;
    private int audioScenario;
    private boolean localAudioMuted;
    private int recordingVolume = 100;
    private int playbackVolume = 100;
    private int mixingVolume = 100;
    private String mixingFile;
    private boolean mixingPaused;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (context == null || handler == null) {
            throw new IllegalArgumentException("context and handler are required");
        }
        return new RtcEngine(handler);
    }

    /** Nothing native is held, so there is nothing to free. */
    public static void destroy() {
    }

    public static String getSdkVersion() {
        return "stand-in";
    }

    public static String getErrorDescription(int code) {
        return "error " + code;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    /** The channel joined, or null outside a channel. */
    public String getChannel() {
        return channel;
    }

    public int getClientRole() {
        return clientRole;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        if (channelName == null || channelName.isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        if (channel != null) {
            return ERR_JOIN_CHANNEL_REJECTED;
        }
        this.token = token;
        this.channel = channelName;
        this.uid = uid;
        handler.onJoinChannelSuccess(channelName, uid, 0);
        return 0;
    }

    /** As the four-argument join; the stand-in subscribes to nothing, so the options change nothing. */
    public int joinChannel(String token, String channelName, String optionalInfo, int uid,
                           ChannelMediaOptions options) {
        return joinChannel(token, channelName, optionalInfo, uid);
    }

    public int leaveChannel() {
        if (channel != null) {
            channel = null;
            handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
        }
        return 0;
    }

    public int renewToken(String token) {
        this.token = token;
        return 0;
    }

    public int setClientRole(int role) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) {
            return ERR_INVALID_ARGUMENT;
        }
        int old = clientRole;
        clientRole = role;
        if (channel != null && old != role) {
            handler.onClientRoleChanged(old, role);
        }
        return 0;
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        audioProfile = profile;
        audioScenario = scenario;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return ERR_INVALID_ARGUMENT;
        }
        recordingVolume = volume;
        return 0;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return ERR_INVALID_ARGUMENT;
        }
        playbackVolume = volume;
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    public int setParameters(String parameters) {
        return 0;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean speakerphone) {
        return 0;
    }

    public int setEnableSpeakerphone(boolean speakerphone) {
        return 0;
    }

    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        mixingFile = filePath;
        mixingPaused = false;
        return 0;
    }

    public int pauseAudioMixing() {
        mixingPaused = true;
        return 0;
    }

    public int resumeAudioMixing() {
        mixingPaused = false;
        return 0;
    }

    public int stopAudioMixing() {
        mixingFile = null;
        return 0;
    }

    public int adjustAudioMixingVolume(int volume) {
        if (volume < 0 || volume > 100) {
            return ERR_INVALID_ARGUMENT;
        }
        mixingVolume = volume;
        return 0;
    }

    public int enableVideo() {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    public void setExternalVideoSource(boolean enable, boolean useTexture, boolean pushMode) {
    }

    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    /** A frame counts as sent only by a broadcaster in a channel; nothing leaves the device. */
    public boolean pushExternalVideoFrame(AgoraVideoFrame frame) {
        return channel != null && clientRole == Constants.CLIENT_ROLE_BROADCASTER;
    }
}
