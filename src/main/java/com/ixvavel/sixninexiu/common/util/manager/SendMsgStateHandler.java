/*
 * Reads the code and message straight from the raw JSON rather than from the parsed bean. Codes
 * 400, 401 and 402 go to the callback. Any other code makes the manager call getSendMsgState again
 * with the same message and callback, and parse errors or failed requests report (0, null).
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.AcceptSendMsgStateBaseBean;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;

import org.json.JSONObject;

class SendMsgStateHandler extends GsonResponseHandler<AcceptSendMsgStateBaseBean> {
   final ZalvoTiaRequestApi manager;
    final Callbacks.CodeMessageCallback callback;
    final String message;
   SendMsgStateHandler(ZalvoTiaRequestApi manager,Callbacks.CodeMessageCallback callback,String message) {
      super();
      this.manager=manager;
      this.callback=callback;
      this.message=message;
   }

   public void onSuccess(int code, String response, AcceptSendMsgStateBaseBean bean) {
      if (response != null) {
         try {
            JSONObject json = new JSONObject(response);
            int resultCode = json.optInt("code");
            String resultMessage = json.optString("message");
            if (resultCode == 401 || resultCode == 402 || resultCode == 400) {
               callback.getData(resultCode, resultMessage);
               return;
            }

            // For example, {"code":200} yields 200, which is outside the set, so this line runs; a
            // body without a code yields 0 from optInt and also ends up here.
            manager.getSendMsgState(message, callback);
         } catch (Exception e) {
            e.printStackTrace();
            callback.getData(0, null);
         }
      }

   }

   public void onFailure(int code, String message) {
      callback.getData(0, null);
   }
}
