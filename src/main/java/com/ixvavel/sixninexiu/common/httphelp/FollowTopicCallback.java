/*
 * Reports a request answered with a BaseBean to Kotlin callbacks. Code 200 sends the raw content
 * string to successCallback. A null bean, another code, or a transport failure sends the status
 * and content to failureCallback, if it is not null.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.BaseBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FollowTopicCallback extends OkHttpJsonResponseHandler<BaseBean> {
    final Function1<? super String, Unit> successCallback;
    final Function2<? super Integer, ? super String, Unit> failureCallback;

    FollowTopicCallback(Function1<? super String, Unit> successCallback, Function2<? super Integer, ? super String, Unit> failureCallback) {
        super();
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String content, @Nullable BaseBean response) {
        if (response != null && response.getCode() == 200) {
            // successCallback gets the response text rather than the bean, and it must be non-null
            // because it is called unchecked.
            successCallback.invoke(content);
        } else {
            Unit unit = failureCallback != null ? failureCallback.invoke(statusCode, content) : null;
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String content) {
        Unit unit = failureCallback != null ? failureCallback.invoke(statusCode, content) : null;
    }
}
