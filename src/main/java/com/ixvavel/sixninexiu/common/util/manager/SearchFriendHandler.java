/*
 * Delivers a friend-search result to the callback, passing the whole bean for a code-200 response
 * with data and null in every other case, including failed requests.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.SearchFriendDataBean;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.NetworkUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

class SearchFriendHandler extends JsonResponseHandler<SearchFriendDataBean> {
   final ZalvoTiaRequestApi manager;
   final Callbacks.SearchFriendCallback callback;
   SearchFriendHandler(ZalvoTiaRequestApi manager,Callbacks.SearchFriendCallback callback) {
      super();
      this.manager = manager;
      this.callback = callback;
   }

   public void onSuccess(int code, String response, SearchFriendDataBean bean) {
      if (bean != null && bean.getCode() == 200 && bean.getData() != null) {
         callback.onSearchFriend(bean);
      } else {
         callback.onSearchFriend(null);
      }

   }

   /**
    * Both branches pass null, and the network check only decides whether the no-network toast is
    * shown first, so callers cannot tell offline from other failures through the callback.
    */
   public void onFailure(int code, String message) {
      if (NetworkUtils.isNetworkAvailable()) {
         callback.onSearchFriend(null);
      } else {
         ToastUtil2.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
         callback.onSearchFriend(null);
      }

   }
}
