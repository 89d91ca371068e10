/*
 * Unwraps a dress-up goods list response. A non-null response with code 200 passes just its data
 * payload to the success callback. A null or non-200 response passes the status code and error
 * message to the optional failure callback, as a transport failure does.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.DressUpGoodsListBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.Nullable;

public final class DressUpGoodsListCallback extends OkHttpJsonResponseHandler<DressUpGoodsListBean> {
    final Function1 successCallback;
    final Function2 failureCallback;

    @Override
    public void onSuccess(int statusCode, @Nullable String rawJsonResponse, @Nullable String errorMsg, @Nullable DressUpGoodsListBean response) {
        // The success callback is invoked without a null check, so it is required. A body code
        // other than 200 counts as failure even when the status code is 200.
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

    DressUpGoodsListCallback(Function1 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }
}
