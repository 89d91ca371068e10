/*
 * Shows server messages as toasts and, for a code-200 response with a parsed result, passes that
 * result's message to the callback.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;

class MessageHandler extends OkHttpJsonResponseHandler<BaseResultInfo> {
   final ZalvoTiaRequestApi manager;
    final Callbacks.MessageCallback callback;
   MessageHandler(ZalvoTiaRequestApi manager,Callbacks.MessageCallback callback) {
      super();
      this.manager = manager;
      this.callback = callback;
   }

   @Override
   public void onFailure(int code, String message) {
      if (message != null) {
         ToastUtils2.showToast(message);
      }

   }

   public void onSuccess(int code, String response, String message, BaseResultInfo info) {
      if (code == 200 && info != null && callback != null) {
         callback.getData(info.getMessage());
      }

      // This toast runs after the callback on every success with a non-null message, including
      // code 200, so one response can produce both a callback and a toast.
      if (message != null) {
         ToastUtils2.showToast(message);
      }

   }
}
