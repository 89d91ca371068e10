/*
 * Relays every completed request to a single four-argument callback as status, parsed
 * BaseResultInfo, request URL and raw response text. Failures are dropped.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import kotlin.jvm.functions.Function4;

import org.jetbrains.annotations.Nullable;

public final class BaseResultTupleCallback extends OkHttpJsonResponseHandler<BaseResultInfo> {
    final Function4 callback;

    BaseResultTupleCallback(Function4 callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String responseString, @Nullable String _requestUrl, @Nullable BaseResultInfo resultInfo) {
        // Nothing is checked first, so a non-200 status or a null result still reaches the
        // callback.
        if (callback != null) {
            callback.invoke(statusCode, resultInfo, _requestUrl, responseString);
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String errorResponse) {
    }
}
