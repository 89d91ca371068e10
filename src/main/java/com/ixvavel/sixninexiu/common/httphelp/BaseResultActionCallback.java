/*
 * Routes a parsed BaseResultInfo to one of two Kotlin callbacks. A body whose code is 200 reaches
 * dataCallback. Any other outcome reaches errorCallback with the HTTP status and a string.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public final class BaseResultActionCallback extends OkHttpJsonResponseHandler<BaseResultInfo> {
    final Function1 dataCallback;
    final Function2 errorCallback;

    BaseResultActionCallback(Function1 dataCallback, Function2 errorCallback) {
        this.dataCallback = dataCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String responseString, @Nullable String _requestUrl, @Nullable BaseResultInfo resultInfo) {
        // A null body or any other code, say 500, takes the error path. dataCallback is called
        // without a null check, so it must be supplied.
        if (resultInfo != null && resultInfo.getCode() == 200) {
            dataCallback.invoke(resultInfo);
        } else {
            if (errorCallback != null) {
                // On this path the string handed over is the request URL, not response text.
                errorCallback.invoke(statusCode, _requestUrl);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String errorResponse) {
        if (errorCallback != null) {
            errorCallback.invoke(statusCode, errorResponse);
        }
    }
}
