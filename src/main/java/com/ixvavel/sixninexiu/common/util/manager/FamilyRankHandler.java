/*
 * Forwards a parsed family-rank result to the callback when it has data and code 200, and null
 * otherwise. On a failed request it passes null with true if the network is available, or shows a
 * no-network toast and passes null with false if it is not.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.FamilyRank;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.NetworkUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

class FamilyRankHandler extends JsonResponseHandler<FamilyRank> {
   final ZalvoTiaRequestApi manager;
   final Callbacks.FamilyRankCallback callback;
   FamilyRankHandler(ZalvoTiaRequestApi manager,Callbacks.FamilyRankCallback callback) {
      super();
      this.manager = manager;
      this.callback = callback;
   }

   public void onSuccess(int code, String response, FamilyRank rank) {
      // A non-200 code still gives null even when data is present, so the consumer never receives
      // an error result.
      if (rank != null && rank.getData() != null && rank.getCode() == 200) {
         callback.onRank(rank, true);
      } else {
         callback.onRank(null, true);
      }

   }

   public void onFailure(int code, String message) {
      if (NetworkUtils.isNetworkAvailable()) {
         callback.onRank(null, true);
      } else {
         ToastUtil2.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
         callback.onRank(null, false);
      }

   }
}
