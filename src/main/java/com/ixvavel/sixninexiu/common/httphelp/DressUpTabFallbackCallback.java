/*
 * Handles a dress-up tab response with a two-way split. A non-null response whose code is 200
 * sends only its data payload to the success callback. Every other response, and every transport
 * failure, sends the status code and error message to the failure callback if one was given.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.DressUpTabBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.Nullable;

public final class DressUpTabFallbackCallback extends OkHttpJsonResponseHandler<DressUpTabBean> {
    final Function1 successCallback;
    final Function2 failureCallback;

    @Override
    public void onSuccess(int statusCode, @Nullable String rawJsonResponse, @Nullable String errorMsg, @Nullable DressUpTabBean response) {
        // The body's code field decides the branch, not the status code. The success callback must
        // be non-null because it is invoked unchecked.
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

    DressUpTabFallbackCallback(Function1 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }
}
