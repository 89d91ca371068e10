/*
 * Bound to one MicConnectManager when it is built. The HTTP status code is only logged; only the
 * code field of the parsed body decides whether the heartbeat starts.
 */
package com.ixvavel.sixninexiu.thirdfunc.micconnect;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

/**
 * Reply to the host going live on seat 0: on 200 the seat heartbeat starts; anything else is only
 * logged.
 */
class HostLiveActionHandler extends JsonResponseHandler<BaseResultInfo> {
   HostLiveActionHandler(MicConnectManager manager){this.connection = manager;}

   @Override
   public void onFailure(int statusCode, String errorMsg) {
      LogUtil2.logDebug(MicConnectManager.TAG, "setHostLiveAction statusCode----" + statusCode + "----errorMsg----" + errorMsg);
   }

   @Override
   public void onSuccess(int statusCode, String rawJsonResponse, BaseResultInfo info) {
      LogUtil2.logDebug(MicConnectManager.TAG, "setHostLiveAction response----" + rawJsonResponse);
      // A null info is treated like any code other than 200.
      if (info != null && info.getCode() == 200) {
         this.connection.startMicHeartBeat();
      }
   }

   final MicConnectManager connection;
}
