/*
 * Forwards a FirstRechangeNewGetResultBean to a one-argument Kotlin lambda only when the onSuccess
 * code is exactly 200 and a body was parsed; in any other case nothing is invoked.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.FirstRechangeNewGetResultBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.Nullable;

public final class FirstRechargeCallback extends OkHttpJsonResponseHandler<FirstRechangeNewGetResultBean> {
    final Function1 successCallback;

    FirstRechargeCallback(Function1 successCallback) {
        this.successCallback = successCallback;
    }

    @Override
    public void onSuccess(int code, @Nullable String content, @Nullable String status, @Nullable FirstRechangeNewGetResultBean info) {
       // Here code is the onSuccess argument, not a body field; code 201 with a body still drops
       // the result.
       if (code==200&&info!=null){
           if (successCallback!=null){
               successCallback.invoke(info);
           }
       }
    }

    @Override
    public void onFailure(int code, @Nullable String error_string) {

    }
}
