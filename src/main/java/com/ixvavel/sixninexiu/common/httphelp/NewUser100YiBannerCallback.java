/*
 * Passes each success response to a two-argument Kotlin lambda as the parsed
 * NewUser100YiBannerBean, which may be null, followed by the raw content string, without checking
 * the response code.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.NewUser100YiBannerBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.Nullable;

public final  class NewUser100YiBannerCallback extends OkHttpJsonResponseHandler<NewUser100YiBannerBean> {
    final Function2 successCallback;

     NewUser100YiBannerCallback(Function2 successCallback) {
        this.successCallback = successCallback;
    }


    @Override
    public void onSuccess(int code, @Nullable String content, @Nullable String status, @Nullable NewUser100YiBannerBean info) {
        if (successCallback!=null){
            // Order is bean then content; a null lambda means nothing is called.
            successCallback.invoke(info,content);
        }
    }

    @Override
    public void onFailure(int code, @Nullable String error_string) {

    }
}
