/*
 * Filters a BaseResultInfo response by its body code: a non-null result with getCode() 200 reaches
 * the one-argument success lambda, and everything else, including onFailure, goes to the failure
 * lambda as code and text when that lambda is not null.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.Nullable;

public final class BaseResultSuccessNotifier extends OkHttpJsonResponseHandler<BaseResultInfo>{
    final  Function1 successCallback;
    final Function2 failureCallback;

    BaseResultSuccessNotifier(Function1 successCallback,Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onFailure(int code, @Nullable String status) {
        if (failureCallback!=null){
            failureCallback.invoke(code,status);
        }
           
    }

    @Override
    public void onSuccess(int code, @Nullable String content, @Nullable String status, @Nullable BaseResultInfo responseObject) {
         // For example, a body with getCode() 500 skips the success lambda and reports the
         // onSuccess code with the status string.
         if (responseObject!=null&&responseObject.getCode()==200){
             successCallback.invoke(responseObject);
         }else {
             if (failureCallback!=null){
                 failureCallback.invoke(code,status);
             }
         }
        
     
    }
}
