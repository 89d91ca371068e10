/*
 * Delivers a first-recharge result to a single optional callback, but only when the status code is
 * 200 and a response was parsed. Any other outcome produces no call, including anything passed to
 * onFailure.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.FirstRechangeNewResultBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.Nullable;

public final class FirstRechargeResultCallback extends OkHttpJsonResponseHandler<FirstRechangeNewResultBean> {
    final Function1 successCallback;


    @Override
    public void onSuccess(int statusCode, @Nullable String rawJsonResponse, @Nullable String errorMsg, @Nullable FirstRechangeNewResultBean response) {
        // The status code is tested here rather than a code field in the body. A 200 status with
        // any parsed body therefore counts as success, and the whole response is passed on.
        if (statusCode == 200 && response != null) {
            if (successCallback != null) {
                successCallback.invoke(response);
            }
        }

    }

    @Override
    public void onFailure(int statusCode, @Nullable String errorMsg) {

    }

    FirstRechargeResultCallback(Function1 successCallback) {
        super();
        this.successCallback = successCallback;
    }
}
