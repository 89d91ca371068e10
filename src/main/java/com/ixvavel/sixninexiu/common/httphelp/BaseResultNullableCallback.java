/*
 * Routes a BaseResultInfo response to Kotlin lambdas without checking its body code: any non-null
 * result goes to the one-argument success lambda, and only a null result or an onFailure call
 * reaches the optional failure lambda with a code and message.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.Nullable;

public final class BaseResultNullableCallback extends OkHttpJsonResponseHandler<BaseResultInfo> {
    final Function1 successCallback;
    final Function2 failureCallback;

    BaseResultNullableCallback(Function1 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onFailure(int code, @Nullable String error_string) {
        if (failureCallback!=null){
            failureCallback.invoke(code,error_string);
        }
    }

    @Override
    public void onSuccess(int code, @Nullable String content, @Nullable String status, @Nullable BaseResultInfo info) {
        // Only null is rejected, so a result whose getCode() is 500 still goes to the success
        // lambda, which must inspect it.
        if (info!=null){
            successCallback.invoke(info);
        }else {
            if (failureCallback!=null){
                failureCallback.invoke(code,status);
            }
        }
    }
}
