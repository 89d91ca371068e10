/*
 * Reports the outcome of a like request. A result with code 200 reaches the callback as that code,
 * and anything else is only shown to the user as a toast.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

class LikeResponseHandler extends OkHttpJsonResponseHandler<BaseResultInfo> {
   final ZalvoTiaRequestApi manager;
   final Callbacks.CodeCallback callback;
   LikeResponseHandler(ZalvoTiaRequestApi manager,Callbacks.CodeCallback callback) {
      super();
      this.manager = manager;
      this.callback = callback;
   }

   public void onFailure(int code, String message) {
      ToastUtil2.showToast("点赞失败，请稍后重试");
   }

   public void onSuccess(int code, String response, String message, BaseResultInfo info) {
      if (info != null && info.getCode() == 200) {
         callback.getData(info.getCode());
      } else {
         // The server's message from the body is preferred, with the handler's message used when
         // parsing produced no bean.
         ToastUtil2.showToast(info != null ? info.getMessage() : message);
      }

   }
}
