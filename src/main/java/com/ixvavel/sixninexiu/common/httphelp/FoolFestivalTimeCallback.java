/*
 * Hands each success response to a two-argument Kotlin lambda as the parsed
 * FoolFestivalTimeBaseBean, possibly null, plus the raw content string; no code is checked.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.FoolFestivalTimeBaseBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.Nullable;

public final class FoolFestivalTimeCallback extends OkHttpJsonResponseHandler<FoolFestivalTimeBaseBean> {
    final Function2 successCallback;

    FoolFestivalTimeCallback(Function2 successCallback) {
        this.successCallback = successCallback;
    }


    @Override
    public void onSuccess(int code, @Nullable String content, @Nullable String status, @Nullable FoolFestivalTimeBaseBean info) {
        if (successCallback!=null){
            // Argument order is bean first, then raw text; a null lambda is skipped.
            successCallback.invoke(info,content);
        }
    }

    @Override
    public void onFailure(int code, @Nullable String error_string) {

    }
}
