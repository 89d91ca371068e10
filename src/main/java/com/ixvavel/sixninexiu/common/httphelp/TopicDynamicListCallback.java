/*
 * Delivers the whole TopicDynamicListBean to successCallback, but only when the bean is non-null,
 * its code is 200 and its data is non-null. Any other onSuccess case, and every transport failure,
 * passes status code and content to failureCallback, which may be null.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.TopicDynamicListBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TopicDynamicListCallback extends OkHttpJsonResponseHandler<TopicDynamicListBean> {
    final Function1<? super TopicDynamicListBean, Unit> successCallback;
    final Function2<? super Integer, String, Unit> failureCallback;

    TopicDynamicListCallback(Function1<? super TopicDynamicListBean, Unit> successCallback, Function2<? super Integer, String, Unit> failureCallback) {
        super();
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String content, @Nullable TopicDynamicListBean response) {
        // The data check makes a code-200 bean with null data count as a failure. For example,
        // statusCode 200, code 200 and data null end up in failureCallback.
        if (response != null && response.getCode() == 200 && response.getData() != null) {
            // successCallback is called without a null check, so it must be supplied. It gets the
            // bean itself, not getData().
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
