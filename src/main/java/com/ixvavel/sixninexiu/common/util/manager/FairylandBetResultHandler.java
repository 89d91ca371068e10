/*
 * Turns the response to a bet request into one callback per outcome. A code-200 response carrying
 * data yields the coin data, and anything else goes to onBetFailed with the code and message as
 * received.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.FairylandBetResultBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

class FairylandBetResultHandler extends OkHttpJsonResponseHandler<FairylandBetResultBean> {
   final ZalvoTiaRequestApi manager;
   final Callbacks.FairylandBetResultCallback callback;
   FairylandBetResultHandler(ZalvoTiaRequestApi manager,Callbacks.FairylandBetResultCallback callback) {
      super();
      this.manager = manager;
      this.callback = callback;
   }

   public void onFailure(int code, String message) {
      callback.onBetFailed(code, message);
   }

   public void onSuccess(int code, String response, String message, FairylandBetResultBean bean) {
      if (code == 200 && bean != null && callback != null && bean.getData() != null) {
         callback.onBetCoins(bean.getData());
      } else {
         // A code-200 response with no bean or no data also lands here, so a failure does not
         // imply a non-200 code.
         callback.onBetFailed(code, message);
      }

   }
}
