/*
 * HTTP response handler that calls successCallback on code 200. A non-200 result toasts the params
 * string, and a transport failure toasts the message. Both failure paths then run the optional
 * failureCallback.
 */
package com.ixvavel.sixninexiu.audio;

import com.ixvavel.sixninexiu.bean.CommentResult;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

public final class DynamicDetailFetchCallback extends OkHttpJsonResponseHandler<CommentResult> {

    DynamicDetailFetchCallback(Function0 failureCallback, Function0 successCallback) {
        this.failureCallback = failureCallback;
        this.successCallback = successCallback;
    }

    @Override
    public void onSuccess(int code, @Nullable String message,@Nullable String params, @Nullable CommentResult result) {
        String str = message == null ? "null" : message;
        LogUtil2.print("DynamicDetailNewFragment > ", str);
        if (code == 200) {
            // successCallback has no null check, unlike failureCallback.
            this.successCallback.invoke();
        } else {
            // On a non-200 result the shown text comes from params, not message; null becomes an
            // empty toast.
            params = params == null ? "" : params;
            ToastUtil2.showToastMessage(params);
            if (this.failureCallback != null) {
                this.failureCallback.invoke();
            }
        }

    }

    @Override
    public void onFailure(int code, @Nullable String message) {
        message = message == null ? "" : message;
        ToastUtil2.showToastMessage(message);
        if (this.failureCallback != null) {
            this.failureCallback.invoke();
        }

    }

    final Function0 failureCallback;
    final Function0 successCallback;
}
