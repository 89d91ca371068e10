/*
 * On every success, passes the status code, parsed response, error message and raw JSON to one
 * optional four-argument callback, leaving all checks to the receiver. onFailure is empty, so
 * failed requests produce no call.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.SummerGameInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import kotlin.jvm.functions.Function4;
import org.jetbrains.annotations.Nullable;

public final class SummerGameInfoCallback extends OkHttpJsonResponseHandler<SummerGameInfo> {
    final Function4 successCallback;

    @Override
    public void onSuccess(int statusCode, @Nullable String rawJsonResponse, @Nullable String errorMsg, @Nullable SummerGameInfo response) {
        if (successCallback != null) {
            // The argument order is status code, response, error message, raw text. The response
            // may be null.
            successCallback.invoke(statusCode, response, errorMsg, rawJsonResponse);
        }

    }

    @Override
    public void onFailure(int statusCode, @Nullable String errorMsg) {
    }

    SummerGameInfoCallback(Function4 successCallback) {
        this.successCallback = successCallback;
    }


}
