/*
 * Forwards every parsed BaseResultInfo response, with its raw JSON text, to a single optional
 * success callback without checking its code. Failed requests produce no call because onFailure is
 * empty.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.Nullable;

public final class BaseResultInfoSuccessCallback extends OkHttpJsonResponseHandler<BaseResultInfo> {
    final Function2 successCallback;

    @Override
    public void onSuccess(int statusCode, @Nullable String rawJsonResponse, @Nullable String errorMsg, @Nullable BaseResultInfo response) {
        // The response may be null, so the receiver must handle that and judge success itself.
        if (successCallback != null) {
            successCallback.invoke(response, rawJsonResponse);
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String errorMsg) {
    }


    BaseResultInfoSuccessCallback(Function2 successCallback) {
        this.successCallback = successCallback;
    }
}
