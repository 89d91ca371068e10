/*
 * Receives voice-engine events and routes them to the manager. Seat results and seat updates
 * become host-action and exit-connect reports, and token expiry or error 110 asks for a new token.
 * Leaving starts the mic heartbeat, a reset clears everything pending on uiHandler, and volume
 * samples are posted to uiHandler.
 */
package com.ixvavel.sixninexiu.thirdfunc.micconnect;

import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.thirdfunc.AgoraListener;

class RtcEventListener implements AgoraListener {
   RtcEventListener(MicConnectManager manager){this.connection = manager;}
   @Override
   public void onError(int errorCode) {
      LogUtil2.logError(MicConnectManager.TAG, "错误码=" + errorCode + "==== 查看声网onError文档");
      // Codes 1 and 2 show a toast and 110 is handled as token expiry; every other code is only
      // logged.
      switch(errorCode) {
         case 1:
            ToastUtils.showToast("房间错误");
            return;
         case 2:
            ToastUtils.showToast("进入房间失败，请重试");
            return;
         case 3:
         case 4:
         default:
            return;
         case 110:
            this.onTokenExpiring();
      }
   }

   @Override
   public void onLeave() {
      this.connection.startMicHeartBeat();
   }

   @Override
   public void onReset() {
      // A null token removes every callback and message, including queued MSG_MIC_RESULT and
      // MSG_MIC_EXIT retries.
      this.connection.uiHandler.removeCallbacksAndMessages((Object)null);
   }

   @Override
   public void onSeatResult(int seatNum, int act, String msg) {
      this.connection.reportHostAction(seatNum, act, msg);
   }

   @Override
   public void onSeatUpdated(int seatNum, int quitFlag, int act) {
      // The argument order maps act to reportExitConnect's actRes and quitFlag to its actType.
      this.connection.reportExitConnect(seatNum, act, quitFlag);
   }

   @Override
   public void onTokenExpiring() {
      this.connection.requestAgoraToken();
   }

   @Override
   public void onVolumeChanged(String streamId, float volume, int uid) {
      // Posting moves the listener call onto uiHandler's thread, where ErrorCallbackRunnable
      // checks the listener.
      this.connection.uiHandler.post(new ErrorCallbackRunnable(this, streamId, volume, uid));
   }

   final MicConnectManager connection;
}
