/*
 * Parses the reply to a seat-grab request from the anchor seat panel and acts on the string "code"
 * field. Codes 200 and 4601 each show their own toast, and 4202 goes to the panel's balance prompt
 * with the whole JSON. Codes 9002 and 9003 open the account identity dialog with the server
 * message; any other code shows a retry toast.
 */
package com.ixvavel.sixninexiu.common.util;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class GrabSeatResponseHandler extends TextHttpResponseHandler {
   final AnchorSeatPanel owner;

   GrabSeatResponseHandler(AnchorSeatPanel owner) {
      this.owner = owner;
   }

   /**
    * Network failures are ignored here, so the user sees no message for them.
    */
   @Override
   public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
   }

   @Override
   public void onSuccess(int statusCode, Header[] headers, String response) {
      if (response != null) {
         try {
            JSONObject json = new JSONObject(response);
            // The code is read as a string so it is compared as text; a missing field gives an
            // empty string, which lands in the retry branch.
            String code = json.optString("code");
            if ("200".equals(code)) {
               ToastUtils.showToastWithContext(this.owner.context, "抢座成功");
            } else if ("4601".equals(code)) {
               ToastUtils.showToastWithContext(this.owner.context, "沙发数量不足");
            } else if ("4202".equals(code)) {
               this.owner.showInsufficientBalance(this.owner.context, json);
            } else if ("9002".equals(code) || "9003".equals(code)) {
               AccountIdentityDialog.Companion.showDialog(this.owner.context, code, json.optString("message"));
            } else {
               ToastUtils.showToastWithContext(this.owner.context, "抢座失败，请重试");
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }
}
