/*
 * Unwraps the bet-record data from a parsed response and hands it to the callback when the code is
 * 200 and nothing in the chain is null. Any other response, and every failure, produces no call.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.FairylandBetRecordBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

class FairylandBetRecordHandler extends OkHttpJsonResponseHandler<FairylandBetRecordBean> {
   final ZalvoTiaRequestApi manager;
   final Callbacks.FairylandBetRecordCallback callback;
   FairylandBetRecordHandler(ZalvoTiaRequestApi manager,Callbacks.FairylandBetRecordCallback callback) {
      super();
      this.manager = manager;
      this.callback = callback;
   }

   public void onFailure(int code, String message) {
   }

   public void onSuccess(int code, String response, String message, FairylandBetRecordBean bean) {
      if (code == 200 && bean != null && callback != null && bean.getData() != null) {
         callback.onBetRecord(bean.getData());
      }

   }
}
