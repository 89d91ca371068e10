/*
 * Passes each completed request to one four-argument callback as status, parsed BaseResultInfo,
 * request URL and raw body, leaving all interpretation to the caller.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import kotlin.jvm.functions.Function4;

import org.jetbrains.annotations.Nullable;

public final class BaseResultFunctionCallback extends OkHttpJsonResponseHandler<BaseResultInfo> {
    final Function4 callback;

    BaseResultFunctionCallback(Function4 callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String responseString, @Nullable String _requestUrl, @Nullable BaseResultInfo resultInfo) {
        if (callback != null) {
            callback.invoke(statusCode, resultInfo, _requestUrl, responseString);
        }
    }

    /**
     * Failures are ignored, so the callback fires only when a response reaches onSuccess.
     */
    @Override
    public void onFailure(int statusCode, @Nullable String errorResponse) {
    }
}
