/*
 * Unwraps a BeautyNumberList response. When it is non-null with code 200, only its data payload
 * goes to the one-argument success callback. Otherwise the status code and error message go to the
 * failure callback, which is also the target of transport failures.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.BeautyNumberList;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.Nullable;

public final class BeautyNumberListCallback extends OkHttpJsonResponseHandler<BeautyNumberList> {
    final Function1 successCallback;
    final Function2 failureCallback;

    @Override
    public void onSuccess(int statusCode, @Nullable String rawJsonResponse, @Nullable String errorMsg, @Nullable BeautyNumberList response) {
        // The failure callback is optional, but the success callback is invoked without a null
        // check, so callers must supply it. A null response takes the failure path.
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


    BeautyNumberListCallback(Function1 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }
}
