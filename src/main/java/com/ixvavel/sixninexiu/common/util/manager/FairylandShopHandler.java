/*
 * Passes the shop data from a code-200 response to the callback once the bean, the data and the
 * callback are known to be non-null. Errors and incomplete responses are dropped.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.FairylandShopBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

class FairylandShopHandler extends OkHttpJsonResponseHandler<FairylandShopBean> {
   final ZalvoTiaRequestApi manager;
   final Callbacks.ShopCallback callback;
   FairylandShopHandler(ZalvoTiaRequestApi manager,Callbacks.ShopCallback callback) {
      super();
      this.manager = manager;
      this.callback = callback;
   }

   public void onFailure(int code, String message) {
   }

   public void onSuccess(int code, String response, String message, FairylandShopBean bean) {
      if (code == 200 && bean != null && callback != null && bean.getData() != null) {
         callback.onShop(bean.getData());
      }

   }
}
