/*
 * Hands completed requests to successCallback as (parsed result, raw body) and failures to
 * failureCallback as (status, error text). The result code is not checked, and a null callback is
 * skipped.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public final class BaseResultDualStringCallback extends OkHttpJsonResponseHandler<BaseResultInfo> {
    final Function2 successCallback;
    final Function2 failureCallback;

    BaseResultDualStringCallback(Function2 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String responseStringString, @Nullable String _requestUrl, @Nullable BaseResultInfo resultInfo) {
        // The status code is dropped here, so a caller that needs a success test must rely on the
        // parsed result's own code.
        if (successCallback != null) {
            successCallback.invoke(resultInfo, responseStringString);
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String errorResponse) {
        if (failureCallback != null) {
            failureCallback.invoke(statusCode, errorResponse);
        }
    }
}
