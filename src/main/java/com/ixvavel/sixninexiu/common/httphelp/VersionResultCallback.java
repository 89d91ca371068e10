/*
 * Hands each completed request's parsed VersionResultInfo and raw text to one callback without
 * checking status or code. Failures produce no call.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.VersionResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public final class VersionResultCallback extends OkHttpJsonResponseHandler<VersionResultInfo> {
    final Function2 callback;

    VersionResultCallback(Function2 callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String responseString, @Nullable String _requestUrl, @Nullable VersionResultInfo resultInfo) {
        if (callback != null) {
            // Both arguments are nullable, so the callback must handle a missing result or missing
            // text.
            callback.invoke(resultInfo, responseString);
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String errorResponse) {
    }
}
