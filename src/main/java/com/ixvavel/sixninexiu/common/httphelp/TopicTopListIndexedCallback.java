/*
 * Hands a TopicTopListBean to successCallback if the bean exists and its code equals 200. Every
 * other outcome, including transport failures, gives failureCallback the status code and content
 * text, when that callback is present.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.TopicTopListBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TopicTopListIndexedCallback extends OkHttpJsonResponseHandler<TopicTopListBean> {
    final Function1<? super TopicTopListBean, Unit> successCallback;
    final Function2<? super Integer, String, Unit> failureCallback;

    TopicTopListIndexedCallback(Function1<? super TopicTopListBean, Unit> successCallback, Function2<? super Integer, String, Unit> failureCallback) {
        super();
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String content, @Nullable TopicTopListBean response) {
        // The HTTP statusCode plays no part in this choice. For example, statusCode 200 with bean
        // code 401 goes to failureCallback, and null data under code 200 still counts as success.
        if (response != null && response.getCode() == 200) {
            // Called without checking for null, so this callback must always be provided. It gets
            // the bean itself.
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
