/*
 * Connects PKBlackHouseBean responses to two one-argument Kotlin lambdas: the success lambda gets
 * the parsed bean, possibly null, and the failure lambda gets only the error string; null lambdas
 * are skipped.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.PKBlackHouseBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.Nullable;

public final class PkBlackHouseCallback extends OkHttpJsonResponseHandler<PKBlackHouseBean> {
    final Function1 successCallback;
    final Function1 failureCallback;

    PkBlackHouseCallback(Function1 successCallback, Function1 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int code, @Nullable String content, @Nullable String status, @Nullable PKBlackHouseBean info) {
        if (successCallback!=null){
            successCallback.invoke(info);
        }
    }

    @Override
    public void onFailure(int code, @Nullable String error_string) {
        if (failureCallback!=null){
            // The failure lambda takes one argument, so the numeric code is dropped and only the
            // message is passed on.
            failureCallback.invoke(error_string);
        }
    }
}
