/*
 * Forwards Agora RTC engine callbacks to an AgoraMicManager. Audio mixing state goes to its
 * listener, and errors and local audio state go to its voiceListener. Remote user joins and
 * departures are posted as tasks on its handler. Channel join, leave and warnings are only logged
 * under its tag, and role changes are ignored. Poor network quality reports become toasts,
 * rate-limited through the manager's timestamp field.
 */
package com.ixvavel.sixninexiu.thirdfunc.agora

import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.ToastUtils
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine

/**
 * Holds no state of its own; it reads the manager's tag, listeners, handler and timestamp, and
 * writes back only the timestamp.
 */
class RtcEventHandler internal constructor(val agoraMicManager: AgoraMicManager) : IRtcEngineEventHandler() {

    override fun onAudioMixingStateChanged(state: Int, reasonCode: Int) {
        super.onAudioMixingStateChanged(state, reasonCode)
        agoraMicManager.listener?.onAudioMixingStateChanged(state, reasonCode)
    }

    override fun onError(err: Int) {
        // voiceListener is nullable, so with no listener set the error is still logged below.
        agoraMicManager.voiceListener?.onError(err)
        LogUtil2.log(agoraMicManager.tag, String.format("onError code %d message %s", err, RtcEngine.getErrorDescription(err)))
    }

    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        LogUtil2.log(agoraMicManager.tag, String.format("onJoinChannelSuccess channel %s uid %d", channel, uid))
    }

    override fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats?) {
        LogUtil2.log(agoraMicManager.tag, String.format("local user %s leaveChannel!", stats))
    }

    override fun onClientRoleChanged(oldRole: Int, newRole: Int) {}

    override fun onLocalAudioStateChanged(state: Int, error: Int) {
        super.onLocalAudioStateChanged(state, error)
        LogUtil2.log(agoraMicManager.tag, String.format("onLocalAudioStateChanged state=$state error=$error"))
        agoraMicManager.voiceListener?.onAudienceUpdated(state, error)
    }

    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        super.onNetworkQuality(uid, txQuality, rxQuality)
        // The timestamp is shared by both branches, so there is at most one toast per 30 s in
        // total. For example, after a toast at 10 000 ms, a bad report at 35 000 ms is ignored and
        // one at 40 001 ms can show again.
        if (System.currentTimeMillis() - agoraMicManager.timestamp > 30000) {
            // For uid 0 the receive quality is checked; for any other uid the transmit quality is
            // checked.
            if (uid == 0) {
                if (rxQuality == 5 || rxQuality == 6) {
                    ToastUtils.showToastMessage("用户同时检查网络和清后台应用")
                    agoraMicManager.timestamp = System.currentTimeMillis()
                }
            } else {
                if (txQuality == 5 || txQuality == 6) {
                    ToastUtils.showToastMessage("当前对方网络不佳")
                    agoraMicManager.timestamp = System.currentTimeMillis()
                }
            }
        }
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        LogUtil2.log(agoraMicManager.tag, String.format("onUserJoined channel %s uid %d", uid, elapsed))
        // The view work is handed to the manager's handler rather than done inside the engine
        // callback; the task gets this handler and the remote uid.
        agoraMicManager.handler.post(RemoteViewSetupTask(this, uid))
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        LogUtil2.log(agoraMicManager.tag, String.format("onUserOffline channel %s uid %d", uid, reason))
        // This mirrors onUserJoined: clearing for the same uid goes through the same handler.
        agoraMicManager.handler.post(RemoteViewClearTask(this, uid))
    }

    override fun onWarning(warn: Int) {
        LogUtil2.log(agoraMicManager.tag, String.format("onWarning code %d message %s", warn, RtcEngine.getErrorDescription(warn)))
    }

}
