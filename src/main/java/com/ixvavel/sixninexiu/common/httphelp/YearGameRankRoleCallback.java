/*
 * Delivers a YearGameRankRoleBean's getData() payload to successCallback when the bean is non-null
 * with code 200. Otherwise, and on every transport failure, the status code and content go to
 * failureCallback, which is skipped when null.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.YearGameRankRoleBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class YearGameRankRoleCallback extends OkHttpJsonResponseHandler<YearGameRankRoleBean> {
    /**
     * Raw Function1 fed getData(). It has no null guard, so it must be set before a code-200 bean
     * can be handled.
     */
    final Function1 successCallback;
    final Function2<? super Integer, String, Unit> failureCallback;

    YearGameRankRoleCallback(Function1 successCallback, Function2<? super Integer, String, Unit> failureCallback) {
        super();
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String content, @Nullable YearGameRankRoleBean response) {
        // The bean's code alone decides the branch. For example, statusCode 200 with code 403 is
        // routed to failureCallback.
        if (response != null && response.getCode() == 200) {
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
