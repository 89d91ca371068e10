/*
 * Fetches an advertisement over HTTP and hands at most one item to an AdvertiseCallback.
 * parseResponse turns the raw body into an AdvertiseMentResult through AdManager, onSuccess then
 * picks the first entry or null, and onFailure reports failure. The callback may be null, and then
 * results are only logged.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.AdvertiseMent;
import com.ixvavel.sixninexiu.bean.AdvertiseMentResult;
import com.ixvavel.sixninexiu.common.callback.AdvertiseCallback;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

// 广告加载处理器
class AdvertiseLoadHandler extends BaseJsonHttpResponseHandler<AdvertiseMentResult> {
    final AdvertiseCallback callback;
    final AdManager repository;
    
    AdvertiseLoadHandler(AdManager repository, AdvertiseCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }
    
    @Override
    public void onSuccess(int statusCode, Header[] headers, String response, AdvertiseMentResult advertiseResult) {
        LogUtil2.i("onSuccess = " + statusCode);
        AdvertiseMent adItem = null;
        // The first entry is used only when the result is non-null, its code is 200 and its data
        // list is non-empty; in every other case the callback still gets onSuccess, but with null.
        if (advertiseResult != null && advertiseResult.getCode() == 200 &&
                advertiseResult.getData() != null && advertiseResult.getData().size() > 0) {
            adItem = advertiseResult.getData().get(0);
        }
        if (this.callback != null) {
            this.callback.onSuccess(adItem);
        }
    }
    
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String response, AdvertiseMentResult advertiseResult) {
        LogUtil2.i("onFailure");
        throwable.printStackTrace();
        if (this.callback != null) {
            this.callback.onFail();
        }
    }
    
    @Override
    protected AdvertiseMentResult parseResponse(String response, boolean isCache) throws Throwable {
        if (!TextUtils.isEmpty(response)) {
            LogUtil2.i(AdManager.TAG, "json = " + null);
            JSONObject dataObj = new JSONObject(response);
            JSONArray dataArray = dataObj.optJSONArray("data");
            // A body whose "data" array is missing or empty yields null without calling AdManager,
            // and malformed JSON throws JSONException from the constructor above.
            if (dataArray != null && dataArray.length() > 0) {
                return AdManager.parseAdResult(response);
            }
        }
        return null;
    }
}
