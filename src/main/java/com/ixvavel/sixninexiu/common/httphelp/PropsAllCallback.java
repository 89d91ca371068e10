/*
 * Unwraps a props response. When it is non-null with code 200, its data payload goes to the
 * one-argument success callback. When it is null or carries another code, the status code and
 * error message go to the optional failure callback, which also receives transport failures.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.PropsAllBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.Nullable;

public final class PropsAllCallback extends OkHttpJsonResponseHandler<PropsAllBean> {
    final Function1 successCallback;
    final Function2 failureCallback;


    @Override
    public void onSuccess(int statusCode, @Nullable String rawJsonResponse, @Nullable String errorMsg, @Nullable PropsAllBean response) {
        // The success callback is invoked without a null check, so it is required. A body code
        // other than 200 is a failure even if the status code is 200.
        if (response != null && response.getCode() == 200) {
            successCallback.invoke(response.getData());
        } else if (failureCallback != null) {
            failureCallback.invoke(statusCode, errorMsg);
        }

    }

    @Override
    public void onFailure(int statusCode, @Nullable String errorMsg) {
        if (failureCallback != null) {
            failureCallback.invoke(statusCode, errorMsg);
        }
    }

    PropsAllCallback(Function1 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }
}
