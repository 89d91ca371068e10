/*
 * Reads the code field from a plain-text JSON response and passes it to the callback, using -11
 * when the request fails or the body is not valid JSON.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class TextResultCodeHandler extends TextHttpResponseHandler {
   final ZalvoTiaRequestApi manager;
   final Callbacks.CodeCallback callback;
   TextResultCodeHandler(ZalvoTiaRequestApi manager, Callbacks.CodeCallback callback) {
      super();
      this.manager = manager;
      this.callback = callback;
   }

   public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
      callback.getData(-11);
   }

   public void onSuccess(int statusCode, Header[] headers, String responseString) {
      // A null body produces no callback at all.
      if (responseString != null) {
         try {
            JSONObject json = new JSONObject(responseString);
            // optInt returns 0 when the field is missing or not numeric, so 0 reaches the callback
            // as an ordinary code.
            int resultCode = json.optInt("code");
            callback.getData(resultCode);
         } catch (Exception e) {
            e.printStackTrace();
            callback.getData(-11);
         }
      }

   }
}
