/*
 * Routes a BeautyNumberList reply to one of two functions: the list's data goes to successCallback
 * when the body code is 200, and otherwise the status code and a message string go to
 * failureCallback.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.BeautyNumberList;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.Nullable;

public final class SearchAccountCallback extends OkHttpJsonResponseHandler<BeautyNumberList> {

    final Function1 successCallback;
    final Function2 failureCallback;

     SearchAccountCallback(Function1 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int code, @Nullable String content, @Nullable String status, @Nullable BeautyNumberList info) {
        // A null parse and any body code other than 200 both count as failure; successCallback is
        // invoked without a null check, so it must not be null.
        if (info!=null&&info.getCode()==200){
            successCallback.invoke(info.getData());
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
