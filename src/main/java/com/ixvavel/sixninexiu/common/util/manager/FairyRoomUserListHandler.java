/*
 * Forwards the fairy-room user list from a parsed OkHttp JSON response to the callback, but only
 * when the code is 200 and the bean, its data and the callback are all non-null.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.FairyRoomUserListBaseBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

class FairyRoomUserListHandler extends OkHttpJsonResponseHandler<com.ixvavel.sixninexiu.bean.FairyRoomUserListBaseBean> {
   final ZalvoTiaRequestApi manager;
   final Callbacks.FairyRoomUserListCallback callback;
   FairyRoomUserListHandler(ZalvoTiaRequestApi manager,Callbacks.FairyRoomUserListCallback callback) {
      super();
      this.manager = manager;
      this.callback = callback;
   }

   /**
    * Failures are dropped, and the caller gets no call at all.
    */
   public void onFailure(int code, String message) {
   }

   public void onSuccess(int code, String response, String message, FairyRoomUserListBaseBean bean) {
      if (code == 200 && bean != null && callback != null && bean.getData() != null) {
         callback.onRoomUsers(bean.getData());
      }

   }
}
