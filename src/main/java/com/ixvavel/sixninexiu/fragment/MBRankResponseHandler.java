/*
 * Async HTTP handler for a RoomRankFragment's ranking request. It parses the JSON body with Gson,
 * shows the loading layout when the request starts and hides it on success or failure. On a
 * code-200 result with a non-empty day list it hands the list to bindRanking. With an empty or
 * missing list it removes the list header and shows the empty view instead. Other codes show the
 * server message as a toast.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.MBRankResultInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

/**
 * 排行榜请求回来结果调用
 */
class MBRankResponseHandler extends BaseJsonHttpResponseHandler<MBRankResultInfo> {
   final RoomRankFragment owner;

   MBRankResponseHandler(RoomRankFragment owner) {
      super();
      this.owner = owner;
   }

   /**
    * Gson syntax errors are caught, logged and toasted, and null is returned, which onSuccess then
    * ignores apart from hiding the loading layout.
    */
   protected MBRankResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
      Gson gson = new GsonBuilder().create();
      MBRankResultInfo rankResultInfo = null;
      try {
         rankResultInfo = gson.fromJson(rawJsonData, MBRankResultInfo.class);
         return rankResultInfo;
      } catch (JsonSyntaxException e) {
         e.printStackTrace();
         ToastUtils.showToastWithContext(owner.getActivity(), "数据解析异常，请重试");
         return rankResultInfo;
      }
   }

   public void onFailure(int statusCode, Header[] headers, Throwable throwable, String response, MBRankResultInfo rankInfo) {
      owner.loadingLayout.setVisibility(View.GONE);
   }

   public void onSuccess(int statusCode, Header[] headers, String response, MBRankResultInfo rankInfo) {
      owner.loadingLayout.setVisibility(View.GONE);
      if (rankInfo != null && rankInfo.getCode() == 200) {
         if (rankInfo.getData() != null && rankInfo.getData().getDay() != null && rankInfo.getData().getDay().size() > 0) {
            owner.bindRanking(rankInfo.getData().getDay());
         } else {
            owner.mListView.removeHeaderView(owner.headView);
            owner.mListView.setEmptyView(owner.emptyView);
         }
      } else if (rankInfo != null) {
         ToastUtils.showToastWithContext(owner.getActivity(), rankInfo.getMessage());
      }
   }

   public void onStart() {
      super.onStart();
      owner.loadingLayout.setVisibility(View.VISIBLE);
   }
}
