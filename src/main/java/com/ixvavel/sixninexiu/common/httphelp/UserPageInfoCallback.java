/*
 * Forwards a UserPageInfoBean response, together with the headers string, to a single Kotlin
 * callback, with no code or null check. onFailure is empty, so failed requests reach no callback
 * and are not reported.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.UserPageInfoBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UserPageInfoCallback extends OkHttpJsonResponseHandler<UserPageInfoBean> {
    final Function2<? super UserPageInfoBean, ? super String, Unit> successCallback;

    UserPageInfoCallback(Function2<? super UserPageInfoBean, ? super String, Unit> successCallback) {
        super();
        this.successCallback = successCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String content, @Nullable UserPageInfoBean response) {
        // statusCode and content are not passed on. A null bean reaches the callback as null.
        Unit unit = successCallback != null ? successCallback.invoke(response, headers) : null;
    }

    @Override
    public void onFailure(int statusCode, @Nullable String content) {
    }
}
