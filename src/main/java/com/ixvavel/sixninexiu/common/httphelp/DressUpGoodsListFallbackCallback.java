/*
 * Splits a dress-up goods list response two ways. Code 200 on a non-null response sends only the
 * data payload to the success callback. Everything else sends the status code and error message to
 * the failure callback when one is given, and that includes transport errors.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.DressUpGoodsListBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.Nullable;

public final class DressUpGoodsListFallbackCallback extends OkHttpJsonResponseHandler<DressUpGoodsListBean> {
    final Function1 successCallback;
    final Function2 failureCallback;


    @Override
    public void onSuccess(int statusCode, @Nullable String rawJsonResponse, @Nullable String errorMsg, @Nullable DressUpGoodsListBean response) {
        // Only the code field inside the body is compared with 200. The status code is passed
        // along on failure but never tested. The success callback must be non-null because it is
        // called without a check.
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

    DressUpGoodsListFallbackCallback(Function1 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }
}
