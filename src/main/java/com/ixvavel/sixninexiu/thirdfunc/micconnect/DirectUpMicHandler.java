/*
 * Handles the reply to a direct up-mic report, with the body parsed by Gson. A 200 code is
 * followed by a host-action report through the manager, and any other code shows the server
 * message. A failed request is only logged.
 */
package com.ixvavel.sixninexiu.thirdfunc.micconnect;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class DirectUpMicHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
   DirectUpMicHandler(MicConnectManager manager){this.connection = manager;}
   @Override
   public void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorMsg, BaseResultInfo errorResponse) {
      LogUtil2.logDebug(MicConnectManager.TAG, "statusCode----" + statusCode + "----errorMsg----" + errorMsg);
   }

   @Override
   public void onStart() {
      super.onStart();
   }

   @Override
   public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo info) {
      LogUtil2.logDebug(MicConnectManager.TAG, "response----" + rawJsonResponse);
      // info is null when parseResponse met malformed JSON, so such replies end here with nothing
      // shown.
      if(info != null) {
         if(info.getCode() == 200) {
            // Reports mic number 0 with action result 1 and a fixed remark string.
            this.connection.reportHostAction(0, 1, "ResultCode{mCode=0, mMsg='\u76f4\u63a5\u4e0a\u62a5\u4e0a\u9ea6\u6210\u529f'}");
         } else {
            ToastUtils.showMessage(info.getMessage());
         }
      }

   }

   @Override
   protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
      Gson gson = (new GsonBuilder()).create();

      try {
         // Returning null instead of rethrowing sends a malformed body to onSuccess with null
         // info, not to onFailure.
         return gson.fromJson(rawJsonData, BaseResultInfo.class);
      } catch (JsonSyntaxException e) {
         e.printStackTrace();
         return null;
      }
   }

   final MicConnectManager connection;
}
