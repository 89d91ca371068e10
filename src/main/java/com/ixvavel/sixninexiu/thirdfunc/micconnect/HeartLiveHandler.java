/*
 * Handles the reply to a heartbeat request. A 200 reply resets the manager's micStatus to 0 and
 * turns off autoConnect, and failures are ignored.
 */
package com.ixvavel.sixninexiu.thirdfunc.micconnect;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

class HeartLiveHandler extends GsonResponseHandler<BaseResultInfo> {
   HeartLiveHandler(MicConnectManager manager){this.connection = manager;}
   @Override
   public void onFailure(int statusCode, String errorMsg) {
   }

   @Override
   public void onSuccess(int statusCode, String rawJsonResponse, BaseResultInfo info) {
      LogUtil2.logDebug(MicConnectManager.TAG, "setHeartLive----chat=rawJsonResponse----" + rawJsonResponse);
      // Any code other than 200 leaves micStatus and autoConnect as they were.
      if(info.getCode() == 200) {
         if(this.connection.micStatus != 0) {
            this.connection.micStatus = 0;
         }

         this.connection.autoConnect = false;
      }

   }

   final MicConnectManager connection;
}
