/*
 * Parses a family-detail response with Gson through the async HTTP handler's parseResponse hook
 * and reports every outcome to the callback. The whole result goes over only for a code-200
 * response with data, and null goes over otherwise. The boolean is false only when the request
 * failed while the network was unavailable, and in that case a no-network toast is shown first.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.FamilyDetailResulyInfo;
import com.ixvavel.sixninexiu.common.util.NetworkUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

class FamilyDetailHandler extends BaseJsonHttpResponseHandler<FamilyDetailResulyInfo> {
   final ZalvoTiaRequestApi manager;
   final Callbacks.FamilyDetailCallback callback;
   FamilyDetailHandler(ZalvoTiaRequestApi manager,Callbacks.FamilyDetailCallback callback) {
      super();
      this.manager = manager;
      this.callback = callback;
   }

   public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, FamilyDetailResulyInfo info) {
      if (info != null && info.getData() != null && info.getCode() == 200) {
         callback.onDetail(info, true);
      } else {
         callback.onDetail(null, true);
      }

   }

   /**
    * A new Gson is built for each parse, and malformed JSON returns null instead of throwing,
    * which sends onSuccess to its null branch.
    */
   protected FamilyDetailResulyInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
      Gson gson = (new GsonBuilder()).create();

      try {
         return gson.fromJson(rawJsonData, FamilyDetailResulyInfo.class);
      } catch (JsonSyntaxException e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * For example, a timeout while online gives (null, true), while the same failure offline shows
    * the toast and gives (null, false).
    */
   public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, FamilyDetailResulyInfo errorResponse) {
      throwable.printStackTrace();
      if (NetworkUtils.isNetworkAvailable()) {
         callback.onDetail(null, true);
      } else {
         ToastUtil2.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
         callback.onDetail(null, false);
      }

   }
}
