/*
 * Routes a time-period response. A non-null response with code 200 goes whole to the success
 * callback. A null or non-200 response, or a transport failure, sends the status code and error
 * message to the optional failure callback.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.TimePeriodResult;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.Nullable;

public final class TimePeriodResultCallback extends OkHttpJsonResponseHandler<TimePeriodResult> {
    final Function1 successCallback;
    final Function2 failureCallback;


    @Override
    public void onSuccess(int statusCode, @Nullable String rawJsonResponse, @Nullable String errorMsg, @Nullable TimePeriodResult response) {
        // The entire response object is handed over here rather than its data payload. The success
        // callback must be non-null because it is invoked unchecked.
        if (response != null && response.getCode() == 200) {
            successCallback.invoke(response);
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

    TimePeriodResultCallback(Function1 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }
}
