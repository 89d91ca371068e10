/*
 * Wraps one process-wide RtcEngine for voice rooms. joinChannel creates the engine on demand, sets
 * the audio profile and role, and joins; setClientRole and setMuted switch seat and mute state and
 * report through an AgoraListener or a per-call RoleCallback. leave exits the channel, and release
 * clears state and destroys the engine on a background thread. Fields without private are read and
 * written by AgoraEngineHandler, and roleMode, set by the caller, decides which seat notifications
 * fire.
 */
package com.ixvavel.sixninexiu.thirdfunc.agora;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.ConnectVoiceInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.thirdfunc.AgoraListener;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveTranscoding;

import java.lang.ref.SoftReference;

public class AgoraManager {

    public static final String TAG = "AgoraManager";

    /**
     * Receives seat, error, leave and reset notifications; the engine handler also uses it for
     * volume, error and token events. release sets it to null, so it must be set again afterwards.
     */
    AgoraListener eventListener;

    /**
     * Lazily creates the single instance under a class lock; every caller shares its engine and
     * state.
     */
    public static AgoraManager getInstance() {
        if (instance == null) {
            synchronized (AgoraManager.class) {
                if (instance == null) {
                    instance = new AgoraManager();
                }
            }
        }
        return instance;
    }


    /**
     * Falls back to the application context when release has cleared it. On failure it reports
     * error code 1 and then rethrows as a RuntimeException, so joinChannel stops there.
     */
    public void initEngine() {
        if (context == null) {
            context = AppGlobals.appContext;
        }
        try {
            this.rtcEngine = RtcEngine.create(context.getApplicationContext(), "YOUR_AGORA_APP_ID", engineHandler);
            Log.e(TAG, "Agora init success    SdkVersion = " + RtcEngine.getSdkVersion());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.log(TAG, "Agora init fail " + e.getMessage());
            if (this.eventListener != null) {
                this.eventListener.onError(1);
            }
            String info = Log.getStackTraceString(e);
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + info);
        }
    }

    /**
     * Recording volume goes back to 100 first, undoing a mute that setMuted made in role mode 0.
     * With a callback, only the callback hears the result. Without one, a seated user gets onLeave
     * and a restarted volume timer on success, then onSeatResult with state 6 on success or 7 on
     * failure; any negative result also raises error code 3.
     */
    private void switchToBroadcaster(RoleCallback roleCallback) {
        RtcEngine rtcEngine = this.rtcEngine;
        if (rtcEngine == null) {
            return;
        }
        rtcEngine.adjustRecordingSignalVolume(100);
        int i = this.rtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        if (roleCallback != null) {
            roleCallback.onRoleResult(i);
            return;
        }
        if (this.eventListener != null) {
            if (roleMode != -1) {
                if (i == 0) {
                    this.lastVolumeTime = System.currentTimeMillis();
                    this.eventListener.onLeave();
                }
                this.eventListener.onSeatResult(this.roleMode, i == 0 ? 6 : 7, i == 0 ? "上麦成功了" : "上麦失败了");
            }
        }
        if (i < 0) {
            if (this.eventListener != null) {
                this.eventListener.onError(3);
            }
        }
    }

    public void setPlaybackVolume(int i) {
        if (this.rtcEngine == null) {
            return;
        }
        this.rtcEngine.adjustPlaybackSignalVolume(i);
    }

    /**
     * Unlike switchToBroadcaster, onSeatUpdated fires before the callback check, so a seated
     * user's listener hears it even when a callback is passed. The result is 1 on success and 2 on
     * failure, and defaultAudienceRole is sent as the role.
     */
    private void switchToAudience(RoleCallback roleCallback) {
        RtcEngine rtcEngine = this.rtcEngine;
        if (rtcEngine == null) {
            return;
        }

        int i = rtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
        LogUtil2.logDebug(TAG, "RoleAudience   i = " + i);
        if (this.eventListener != null && roleMode != -1) {
            this.eventListener.onSeatUpdated(this.roleMode, this.defaultAudienceRole, i == 0 ? 1 : 2);
        }

        if (roleCallback != null) {
            roleCallback.onRoleResult(i);
            return;
        }
        if (i < 0) {
            if (this.eventListener != null) {
                this.eventListener.onError(3);
            }
        }
    }

    public void setBroadcasting(boolean asBroadcaster) {
        this.setClientRole(asBroadcaster, null);
    }

    /**
     * The scroll-lock broadcast goes out with status 1 for broadcaster or 0 for audience before
     * the switch, whether or not the switch succeeds.
     */
    public void setClientRole(boolean asBroadcaster, RoleCallback roleCallback) {
        LogUtil2.log(TAG, "setClientRole: bo======" + asBroadcaster);
        if (asBroadcaster) {
            Bundle bundle = new Bundle();
            bundle.putInt("status", 1);
            bundle.putBoolean("checkRoomType", true);
            BroadcastHelper.getInstance().sendBroadcast("more_live_chat_disable_scroll", bundle);
            switchToBroadcaster(roleCallback);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("status", 0);
            bundle.putBoolean("checkRoomType", true);
            BroadcastHelper.getInstance().sendBroadcast("more_live_chat_disable_scroll", bundle);
            switchToAudience(roleCallback);
        }
    }

    /**
     * Held softly so the manager does not keep the listener alive; the engine handler checks for a
     * cleared reference before using it.
     */
    public void setMediaCallback(VideoSizeListener videoSizeListener) {
        this.mediaCallbackRef = new SoftReference(videoSizeListener);
    }

    /**
     * Describes a fully opaque 16 by 16 slot at the origin on layer 0 for the given uid.
     */
    public LiveTranscoding.TranscodingUser createTranscodingUser(int uid) {
        LiveTranscoding.TranscodingUser transcodingUser = new LiveTranscoding.TranscodingUser();
        transcodingUser.uid = uid;
        transcodingUser.alpha = 1.0F;
        transcodingUser.zOrder = 0;
        transcodingUser.audioChannel = 0;
        transcodingUser.x = 0;
        transcodingUser.y = 0;
        transcodingUser.width = 16;
        transcodingUser.height = 16;
        return transcodingUser;
    }

    /**
     * Built on the first call and cached, so later calls return the same object; of the two
     * frame-rate assignments the later one wins, leaving 15.
     */
    public LiveTranscoding getTranscoding() {
        if (this.transcoding == null) {
            this.transcoding = new LiveTranscoding();
            this.transcoding.width = 16;
            this.transcoding.height = 16;
            this.transcoding.videoBitrate = 1;
            this.transcoding.audioChannels = 1;
            this.transcoding.videoFramerate = 5;
            this.transcoding.audioBitrate = 48;
            this.transcoding.videoFramerate = 15;
        }
        return this.transcoding;
    }

    public void setDefaultAudienceRole(int defaultRole) {
        this.defaultAudienceRole = defaultRole;
    }

    public void setAutoMode(boolean autoMode) {
        this.autoMode = autoMode;
    }

    /**
     * Order matters: the engine must exist before profiles are set, and the role and volume
     * reporting are set up before joining. The uid is the logged-in user's id or, with nobody
     * logged in, the current time; the cast to int keeps only its low 32 bits.
     */
    public void joinChannel(String channelName, boolean asBroadcaster) {
        this.channelName = channelName;

        if (this.rtcEngine == null) {
            this.initEngine();
        }

        UserBase userBase = AppGlobals.currentUser;
        if (userBase != null) {
            this.agoraUid = (int) userBase.getUid();
        } else {
            this.agoraUid = System.currentTimeMillis();
        }
        LogUtil2.log(TAG, "agoraSoundQuality   = " + this.soundQuality);
        // A sound quality of 0 falls back to profile 3; any other value is passed straight
        // through.
        this.rtcEngine.setAudioProfile(this.soundQuality == 0 ? 3 : this.soundQuality, Constants.AUDIO_SCENARIO_GAME_STREAMING);
        this.rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        // Runs the full role switch, including the broadcast and any seat callbacks, before the
        // join call.
        this.setBroadcasting(asBroadcaster);
        // Reports from this call arrive in AgoraEngineHandler.onAudioVolumeIndication.
        this.rtcEngine.enableAudioVolumeIndication(300, 3, true);
        this.rtcEngine.setParameters("{\"che.audio.specify.codec\":\"OPUSFB\"}");
        this.rtcEngine.setParameters("{\"che.audio.bitrate.force\":64000}");
        int i = this.rtcEngine.joinChannel(ConnectVoiceInfo.agoia_token, this.channelName, "agron", (int) this.agoraUid);
        // Cleared even when the join call fails, so a later leave() still calls leaveChannel.
        this.leftChannel = false;
        // Join failures are reported as error code 2.
        if (i < 0) {
            if (this.eventListener != null) {
                this.eventListener.onError(2);
            }
        }
    }

    public void setSoundQuality(int soundQuality) {
        LogUtil2.logDebug(TAG, "setAgoraSoundQuality    agoraSoundQuality = " + soundQuality);
        this.soundQuality = soundQuality;
    }

    /**
     * Role mode 0 mutes by dropping recording volume to 0 and unmutes by restoring 100; other
     * modes mute the local stream instead. A callback receives the result in place of the
     * listener; otherwise a negative result raises error code 4.
     */
    public void setMuted(boolean muted, RoleCallback roleCallback) {
        RtcEngine rtcEngine = this.rtcEngine;
        if (rtcEngine == null) {
            return;
        }
        int i;
        if (this.roleMode == 0) {
            i = muted ? this.rtcEngine.adjustRecordingSignalVolume(0) : this.rtcEngine.adjustRecordingSignalVolume(100);
        } else {
            i = rtcEngine.muteLocalAudioStream(muted);
        }

        if (roleCallback != null) {
            roleCallback.onMuteResult(i);
            return;
        }

        if (i < 0) {
            if (this.eventListener != null) {
                this.eventListener.onError(4);
            }
        }
    }

    public void setRecordingVolume(int i) {
        if (this.rtcEngine == null) {
            return;
        }
        this.rtcEngine.adjustRecordingSignalVolume(i);
    }

    /**
     * Changes the role with no broadcast, listener or callback notification.
     */
    public void setAudienceRoleSilently(RoleCallback roleCallback) {
        RtcEngine rtcEngine = this.rtcEngine;
        if (rtcEngine == null) {
            return;
        }
        rtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
    }

    /**
     * leftChannel keeps repeated calls from leaving twice, but onReset fires on every call.
     */
    public void leave() {
        RtcEngine rtcEngine = this.rtcEngine;
        if (rtcEngine != null && !this.leftChannel) {
            rtcEngine.leaveChannel();
            this.leftChannel = true;
        }
        if (this.eventListener != null) {
            this.eventListener.onReset();
        }
    }

    /**
     * Drops to audience only when seated, then leaves the channel without touching leftChannel or
     * notifying the listener.
     */
    public void exitAsBroadcaster() {
        RtcEngine rtcEngine = this.rtcEngine;
        if (rtcEngine == null) {
            return;
        }
        if (this.roleMode != -1) {
            rtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
        }
        this.rtcEngine.leaveChannel();
    }

    public RtcEngine getRtcEngine() {
        return rtcEngine;
    }

    public boolean isLeftChannel() {
        return this.leftChannel;
    }

    public void setEventListener(AgoraListener agoraEventHandler) {
        this.eventListener = agoraEventHandler;
    }

    /**
     * Hands a fresh token to the engine and only logs the result; nothing is reported to the
     * listener.
     */
    public void renewToken(String s) {
        RtcEngine rtcEngine = this.rtcEngine;
        if (rtcEngine == null) {
            return;
        }
        int i = rtcEngine.renewToken(s);
        LogUtil2.logDebug(TAG, "RenewToken    i = " + i);
    }

    public void setRoleMode(int roleMode) {
        this.roleMode = roleMode;
    }

    /**
     * A later joinChannel rebuilds the engine, because initEngine restores the context and creates
     * a new one; the listener and media callback must be set again.
     */
    public void release() {
        this.roleMode = -1;
        this.lastVolumeTime = 0L;
        if (this.rtcEngine != null) {
            this.rtcEngine = null;
        }

        if (this.eventListener != null) {
            this.eventListener = null;
        }

        if (this.context != null) {
            this.context = null;
        }

        if (this.mediaCallbackRef != null) {
            this.mediaCallbackRef.clear();
            this.mediaCallbackRef = null;
        }
        // The engine is destroyed off the calling thread
        new Thread(new ManagerReleaseTask(this)).start();
    }

    /**
     * -1 means no seat: seat callbacks are skipped and auto mode may demote the user. Changed only
     * by setRoleMode and release.
     */
    int roleMode = -1;
    private int defaultAudienceRole = 1;
    boolean autoMode = false;
    /**
     * 0 means not started; the handler sets it on the first local volume report and measures the
     * five-minute auto-mode check from it.
     */
    long lastVolumeTime = 0L;
    private int soundQuality = 3;
    /**
     * Built with this manager so engine callbacks can read and update its fields.
     */
    private IRtcEngineEventHandler engineHandler = new AgoraEngineHandler(this);
    private static AgoraManager instance;
    private Context context = AppGlobals.appContext;
    private String channelName = "";
    private boolean leftChannel = false;
    private long agoraUid = 0L;

    SoftReference<VideoSizeListener> mediaCallbackRef;
    /**
     * Time of the last poor-network toast, which limits warnings to one every 30 seconds.
     */
    long lastNetworkWarnTime = 0L;
    private int pendingState = -1;
    private RtcEngine rtcEngine;
    private LiveTranscoding transcoding;

}
