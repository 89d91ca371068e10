/*
 * Delivers the record data of a parsed code-200 response to the callback after checking the bean,
 * its data and the callback for null. The empty failure method means an error gives the caller no
 * signal.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.FairyLandRecordBaseBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

class FairylandRecordHandler extends OkHttpJsonResponseHandler<com.ixvavel.sixninexiu.bean.FairyLandRecordBaseBean> {
   final ZalvoTiaRequestApi manager;
   final Callbacks.FairylandRecordCallback callback;
   FairylandRecordHandler(ZalvoTiaRequestApi manager,Callbacks.FairylandRecordCallback callback) {
      super();
      this.manager = manager;
      this.callback = callback;
   }

   public void onFailure(int code, String message) {
   }

   public void onSuccess(int code, String response, String message, FairyLandRecordBaseBean bean) {
      if (code == 200 && bean != null && callback != null && bean.getData() != null) {
         callback.onRecord(bean.getData());
      }

   }
}
