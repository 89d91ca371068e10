/*
 * Delivers a BaseResultInfo to a one-argument Kotlin lambda only when it is non-null and its
 * getCode() is 200; a null body, any other body code such as 404, and every onFailure call are
 * reported through the optional two-argument failure lambda as the int code and a message string.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.Nullable;

public final class BaseResultSuccessListener extends OkHttpJsonResponseHandler<BaseResultInfo> {
    final Function1 successCallback;
    final Function2 failureCallback;
    /**
     * Package-private, so only classes in this package can construct it.
     */
    BaseResultSuccessListener(Function1 successCallback, Function2 failureCallback) {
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
    public void onSuccess(int code, @Nullable String content, @Nullable String status, @Nullable BaseResultInfo responseObject) {
        if (responseObject!=null&&responseObject.getCode()==200){
            successCallback.invoke(responseObject);
        }else {
            if (failureCallback!=null){
                // The int code is boxed to Integer for the Kotlin lambda and paired with status,
                // the server text.
                failureCallback.invoke(code,status);
            }
        }
    }



}
