/*
 * Handles the ad-list HTTP response. parseResponse turns the body into an AdvertiseMentResult
 * through AdManager.parseAdResult. onSuccess then stores a non-empty list on the AdManager,
 * notifies the callback, and caches the raw JSON when it differs from the cached copy. Failures
 * are only printed.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.AdvertiseMentResult;
import com.ixvavel.sixninexiu.common.callback.AdvertiseCallback;

import cz.msebera.android.httpclient.Header;

class AdvertiseResponseHandler extends BaseJsonHttpResponseHandler<AdvertiseMentResult> {
    final AdManager manager;
    final AdvertiseCallback callback;

    AdvertiseResponseHandler(AdManager manager, AdvertiseCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s, AdvertiseMentResult advertiseMentResult) {
        LogUtil2.debug("AdvertiseMentManager", "rawJsonResponse=  " + s);
        // A result counts only with code 200 and non-null data. An empty list still reaches the
        // cache check below, but it leaves adList and the callback untouched.
        if (advertiseMentResult != null && advertiseMentResult.getCode() == 200 && advertiseMentResult.getData() != null) {
            if (advertiseMentResult.getData().size() > 0) {
                manager.adList =
                        advertiseMentResult.getData();
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
            // The check compares the raw text, not the parsed list, so any change in the body
            // rewrites the cache, while an identical body skips the write.
            if (!TextUtils.equals(AdManager.loadCachedAdJson(), s)) {
                AdManager.saveChannelKey(s);
                LogUtil2.debug("AdvertiseMentManager", "onSuccess= 文件不一样重新加载并且覆盖旧数据");
            }
        }
    }

    @Override
    protected AdvertiseMentResult parseResponse(java.lang.String rawJsonData, boolean isFailure) throws Throwable {
        return AdManager.parseAdResult(rawJsonData);
    }

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, String s,
                          AdvertiseMentResult advertiseMentResult) {
        throwable.printStackTrace();
    }
}
