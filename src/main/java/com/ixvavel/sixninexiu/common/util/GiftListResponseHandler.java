/*
 * Parses a gift-list response into per-tab lists on the owning GiftManager. Each element of the
 * "data" array is one tab, keyed by its position and holding gifts built by GiftManager.parseGift.
 * After that, initPages() rebuilds the pages.
 */
package com.ixvavel.sixninexiu.common.util;

import android.util.Log;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 礼物列表响应处理者
 */

class GiftListResponseHandler
    extends TextHttpResponseHandler {

  GiftListResponseHandler(GiftManager ownerObject) {
    owner = ownerObject;
  }

  private final GiftManager owner;

  @Override
  public void onSuccess(
      int statusCode,
      Header[] headers,
      String responseString) {
    Log.e(GiftManager.TAG, "礼物" + responseString);
    // A missing "data" array leaves jData null, and the failed call lands in the catch, which only
    // logs.
    if (responseString != null) {
      try {
        JSONArray jData =
            new JSONObject(responseString).optJSONArray("data");
        // The map is filled locally and replaced only after every tab parses, so an exception
        // leaves the existing gift map as it was.
        HashMap tabs = new HashMap();
        for (int j = 0; j < jData.length(); j++) {
          JSONArray json_gifts = jData.getJSONArray(j);
          List gifts = new ArrayList<>();
          for (int k = 0; k < json_gifts.length(); k++) {
            JSONObject json_gift =
                json_gifts.getJSONObject(k);
            gifts.add(owner.parseGift(json_gift));
          }
          tabs.put(j, gifts);
        }
        owner.giftsByTab = tabs;
        // Pages are rebuilt only after the new map is in place.
        owner.initPages();
      } catch (Exception e) {
        Log.e(GiftManager.TAG, "礼物列表解析失败", e);
      }
    }
  }

  /**
   * Request failures are ignored, and the current gift map is kept.
   */
  @Override
  public void onFailure(
      int statusCode,
      Header[] headers,
      String responseString,
      Throwable throwable) {
  }
}
