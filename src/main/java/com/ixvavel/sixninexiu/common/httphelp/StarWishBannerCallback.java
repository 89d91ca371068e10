/*
 * Forwards each StarWishBannerBean response, together with the headers string, to one Kotlin
 * callback. Neither the bean code nor null is checked. No failure path exists, because onFailure
 * is empty, so a failed request is silently ignored.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.StarWishBannerBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StarWishBannerCallback extends OkHttpJsonResponseHandler<StarWishBannerBean> {
    final Function2<? super StarWishBannerBean, ? super String, Unit> successCallback;

    StarWishBannerCallback(Function2<? super StarWishBannerBean, ? super String, Unit> successCallback) {
        super();
        this.successCallback = successCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String content, @Nullable StarWishBannerBean response) {
        // Only the bean and headers are passed. content and statusCode are dropped, and the bean
        // may be null.
        Unit unit = successCallback != null ? successCallback.invoke(response, headers) : null;
    }

    @Override
    public void onFailure(int statusCode, @Nullable String content) {
    }
}
