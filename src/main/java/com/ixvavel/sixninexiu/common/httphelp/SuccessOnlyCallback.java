/*
 * Runs a no-argument callback only when a request completes with status 200. The parsed body is
 * ignored, and any other status or a failure does nothing.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

public final class SuccessOnlyCallback extends OkHttpJsonResponseHandler<BaseResultInfo> {
    final Function0 callback;

    SuccessOnlyCallback(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String _responseString, @Nullable String _requestUrl, @Nullable BaseResultInfo _resultInfo) {
        // The body's own code is not checked, so an HTTP 200 fires callback whatever result code
        // it carries.
        if (statusCode == 200 && callback != null) {
            callback.invoke();
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String errorResponse) {
    }
}
