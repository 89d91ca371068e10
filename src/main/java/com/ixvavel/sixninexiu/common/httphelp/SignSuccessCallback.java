/*
 * Forwards each completed request to a four-argument callback as status, parsed SignSuccessInfo,
 * request URL and raw text, with no filtering. Failures are ignored.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.SignSuccessInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import kotlin.jvm.functions.Function4;

import org.jetbrains.annotations.Nullable;

public final class SignSuccessCallback extends OkHttpJsonResponseHandler<SignSuccessInfo> {
    final Function4 callback;

    SignSuccessCallback(Function4 callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String signSuccess, @Nullable String _requestUrl, @Nullable SignSuccessInfo resultInfo) {
        // The raw response text arrives in the parameter named signSuccess and is passed as the
        // last argument, after the URL.
        if (callback != null) {
            callback.invoke(statusCode, resultInfo, _requestUrl, signSuccess);
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String errorResponse) {
    }
}
