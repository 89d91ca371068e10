/*
 * Parses a text HTTP response listing bag gifts into the gift manager's bagGifts list. It then
 * refreshes the bag page with them. When the list is empty, it replaces the manager's views with
 * one blank GridView, shows a toast and selects the bag tab. A non-200 code toasts the server's
 * msg, while failures and null bodies do nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import android.widget.GridView;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.GiftInfo;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼物列表数据加载回调处理器
 */
class GiftListHandler extends TextHttpResponseHandler {
    final GiftManager owner;
    
    /**
     * 构造函数
     */
    GiftListHandler(GiftManager manager) {
        this.owner = manager;
    }
    
    /**
     * 加载成功回调
     */
    @Override
    public void onSuccess(int i, Header[] headers, String responseString) {
        JSONObject jsonObject;
        if (responseString != null) {
            try {
                jsonObject = new JSONObject(responseString);
                // optInt returns 0 when "code" is missing, so such a body takes the error branch
                // and its msg is toasted (empty if absent).
                if (jsonObject.optInt("code") == 200) {
                    JSONArray dataArray = jsonObject.optJSONArray("data");
                    // Cleared before parsing, so a reload replaces the list rather than appending
                    // to it. A JSONException partway through leaves the list partly filled and the
                    // page not refreshed.
                    owner.bagGifts.clear();
                    // A missing or non-array "data" gives null; the loop is skipped and the
                    // empty-list branch runs.
                    for (int index = 0; dataArray != null && index < dataArray.length(); index++) {
                        JSONObject item = dataArray.getJSONObject(index);
                        GiftInfo giftInfo = new GiftInfo();
                        giftInfo.setGid(item.optInt("gid"));
                        giftInfo.setName(item.optString("name"));
                        giftInfo.setPrice(item.optInt("price"));
                        giftInfo.setNum(item.optInt("num"));
                        owner.bagGifts.add(giftInfo);
                    }
                    if (owner.bagGifts.size() > 0) {
                        owner.refreshBagPage(owner.bagGifts);
                    } else {
                        owner.views.clear();
                        owner.views.add(new GridView(owner.context));
                        ToastUtils.showToastWithContext(owner.context, "你没有库存礼物");
                        owner.setSelectedTab(owner.bagPageIndex);
                    }
                } else {
                    String message = jsonObject.optString("msg");
                    ToastUtils.showToastWithContext(owner.context, message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 加载失败回调
     */
    @Override
    public void onFailure(int i, Header[] headers, String responseString, Throwable throwable) {
    }
}
