/*
 * Splits a BaseResultInfo response between two Kotlin lambdas: a non-null result with getCode()
 * equal to 200 goes whole to the success lambda, and a null result, any other body code, or
 * onFailure passes code and message to the failure lambda when one was supplied.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.Nullable;

public final class BaseResultSuccessHandler extends OkHttpJsonResponseHandler<BaseResultInfo> {
    final Function1 successCallback;
    final Function2 failureCallback;

    BaseResultSuccessHandler(Function1 successCallback, Function2 failureCallback) {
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
        // Short-circuit && keeps getCode() from running on a null result.
        if (info!=null&&info.getCode()==200){
            successCallback.invoke(info);
        }else {
            // With no failure lambda, a rejected body produces no call at all.
            if (failureCallback!=null){
                failureCallback.invoke(code,status);
            }
        }
    }

}
