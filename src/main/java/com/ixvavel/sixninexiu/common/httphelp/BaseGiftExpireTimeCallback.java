/*
 * Adapts a parsed gift-expiry response to two Kotlin function callbacks. On success it passes the
 * response's data payload together with the raw JSON text. On failure it passes the status code
 * and the error message. Either callback may be null, in which case it is skipped.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.BaseGiftExpireTime;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.Nullable;

public final class BaseGiftExpireTimeCallback extends OkHttpJsonResponseHandler<BaseGiftExpireTime> {
    final Function2 successCallback;
    final Function2 failureCallback;


    @Override
    public void onSuccess(int statusCode, @Nullable String rawJsonResponse, @Nullable String errorMsg, @Nullable BaseGiftExpireTime response) {
        if (successCallback != null) {
            // A null response still reaches the success callback, with null data plus whatever raw
            // text arrived. No code field is checked here.
            successCallback.invoke(response != null ? response.getData() : null, rawJsonResponse);
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String errorMsg) {
        if (failureCallback != null) {
            failureCallback.invoke(statusCode, errorMsg);
        }
    }


    BaseGiftExpireTimeCallback(Function2 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }
}
