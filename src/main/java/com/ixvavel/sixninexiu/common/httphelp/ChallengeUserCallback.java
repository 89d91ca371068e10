/*
 * Turns the reply of a request parsed as YearPkResultBean into two Kotlin callbacks. A bean with
 * code 200 hands its data to successCallback. A null bean, any other code, or a transport failure
 * hands the HTTP status and the content string to failureCallback, which may be null.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.YearPkResultBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChallengeUserCallback extends OkHttpJsonResponseHandler<YearPkResultBean> {
    final Function1 successCallback;
    final Function2<? super Integer, String, Unit> failureCallback;

    ChallengeUserCallback(Function1 successCallback, Function2<? super Integer, String, Unit> failureCallback) {
        super();
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String content, @Nullable YearPkResultBean response) {
        if (response != null && response.getCode() == 200) {
            // successCallback is called without a null check, so it must be supplied.
            successCallback.invoke(response.getData());
        } else {
            Unit unit = failureCallback != null ? failureCallback.invoke(statusCode, content) : null;
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String content) {
        Unit unit = failureCallback != null ? failureCallback.invoke(statusCode, content) : null;
    }
}
