/*
 * Adapts a family-rank response whose data is a plain list into the FamilyRank shape that
 * FamilyRankCallback expects, so this endpoint can feed the same consumers as FamilyRankHandler.
 * Null and offline handling match that handler: null for any failure or non-200 result, and false
 * only when the request failed with no network.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.FamilyRank;
import com.ixvavel.sixninexiu.bean.FamilyRankBean;
import com.ixvavel.sixninexiu.bean.FamilyRankData;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.NetworkUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import java.util.ArrayList;

class FamilyRankBeanHandler extends JsonResponseHandler<FamilyRankBean> {
   final ZalvoTiaRequestApi manager;
   final Callbacks.FamilyRankCallback callback;
   FamilyRankBeanHandler(ZalvoTiaRequestApi manager,Callbacks.FamilyRankCallback callback) {
      super();
      this.manager = manager;
      this.callback = callback;
   }

   public void onSuccess(int code, String response, FamilyRankBean bean) {
      if (bean != null && bean.getData() != null && bean.getCode() == 200) {
         // A fresh FamilyRank and FamilyRankData are built for each response, and only the day
         // list is set on them here.
         FamilyRank rank = new FamilyRank();
         FamilyRankData rankData = new FamilyRankData();
         rankData.setDay((ArrayList)bean.getData());
         rank.setData(rankData);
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
