/*
 * Logs and forwards a live chat request's reply. parseResponse turns the body into a
 * BaseResultInfo with Gson, and onSuccess hands that result, possibly null, to the callback.
 */
package com.ixvavel.sixninexiu.fragment.http;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import cz.msebera.android.httpclient.Header;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public final class LiveChatResponseHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    final Function1 callback;

    LiveChatResponseHandler(Function1 callback) {
        this.callback = callback;
    }

    /**
     * A failed request does nothing, so the callback is not invoked.
     */
    @Override
    public void onFailure(int i, @Nullable Header[] headers, @Nullable Throwable throwable, @Nullable String rawJsonData, @Nullable BaseResultInfo baseResultInfo) {
    }

    @Override
    public void onSuccess(int i, @Nullable Header[] headers, @Nullable String rawJsonResponse, @Nullable BaseResultInfo baseResultInfo) {
        LogUtil2.debug("MBLiveChatHelper", "rawJsonResponse =====" + rawJsonResponse);
        // The result goes to the callback even when parsing gave null, so the callback has to
        // handle a null argument.
        this.callback.invoke(baseResultInfo);
    }

    @Override // com.loopj.android.http.BaseJsonHttpResponseHandler
    @Nullable
    protected BaseResultInfo parseResponse(@Nullable String rawJsonData, boolean isFailure) {
        try {
            return new Gson().fromJson(rawJsonData, BaseResultInfo.class);
        } catch (Exception e) {
            LogUtil2.error(String.valueOf(e.getMessage()));
            return null;
        }
    }
}
