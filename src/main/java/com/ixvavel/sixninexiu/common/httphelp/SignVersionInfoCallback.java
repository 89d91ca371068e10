/*
 * Hands a SignVersionInfo response straight to a four-argument Kotlin callback, with no code or
 * null check. The arguments are status code, bean, content and headers. On failure, status code
 * and content go to failureCallback. Either callback may be null, in which case that outcome is
 * dropped.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.SignVersionInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class SignVersionInfoCallback extends OkHttpJsonResponseHandler<SignVersionInfo> {
    /**
     * Typed as (Integer, SignVersionInfo, String, String). The bean argument may be null, since
     * onSuccess passes it along unchecked.
     */
    final Function4<? super Integer, ? super SignVersionInfo, ? super String, ? super String, Unit> successCallback;
    final Function2<? super Integer, String, Unit> failureCallback;

    SignVersionInfoCallback(Function4<? super Integer, ? super SignVersionInfo, ? super String, ? super String, Unit> successCallback, Function2<? super Integer, String, Unit> failureCallback) {
        super();
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String content, @Nullable SignVersionInfo response) {
        // The order here differs from onSuccess's own parameters: content comes third and headers
        // fourth, so consumers must read them in that order.
        Unit unit = successCallback != null ? successCallback.invoke(statusCode, response, content, headers) : null;
    }

    @Override
    public void onFailure(int statusCode, @Nullable String content) {
        Unit unit = failureCallback != null ? failureCallback.invoke(statusCode, content) : null;
    }
}
