/*
 * Passes a TopicTabListBean to successCallback when the bean exists and its code is 200. A missing
 * bean, any other code, or a transport failure gives failureCallback the status code and content,
 * when that callback is non-null.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.TopicTabListBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TopicTabListCallback extends OkHttpJsonResponseHandler<TopicTabListBean> {
    final Function1<? super TopicTabListBean, Unit> successCallback;
    final Function2<? super Integer, String, Unit> failureCallback;

    TopicTabListCallback(Function1<? super TopicTabListBean, Unit> successCallback, Function2<? super Integer, String, Unit> failureCallback) {
        super();
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String content, @Nullable TopicTabListBean response) {
        // Data is not checked here, so a code-200 bean whose data is null still reaches
        // successCallback, and the consumer must handle it.
        if (response != null && response.getCode() == 200) {
            // No null guard, so successCallback must be non-null. The whole bean is passed rather
            // than its data.
            successCallback.invoke(response);
        } else {
            Unit unit = failureCallback != null ? failureCallback.invoke(statusCode, content) : null;
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String content) {
        Unit unit = failureCallback != null ? failureCallback.invoke(statusCode, content) : null;
    }
}
