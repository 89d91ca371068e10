/*
 * Forwards every completed request to successCallback with the parsed BaseResultInfo and the raw
 * response text. Every failure goes to failureCallback with the status and error text. No result
 * code is checked, so the caller decides what counts as success.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public final class BaseResultDualCallback extends OkHttpJsonResponseHandler<BaseResultInfo> {
    final Function2 successCallback;
    final Function2 failureCallback;

    BaseResultDualCallback(Function2 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String responseString, @Nullable String _requestUrl, @Nullable BaseResultInfo resultInfo) {
        // Both values are nullable, so successCallback must handle a missing result or missing
        // text.
        if (successCallback != null) {
            successCallback.invoke(resultInfo, responseString);
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String errorResponse) {
        if (failureCallback != null) {
            failureCallback.invoke(statusCode, errorResponse);
        }
    }
}
