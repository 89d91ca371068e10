/*
 * Forwards the game info unwrapped from a code-200 response to the callback. Failed requests and
 * responses missing the bean or its data are ignored, so the callback may never fire for a given
 * request.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.FairylandGameInfoBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

class FairylandGameInfoHandler extends OkHttpJsonResponseHandler<FairylandGameInfoBean> {
   final ZalvoTiaRequestApi manager;
   final Callbacks.FairylandGameInfoCallback callback;

   FairylandGameInfoHandler(ZalvoTiaRequestApi manager, Callbacks.FairylandGameInfoCallback callback) {
      super();
      this.manager = manager;
      this.callback = callback;
   }

   public void onFailure(int code, String message) {
   }

   public void onSuccess(int code, String response, String message, FairylandGameInfoBean bean) {
      if (code == 200 && bean != null && callback != null && bean.getData() != null) {
         callback.onGameInfo(bean.getData());
      }

   }
}
