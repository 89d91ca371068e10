/*
 * Splits responses between two Kotlin callbacks. A parsed body with code 200 goes to dataCallback.
 * A missing body, any other code or a transport failure goes to errorCallback with a status and a
 * string.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public final class BaseResultRouteCallback extends OkHttpJsonResponseHandler<BaseResultInfo> {
    final Function1 dataCallback;
    final Function2 errorCallback;

    BaseResultRouteCallback(Function1 dataCallback, Function2 errorCallback) {
        this.dataCallback = dataCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String responseString, @Nullable String _requestUrl, @Nullable BaseResultInfo resultInfo) {
        // The test uses the body's code, not statusCode, so an HTTP 200 carrying code 403 still
        // reaches errorCallback.
        if (resultInfo != null && resultInfo.getCode() == 200) {
            dataCallback.invoke(resultInfo);
        } else {
            if (errorCallback != null) {
                // The string passed here is the request URL.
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
