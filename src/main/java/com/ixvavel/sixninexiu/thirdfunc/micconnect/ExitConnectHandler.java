/*
 * Handles the reply to an exit-connect report and drives its retry. Transport failures and most
 * error codes pass the same mic number, action result and action type to sendActionMessage under
 * MSG_MIC_EXIT, which MicHandler answers by calling reportExitConnect again while counting tries
 * in micSpeakStatus. A 200 or 401 reply clears the manager's mic state and drops any pending exit
 * retry.
 */
package com.ixvavel.sixninexiu.thirdfunc.micconnect;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class ExitConnectHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
   ExitConnectHandler(MicConnectManager manager, int micNum, int actRes, int actType) {
      this.connection = manager;
      this.micNum = micNum;
      this.actRes = actRes;
      this.actType = actType;
   }

   @Override
   public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseResultInfo errorResponse) {
      this.connection.sendActionMessage(MicConnectManager.MSG_MIC_EXIT, this.micNum, this.actRes, this.actType);
   }

   @Override
   public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo info) {
      LogUtil2.logDebug(MicConnectManager.TAG, "https://api.example/live/audoconnectV2/exitConnectReportrawJsonResponse = " + rawJsonResponse);
      // Null info from a parse failure gets neither a retry nor a state change.
      if(info != null) {
         if(info.getCode() != 200 && info.getCode() != 401) {
            if(info.getCode() == 402) {
               ToastUtils.showToast(info.getMessage());
            }

            // A reply whose message equals this fixed string is not retried and leaves micNum and
            // micSpeakStatus unchanged. Any other error message asks for a retry, so code 402 both
            // shows a toast and retries.
            if(!TextUtils.equals("\u7528\u6237\u8fde\u9ea6\u6570\u636e\u4e0d\u5b58\u5728", info.getMessage())) {
               this.connection.sendActionMessage(MicConnectManager.MSG_MIC_EXIT, this.micNum, this.actRes, this.actType);
               return;
            }
         } else {
            MicConnectManager manager = this.connection;
            // -1 marks that no mic is held, and micSpeakStatus 0 restarts the retry count used by
            // MicHandler.
            manager.micNum = -1;
            manager.micSpeakStatus = 0;
            if(manager.uiHandler != null) {
               this.connection.uiHandler.removeMessages(MicConnectManager.MSG_MIC_EXIT);
            }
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
   final int actType;
   final MicConnectManager connection;
   final int micNum;
}
