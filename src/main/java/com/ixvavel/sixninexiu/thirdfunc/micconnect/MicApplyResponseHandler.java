/*
 * Handles the reply to a mic request identified by actType, and for actType 6 also runs a retry
 * loop. A failed or rejected type-6 request goes to sendReportMessage under MSG_MIC_RESULT, which
 * MicHandler answers with reportHostAction while counting tries in micRequestStatus. An accepted
 * type-6 request tells the listener which mic changed, clears the count and drops any pending
 * retry. Other action types react only to error replies.
 */
package com.ixvavel.sixninexiu.thirdfunc.micconnect;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.thirdfunc.agora.RoleCallback;

import cz.msebera.android.httpclient.Header;

class MicApplyResponseHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
   MicApplyResponseHandler(MicConnectManager manager, String tag, int actType, int micNum, String remark) {
      this.connection = manager;
      this.tag = tag;
      this.actType = actType;
      this.micNum = micNum;
      this.remark = remark;
   }

   @Override
   public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseResultInfo errorResponse) {
      // Only actType 6 is retried after a transport failure; other types fail without any action.
      if(this.actType == 6) {
         this.connection.sendReportMessage(MicConnectManager.MSG_MIC_RESULT, this.connection.roomId, this.micNum, this.actType, this.remark);
      }

   }

   @Override
   public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo info) {
      LogUtil2.logDebug(MicConnectManager.TAG, this.tag + "  rawJsonResponse = " + rawJsonResponse);
      if(info != null) {
         // 401 is handled the same as 200.
         if(info.getCode() == 200 || info.getCode() == 401) {
            if(this.actType == 6) {
               if(this.connection.listenerRef != null && this.connection.listenerRef.get() != null) {
                  this.connection.listenerRef.get().onMicChanged(this.micNum);
               }

               this.connection.micRequestStatus = 0;
               if(this.connection.uiHandler != null) {
                  this.connection.uiHandler.removeMessages(MicConnectManager.MSG_MIC_RESULT);
               }
            }
         } else {
            // On the first try of a type-6 request (micRequestStatus 0), a rejection moves the
            // engine back to the audience role without notice and with no callback.
            if(this.connection.micRequestStatus == 0 && this.actType == 6 && this.connection.engine != null) {
               this.connection.engine.setAudienceRoleSilently((RoleCallback)null);
            }

            if(info.getCode() == 402) {
               // These three fixed messages end handling with no toast and no retry, and codes
               // other than 402 also stop here.
               if(!TextUtils.equals("\u8fde\u9ea6\u6570\u636e\u975e\u5f85\u4e0a\u9ea6\u72b6\u6001", info.getMessage()) && !TextUtils.equals("\u8fde\u9ea6\u7533\u8bf7\u975e\u901a\u8fc7\u72b6\u6001", info.getMessage()) && !TextUtils.equals("\u8bf7\u6c42\u6b63\u5728\u5904\u7406\u4e2d\uff0c\u8bf7\u7a0d\u7b49", info.getMessage())) {
                  // For example, a type-6 rejection at micRequestStatus 0 or 1 shows nothing and
                  // is retried, while at 2 or more the message is shown; actType 1 always shows
                  // it.
                  if(this.connection.micRequestStatus >= 2 || this.actType == 1) {
                     ToastUtils.showMessage(info.getMessage());
                  }

                  if(this.actType == 6) {
                     // The retry message carries the manager's roomId along with this request's
                     // micNum, actType and remark.
                     this.connection.sendReportMessage(MicConnectManager.MSG_MIC_RESULT, this.connection.roomId, this.micNum, this.actType, this.remark);
                     return;
                  }
               }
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

   final int actType;
   final MicConnectManager connection;
   final int micNum;
   final String remark;
   final String tag;
}
