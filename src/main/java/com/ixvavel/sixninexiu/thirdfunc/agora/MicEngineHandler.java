/*
 * Callbacks that reach back into the AgoraMicManager they were built with. Audio mixing changes go
 * to its listener field, engine errors go to its voiceListener field, and a poor network quality
 * report shows a toast and updates its shared timestamp field. Volume reports and token expiry
 * only call the base implementation, statistics are ignored, and the remaining events write a log
 * line.
 */
package com.ixvavel.sixninexiu.thirdfunc.agora;

import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * Engine callbacks for AgoraMicManager: mixing state and errors are forwarded, network quality
 * may show a toast, the rest is logged.
 */
class MicEngineHandler extends IRtcEngineEventHandler {
    MicEngineHandler(AgoraMicManager manager){
        this.manager = manager;
    }
    /**
     * Source of the listener, voiceListener and timestamp fields these callbacks use.
     */
    final AgoraMicManager manager;
    @Override
    public void onActiveSpeaker(int uid) {
        super.onActiveSpeaker(uid);
        LogUtil2.log("AgoraUserMicManager", "onActiveSpeaker: ====>" + uid);
    }

    @Override
    public void onAudioMixingStateChanged(int state, int errorCode) {
        super.onAudioMixingStateChanged(state, errorCode);
        // Only a null check applies; unlike AgoraManager's handler there is no soft reference and
        // no seat-state condition.
        if (manager.listener != null) {
            manager.listener.onAudioMixingStateChanged(state, errorCode);
        }
    }

    @Override
    public void onAudioRouteChanged(int routing) {
        super.onAudioRouteChanged(routing);
        LogUtil2.log("AgoraUserMicManager", "onAudioRouteChanged: ");
    }

    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
        super.onAudioVolumeIndication(speakers, totalVolume);
    }

    @Override
    public void onClientRoleChanged(int oldRole, int newRole) {
        super.onClientRoleChanged(oldRole, newRole);
        LogUtil2.log("AgoraUserMicManager", "onClientRoleChanged oldRole" + oldRole + "newRole==" + newRole);
    }

    @Override
    public void onError(int err) {
        super.onError(err);
        // Errors go to voiceListener, a different field from the listener that receives mixing
        // updates.
        if (manager.voiceListener != null) {
            manager.voiceListener.onError(err);
        }

        LogUtil2.log("AgoraUserMicManager", "onError: =====>" + err);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        super.onJoinChannelSuccess(channel, uid, elapsed);
        LogUtil2.log("AgoraUserMicManager", "onJoinChannelSuccess:   channel = " + channel + "       uid = " + uid);
    }

    @Override
    public void onLastmileProbeResult(LastmileProbeResult result) {
        super.onLastmileProbeResult(result);
        LogUtil2.log("AgoraUserMicManager", "onLastmileProbeResult: " + result.toString());
    }

    @Override
    public void onLeaveChannel(RtcStats stats) {
        LogUtil2.log("AgoraUserMicManager", "onLeaveChannel:");
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        super.onNetworkQuality(uid, txQuality, rxQuality);
        // Warn at most once every 30 seconds: local downlink for uid 0, otherwise the remote uplink
        if (System.currentTimeMillis() - manager.timestamp > 30000) {
            if (uid == 0) {
                // Only the values 5 and 6 raise a warning; other values pass silently.
                if (rxQuality == 5 || rxQuality == 6) {
                    ToastUtils.showToastMessage("用户同时检查网络和清后台应用");
                    manager.timestamp = System.currentTimeMillis();
                }
            } else {
                if (txQuality == 5 || txQuality == 6) {
                    ToastUtils.showToastMessage("当前对方网络不佳");
                    manager.timestamp = System.currentTimeMillis();
                }
            }
        }
    }

    @Override
    public void onNetworkTypeChanged(int type) {
        super.onNetworkTypeChanged(type);
        LogUtil2.log("AgoraUserMicManager", "onNetworkTypeChanged: ");
    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        super.onRejoinChannelSuccess(channel, uid, elapsed);
        LogUtil2.log("AgoraUserMicManager", "onRejoinChannelSuccess:   channel = " + channel + "   uid = " + uid);
    }

    @Override
    public void onRequestToken() {
        super.onRequestToken();
    }

    @Override
    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
        super.onRtmpStreamingStateChanged(url, state, errCode);
        LogUtil2.log("AgoraUserMicManager", "onRtmpStreamingStateChanged===state===" + state);
    }

    @Override
    public void onTokenPrivilegeWillExpire(String token) {
        // Expiry is not forwarded to any listener.
        super.onTokenPrivilegeWillExpire(token);
    }

    @Override
    public void onTranscodingUpdated() {
        super.onTranscodingUpdated();
        LogUtil2.log("AgoraUserMicManager", "onTranscodingUpdated");
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        super.onUserJoined(uid, elapsed);
        LogUtil2.log("AgoraUserMicManager", "onUserJoined: ");
    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {
        super.onUserMuteAudio(uid, muted);
        LogUtil2.log("AgoraUserMicManager", "onUserMuteAudio" + muted);
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        super.onUserOffline(uid, reason);
        LogUtil2.log("AgoraUserMicManager", "onUserOffline:");
    }

    /**
     * Statistics are dropped without calling the base implementation.
     */
    @Override
    public void onRtcStats(RtcStats stats) {

    }
}
