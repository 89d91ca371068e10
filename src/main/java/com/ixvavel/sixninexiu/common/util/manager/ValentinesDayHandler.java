/*
 * Forwards the Valentine's Day data unwrapped from a parsed response to the callback when the code
 * is 200 and the bean, its data and the callback are all non-null. Failures and incomplete
 * responses are ignored.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.ValentinesDayBaseBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

class ValentinesDayHandler extends OkHttpJsonResponseHandler<com.ixvavel.sixninexiu.bean.ValentinesDayBaseBean> {
   final ZalvoTiaRequestApi manager;
   final Callbacks.SocketValentinesDayCallback callback;
   ValentinesDayHandler(ZalvoTiaRequestApi manager,Callbacks.SocketValentinesDayCallback callback) {
      super();
      this.manager = manager;
      this.callback = callback;
   }

   /**
    * Errors give the caller no signal.
    */
   public void onFailure(int code, String message) {
   }

   public void onSuccess(int code, String response, String message, ValentinesDayBaseBean bean) {
      if (code == 200 && bean != null && callback != null && bean.getData() != null) {
         callback.onValentinesDay(bean.getData());
      }

   }
}
