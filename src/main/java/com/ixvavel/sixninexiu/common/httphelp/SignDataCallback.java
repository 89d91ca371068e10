/*
 * Forwards a SignDataInfo response unfiltered to a four-argument Kotlin lambda and each onFailure
 * call to a two-argument lambda as code plus message, so the caller decides what counts as
 * success.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.SignDataInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import org.jetbrains.annotations.Nullable;

public final class SignDataCallback extends OkHttpJsonResponseHandler<SignDataInfo> {
    final Function4 successCallback;
    final Function2 failureCallback;

    SignDataCallback(Function4 successCallback, Function2 failureCallback) {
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
    public void onSuccess(int code, @Nullable String content, @Nullable String status, @Nullable SignDataInfo responseObject) {
        if (successCallback!=null){
            // Argument order is boxed code, parsed SignDataInfo (may be null), status, then raw
            // content; swapping any breaks the lambda's parameter types.
            successCallback.invoke(code,responseObject,status,content);
        }
    }
}
