/*
 * Reports a BaseResultInfo reply to one optional two-argument function: code 200 with the json
 * string on success, or 0 with an empty string for a failed request, a null parse or any other
 * code.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public final class YearGameContentCallback extends OkHttpJsonResponseHandler<BaseResultInfo> {
    final Function2 callback;

    YearGameContentCallback(Function2 callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, @Nullable String errorResponse) {
        if (callback != null) {
            callback.invoke(0, "");
        }
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String responseString, @Nullable String _requestUrl, @Nullable BaseResultInfo resultInfo) {
        // Because 0 and an empty string are the only failure signal, a caller cannot tell a
        // network error from a rejected reply.
        if (resultInfo == null || resultInfo.getCode() != 200) {
            if (callback != null) {
                callback.invoke(0, "");
            }
            return;
        }
        if (callback != null) {
            callback.invoke(resultInfo.getCode(), responseString);
        }
    }
}
