/*
 * Handles the server reply to sending a fly-screen message from the input panel. The JSON code
 * decides the outcome. Code 200 closes the panel, 4202 goes to the panel's balance handler with
 * the whole JSON, and 9002 or 9003 opens the account identity dialog. Any other code shows the
 * server message, or a default failure text when the message is empty. A network failure reports a
 * fixed message instead.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class FlyScreenSendHandler extends TextHttpResponseHandler {
   final BroadcastInputPanel owner;

   FlyScreenSendHandler(BroadcastInputPanel owner) {
      this.owner = owner;
   }

   @Override
   public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
      DialogUtils.logMessage("连接超时");
   }

   @Override
   public void onSuccess(int statusCode, Header[] headers, String response) {
      if (response != null) {
         try {
            JSONObject json = new JSONObject(response);
            // optInt yields 0 when "code" is missing or not numeric, and that falls through to the
            // generic failure branch.
            int code = json.optInt("code");
            String message = json.optString("message");
            if (code == 200) {
               this.owner.dismiss();
            } else if (code == 4202) {
               // The panel keeps roomId as a string, so it is parsed to an int here for the
               // balance handler.
               this.owner.handleInsufficientBalance(this.owner.mContext, json, Integer.parseInt(this.owner.roomId));
            } else if ("9002".equals(String.valueOf(code)) || "9003".equals(String.valueOf(code))) {
               AccountIdentityDialog.Companion.showDialog(this.owner.mContext, String.valueOf(code), message);
            } else {
               String text;
               if (TextUtils.isEmpty(message)) {
                  text = "发送飞屏失败";
               } else {
                  text = message;
               }

               DialogUtils.logMessage(text);
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

   }
}
