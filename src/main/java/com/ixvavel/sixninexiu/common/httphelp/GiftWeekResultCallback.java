/*
 * Sends every GiftWeekResult success response to a two-argument lambda as the parsed object plus
 * the raw content string, and every onFailure call to a second two-argument lambda as code plus
 * error text; either lambda may be null.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.GiftWeekResult;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.Nullable;

/**
 * 礼物周榜
 */
 public final class GiftWeekResultCallback extends OkHttpJsonResponseHandler<GiftWeekResult> {
    final Function2 successCallback;
    final Function2 failureCallback;

    GiftWeekResultCallback(Function2 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int code, @Nullable String content, @Nullable String status, @Nullable GiftWeekResult info) {
        if (successCallback!=null){
            // No code check: even a null info is passed, so the lambda must handle null.
            successCallback.invoke(info,content);
        }
    }

    @Override
    public void onFailure(int code, @Nullable String error_string) {
        if (failureCallback!=null){
            // The int code is boxed to Integer before reaching the Kotlin lambda.
            failureCallback.invoke(code,error_string);
        }
    }
}
