/*
 * Unwraps a dress-up tab response for two callbacks. A non-null body with code 200 yields its data
 * payload to the success callback. Any other body, or a transport failure, yields the status code
 * and error message to the failure callback, which may be null.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.DressUpTabBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.Nullable;

public final class DressUpTabCallback extends OkHttpJsonResponseHandler<DressUpTabBean> {
    final Function1 successCallback;
    final Function2 failureCallback;


    @Override
    public void onSuccess(int statusCode, @Nullable String rawJsonResponse, @Nullable String errorMsg, @Nullable DressUpTabBean response) {
        // A null response takes the failure path. The success callback is called without a null
        // check, so it must be provided.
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

    DressUpTabCallback(Function1 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }
}
