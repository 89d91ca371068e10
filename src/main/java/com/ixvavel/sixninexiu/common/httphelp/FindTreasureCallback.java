/*
 * Passes each FindCanGetTreasureInfo received by onSuccess, which may be null, to a one-argument
 * Kotlin lambda, with no check of the response code or body content.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.FindCanGetTreasureInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.Nullable;

public final class FindTreasureCallback extends OkHttpJsonResponseHandler<FindCanGetTreasureInfo> {
    final Function1 successCallback;

    FindTreasureCallback(Function1 successCallback) {
        this.successCallback = successCallback;
    }

    @Override
    public void onSuccess(int code, @Nullable String content, @Nullable String status, @Nullable FindCanGetTreasureInfo info) {
        // A null lambda is skipped, so the handler may be built with null.
        if (successCallback!=null){
            successCallback.invoke(info);
        }
    }

    @Override
    public void onFailure(int code, @Nullable String error_string) {

    }
}
