/*
 * Delivers a TopicTopListBean to successCallback only when the bean is non-null, its code is 200
 * and its data is present. Any other onSuccess case, and all transport failures, go to
 * failureCallback with the status code and content, if that callback is non-null.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.TopicTopListBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TopicTopListWithDataCallback extends OkHttpJsonResponseHandler<TopicTopListBean> {
    final Function1<? super TopicTopListBean, Unit> successCallback;
    final Function2<? super Integer, String, Unit> failureCallback;

    TopicTopListWithDataCallback(Function1<? super TopicTopListBean, Unit> successCallback, Function2<? super Integer, String, Unit> failureCallback) {
        super();
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String content, @Nullable TopicTopListBean response) {
        // Requiring non-null data means a code-200 bean with no data is reported through
        // failureCallback, not successCallback.
        if (response != null && response.getCode() == 200 && response.getData() != null) {
            // successCallback must be non-null, since it is called directly. It receives the whole
            // bean.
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
