/*
 * Role-switch callback that UpMicResponseHandler creates after the server accepts a seat request.
 * When the engine reports a negative role result, it reports quiet mode to the manager using the
 * parent's mic number and action result. Mute results are ignored.
 */
package com.ixvavel.sixninexiu.thirdfunc.micconnect;

import com.ixvavel.sixninexiu.thirdfunc.agora.RoleCallback;

class ReconnectCallback implements RoleCallback {
   ReconnectCallback(UpMicResponseHandler handler) {
      this.parent = handler;
   }

   @Override
   public void onRoleResult(int result) {
      // 切换失败时上报相反的状态
      if(result < 0) {
         MicConnectManager manager = this.parent.connection;
         // For example, upFlag true with result -1 reports quiet mode false for the same micNum
         // and actRes.
         manager.reportQuietMode(this.parent.micNum, !this.parent.upFlag, this.parent.actRes);
      }

   }

   @Override
   public void onMuteResult(int result) {
   }

   final UpMicResponseHandler parent;
}
