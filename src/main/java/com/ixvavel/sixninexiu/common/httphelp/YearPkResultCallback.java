/*
 * Unwraps a YearPkResultBean: when the parsed body is non-null with getCode() 200, only its
 * getData() value goes to the one-argument success lambda; a null body, another body code, or
 * onFailure passes code and message to the failure lambda if present.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.YearPkResultBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.Nullable;

public final class YearPkResultCallback extends OkHttpJsonResponseHandler<YearPkResultBean>{
    final Function1 successCallback;
    final Function2 failureCallback;

    YearPkResultCallback(Function1 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int code, @Nullable String content, @Nullable String status, @Nullable YearPkResultBean info) {
        if (info!=null&&info.getCode()==200){
            // The lambda never receives the wrapper, so status text and body code are not
            // available to it.
            successCallback.invoke(info.getData());
        }else {
            if (failureCallback!=null){
                // For example, code 200 with a body code of 500 reports 200 and the status string.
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
