/*
 * Routes a BaseResultInfo response to one of two callbacks. Only a non-null response whose code is
 * 200 reaches the success callback, which receives the whole response object. Every other outcome
 * goes to the failure callback with the status code and error message, and that includes a
 * transport failure.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.Nullable;

public final class BaseResultInfoCallback extends OkHttpJsonResponseHandler<BaseResultInfo> {
    final Function1 successCallback;
    final Function2 failureCallback;


    @Override
    public void onFailure(int statusCode, @Nullable String errorMsg) {
        if (failureCallback != null) {
            failureCallback.invoke(statusCode, errorMsg);
        }
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String rawJsonResponse, @Nullable String errorMsg, @Nullable BaseResultInfo response) {
        // Success is decided by the code field inside the body, not by the status code. A reply
        // with status 200 but another code is therefore reported as a failure. The success
        // callback is invoked without a null check, so it must be supplied.
        if (response != null && response.getCode() == 200) {
            successCallback.invoke(response);
        } else if (failureCallback != null) {
            failureCallback.invoke(statusCode, errorMsg);
        }

    }

    BaseResultInfoCallback(Function1 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }
}
