/*
 * Unwraps a SpendingLimitOptionResonse: on code 200 the body's getData(), or null when no body was
 * parsed, goes to a one-argument lambda; any other code shows the body's getMessage() through
 * ToastHelper, and onFailure toasts the error string.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.SpendingLimitOptionResonse;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastHelper;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.Nullable;

public final class SpendingLimitOptionCallback extends OkHttpJsonResponseHandler<SpendingLimitOptionResonse>{

    final Function1 successCallback;

     SpendingLimitOptionCallback(Function1 successCallback) {
        this.successCallback = successCallback;
    }


    @Override
    public void onSuccess(int code, @Nullable String content, @Nullable String status, @Nullable SpendingLimitOptionResonse info) {
        if (code == 200) {
            if (successCallback!=null){
                // A null info still invokes the lambda, with null as its argument.
                successCallback.invoke(info==null?null:info.getData());
            }
        } else {
            // For code 500 with a body its message is shown; with no body showToast receives null.
            ToastHelper.showToast(info==null?null:info.getMessage());
        }
    }

    @Override
    public void onFailure(int code, @Nullable String error_string) {
        ToastHelper.showToast(error_string);
    }
}
