/*
 * Delivers badge data through onBadges: the parsed result when the reply has code 200 and data,
 * otherwise null. The success and failure paths each make exactly one call, so the callback sees a
 * single nullable value whatever the outcome.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BadgesResult;

import cz.msebera.android.httpclient.Header;

/**
 * 徽章信息响应处理器。
 *
 * parseResponse 以 Gson 解析，Json 语法异常时返回 null。
 */
class BadgesResponseHandler extends BaseJsonHttpResponseHandler<BadgesResult> {

    final ZalvoTiaRequestApi owner;
    final Callbacks.BadgesCallback callback;

    BadgesResponseHandler(ZalvoTiaRequestApi owner, Callbacks.BadgesCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BadgesResult datas) {
        // A body that failed to parse arrives here as null and is treated like any rejected reply.
        if (datas != null && datas.getCode() == 200 && datas.getData() != null) {
            callback.onBadges(datas);
        } else {
            callback.onBadges(null);
        }
    }

    @Override
    public void onStart() {
        // Adds nothing beyond the base class's start handling.
        super.onStart();
    }

    @Override
    protected BadgesResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        Gson gson = new GsonBuilder().create();
        BadgesResult datas = null;
        try {
            datas = gson.fromJson(rawJsonData, BadgesResult.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return datas;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BadgesResult datas) {
        // Failures make no network distinction and show no toast, unlike the photo and feed
        // handlers; the callback just receives null.
        callback.onBadges(null);
    }
}
