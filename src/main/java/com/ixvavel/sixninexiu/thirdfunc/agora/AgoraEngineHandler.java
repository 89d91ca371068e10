/*
 * Turns engine events into calls on AgoraManager's listener and state. Volume reports become
 * per-user levels, errors and token expiry are forwarded, audio mixing changes go to the
 * soft-referenced media callback, and a poor local downlink shows a throttled toast; other events
 * are only logged. It reads and writes the manager's package-private fields directly, and can
 * change the user's role through setBroadcasting.
 */
package com.ixvavel.sixninexiu.thirdfunc.agora;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.thirdfunc.AgoraListener;

import io.agora.rtc.IRtcEngineEventHandler;

class AgoraEngineHandler extends IRtcEngineEventHandler {

    AgoraEngineHandler(AgoraManager agoraManager) {
        this.manager = agoraManager;
    }

    @Override
    public void onActiveSpeaker(int uid) {
        super.onActiveSpeaker(uid);
        LogUtil2.log("zhongp", "onActiveSpeaker: ====>" + uid);

    }

    @Override
    public void onAudioMixingStateChanged(int state, int errorCode) {
        super.onAudioMixingStateChanged(state, errorCode);
        // Forwarded only while the soft reference still holds the callback and the user holds a
        // seat, meaning roleMode is not -1.
        if (manager.mediaCallbackRef == null || manager.mediaCallbackRef.get() == null || manager.roleMode == -1) {
            return;
        }
        manager.mediaCallbackRef.get().onAudioMixingStateChanged(state, errorCode);
    }

    @Override
    public void onAudioRouteChanged(int routing) {
        super.onAudioRouteChanged(routing);
        LogUtil2.log("AgoraManager", "onAudioRouteChanged: ");
    }

    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
        super.onAudioVolumeIndication(speakers, totalVolume);
        AgoraListener listener = manager.eventListener;
        if (listener != null && speakers.length > 0) {
            int count = speakers.length;

            for (int i = 0; i < count; ++i) {
                int uid = speakers[i].uid;
                // uid 0 is the local user
                if (uid == 0) {
                    // The five-minute timer starts at the first local report if nothing has
                    // started it yet.
                    if (manager.lastVolumeTime == 0L) {
                        manager.lastVolumeTime = System.currentTimeMillis();
                    }

                    // In auto mode without a seat, fall back to audience after five minutes of speaking
                    if (manager.autoMode && manager.roleMode == -1 && System.currentTimeMillis() - manager.lastVolumeTime > 5 * 60 * 1000 && speakers[i].vad == 1) {
                        // 5 * 60 * 1000 is 300000 ms. Restarting the timer before demoting keeps
                        // the check from firing again on the next report. Because roleMode is -1,
                        // the demotion sends no seat callback, though a failed switch still raises
                        // error code 3.
                        manager.lastVolumeTime = System.currentTimeMillis();
                        manager.setBroadcasting(false);
                    }

                    UserBase currentUser = AppGlobals.currentUser;
                    if (currentUser != null && speakers[i].uid == 0) {
                        // Replaces the local uid 0 with the logged-in user's id so the listener
                        // sees a real user; with nobody logged in it stays 0.
                        uid = (int) currentUser.getUid();
                    }
                }
                int level = speakers[i].volume > 50 ? 120 : 6;

                listener.onVolumeChanged("" + uid, level, manager.roleMode);
            }

        }
    }

    @Override
    public void onClientRoleChanged(int oldRole, int newRole) {
        super.onClientRoleChanged(oldRole, newRole);
        LogUtil2.log("AgoraManager", "onClientRoleChanged oldRole" + oldRole + "newRole==" + newRole);
    }

    @Override
    public void onError(int err) {
        super.onError(err);
        // Raw engine error codes share this callback with the manager's own codes 1 to 4.
        if (manager.eventListener != null) {
            manager.eventListener.onError(err);
        }

        LogUtil2.log("AgoraManager", "onError: =====>" + err);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        super.onJoinChannelSuccess(channel, uid, elapsed);
        LogUtil2.log("AgoraManager", "onJoinChannelSuccess:   channel = " + channel + "       uid = " + uid);
    }

    @Override
    public void onLastmileProbeResult(LastmileProbeResult result) {
        super.onLastmileProbeResult(result);
        LogUtil2.log("AgoraManager", "onLastmileProbeResult: " + result.toString());
    }

    @Override
    public void onLeaveChannel(RtcStats stats) {
        LogUtil2.log("AgoraManager", "onLeaveChannel:");
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        super.onNetworkQuality(uid, txQuality, rxQuality);
        LogUtil2.log("AgoraManager", "uid  =  " + uid + "    txQuality = " + txQuality + "     rxQuality = " + rxQuality);
        if (uid != 0) {
            return;
        }
        if (System.currentTimeMillis() - manager.lastNetworkWarnTime <= 30000) {
            return;
        }

        if (rxQuality == 5 || rxQuality == 6) {
            ToastUtils.showToastMessage("用户同时检查网络和清后台应用");
            // The timestamp moves only when a toast is shown, so good reports never reset the
            // throttle.
            manager.lastNetworkWarnTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onNetworkTypeChanged(int type) {
        super.onNetworkTypeChanged(type);
        LogUtil2.log("AgoraManager", "onNetworkTypeChanged: ");
    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        super.onRejoinChannelSuccess(channel, uid, elapsed);
        LogUtil2.log("AgoraManager", "onRejoinChannelSuccess:   channel = " + channel + "   uid = " + uid);
    }

    @Override
    public void onRequestToken() {
        super.onRequestToken();
    }

    @Override
    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
        super.onRtmpStreamingStateChanged(url, state, errCode);
        LogUtil2.log("AgoraManager", "onRtmpStreamingStateChanged===state===" + state);
    }

    @Override
    public void onTokenPrivilegeWillExpire(String token) {
        super.onTokenPrivilegeWillExpire(token);
        // Only notifies the listener; the token itself is not renewed here.
        if (manager.eventListener != null) {
            manager.eventListener.onTokenExpiring();
        }

    }

    @Override
    public void onTranscodingUpdated() {
        super.onTranscodingUpdated();
        LogUtil2.log("AgoraManager", "onTranscodingUpdated");
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        super.onUserJoined(uid, elapsed);
        LogUtil2.log("AgoraManager", "onUserJoined: ");
    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {
        super.onUserMuteAudio(uid, muted);
        LogUtil2.log("AgoraManager", "onUserMuteAudio" + muted);
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        super.onUserOffline(uid, reason);
        LogUtil2.log("AgoraManager", "onUserOffline:");
    }

    @Override
    public void onRtcStats(RtcStats stats) {

    }

    /**
     * Manager whose fields and listener every forwarding callback reads.
     */
    final AgoraManager manager;
}
