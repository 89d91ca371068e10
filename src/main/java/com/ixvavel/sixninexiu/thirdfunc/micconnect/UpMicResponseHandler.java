/*
 * Handles the reply to a request to take or leave a mic seat, as set by upFlag. After a 200 reply
 * it switches the engine's client role with a ReconnectCallback, which reports quiet mode back if
 * the switch fails. Codes 400 and 402 show the server message, while other codes, parse failures
 * and transport failures have no effect.
 */
package com.ixvavel.sixninexiu.thirdfunc.micconnect;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class UpMicResponseHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
   UpMicResponseHandler(MicConnectManager manager, boolean upFlag, int micNum, int actRes) {
      this.connection = manager;
      this.upFlag = upFlag;
      this.micNum = micNum;
      this.actRes = actRes;
   }

   @Override
   public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseResultInfo errorResponse) {
   }

   @Override
   public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo info) {
      LogUtil2.logDebug(MicConnectManager.TAG, this.upFlag + "  rawJsonResponse = " + rawJsonResponse);
      if(info != null) {
         if(info.getCode() != 200) {
            if(info.getCode() == 400 || info.getCode() == 402) {
               ToastUtils.showToast(info.getMessage());
            }
         } else if(this.connection.engine != null) {
            // The role switch waits for the server's acceptance and needs an engine; without one
            // the reply is dropped.
            this.connection.engine.setClientRole(this.upFlag, new ReconnectCallback(this));
         }
      }

   }

   @Override
   protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
      Gson gson = new Gson();

      try {
         return gson.fromJson(rawJsonData, BaseResultInfo.class);
      } catch (Exception e) {
         LogUtil2.logMessage(e.toString());
         return null;
      }
   }

   final int actRes;
   final MicConnectManager connection;
   final int micNum;
   final boolean upFlag;
}
