/*
 * Forwards each OnlineUserListBean success to a two-argument lambda as parsed object plus raw
 * content, and each onFailure to a second two-argument lambda as code plus message; neither path
 * checks a response code, and null lambdas are skipped.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.OnlineUserListBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.Nullable;

public final class OnlineUserListCallback extends OkHttpJsonResponseHandler<OnlineUserListBean> {
    final Function2 successCallback;
    final Function2 failureCallback;

    OnlineUserListCallback(Function2 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int code, @Nullable String content, @Nullable String status, @Nullable OnlineUserListBean info) {
        if (successCallback!=null){
            // The info may be null, so the raw content is the caller's only data then.
            successCallback.invoke(info,content);
        }
    }

    @Override
    public void onFailure(int code, @Nullable String error_string) {
        if (failureCallback!=null){
            failureCallback.invoke(code,error_string);
        }
    }
}
