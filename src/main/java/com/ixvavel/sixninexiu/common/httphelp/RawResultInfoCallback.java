/*
 * Hands a reply parsed as BaseResultInfo to one four-argument function, which may be null;
 * failures are never reported to it.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import kotlin.jvm.functions.Function4;

import org.jetbrains.annotations.Nullable;

public final class RawResultInfoCallback extends OkHttpJsonResponseHandler<BaseResultInfo> {
    final Function4 callback;

    RawResultInfoCallback(Function4 callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String responseString, @Nullable String _requestUrl, @Nullable BaseResultInfo resultInfo) {
        if (callback != null) {
            // The function receives the status code, then the parsed result, then the two strings
            // in the reverse of their onSuccess order.
            callback.invoke(statusCode, resultInfo, _requestUrl, responseString);
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String errorResponse) {
    }
}
