/*
 * Bridges an OkHttp JSON response to two Kotlin lambdas. A response counts as success only when
 * the status is 200 and a parsed entity is present. Every other response, and every transport
 * failure, goes to the failure lambda with the status code and message, and is dropped silently
 * when that lambda is null.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.MoreTypeResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public final class MoreTypeResponseHandler extends OkHttpJsonResponseHandler<MoreTypeResultInfo> {
    final Function1<MoreTypeResultInfo, Unit> successCallback;
    /**
     * May be null, and both failure paths check it before calling; the success lambda is invoked
     * without a check.
     */
    final Function2<Integer, String, Unit> failureCallback;

    MoreTypeResponseHandler(Function1<MoreTypeResultInfo, Unit> successCallback, Function2<Integer,
                            String, Unit> failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String code, @Nullable String message, @Nullable MoreTypeResultInfo entity) {
        if (statusCode == 200 && entity != null) {
            this.successCallback.invoke(entity);
        } else {
            Function2 callback = this.failureCallback;
            if (callback != null) {
                Unit result = (Unit) callback.invoke(statusCode, message);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String message) {
        Function2 callback = this.failureCallback;
        if (callback != null) {
            Unit result = (Unit) callback.invoke(statusCode, message);
        }
    }
}
