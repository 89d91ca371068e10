/*
 * Adapts a BaseBean response to two Kotlin lambdas: a body whose getCode() equals 200 sends only
 * the status string to the one-argument success lambda, while a null body, any other body code, or
 * an onFailure call sends the numeric code and a message to the two-argument failure lambda, if
 * one was given.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.BaseBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.Nullable;

public final class BaseBeanCallback extends OkHttpJsonResponseHandler<BaseBean> {

    final Function1 successCallback;
    final Function2 failureCallback;

    BaseBeanCallback(Function1 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int code, @Nullable String content, @Nullable String status, @Nullable BaseBean info) {
        // A null info or a body code such as 401 counts as failure even though onSuccess was
        // called; && keeps getCode() off a null info.
        if (info!=null&&info.getCode()==200){
            successCallback.invoke(status);
        }else {
            if (failureCallback!=null){
                failureCallback.invoke(code,status);
            }
        }
    }

    @Override
    public void onFailure(int code, @Nullable String error_string) {
        if (failureCallback!=null){
            failureCallback.invoke(code,error_string);
        }
    }
}
