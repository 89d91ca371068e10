/*
 * Passes the data part of a TenBilliconClickBagBean response, or null when no body was parsed, to
 * a two-argument callback together with the raw response text. Failed requests are ignored.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.TenBilliconClickBagBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public final class TenBilliconClickBagCallback extends OkHttpJsonResponseHandler<TenBilliconClickBagBean> {
    final Function2 callback;

    TenBilliconClickBagCallback(Function2 callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String responseString, @Nullable String _requestUrl, @Nullable TenBilliconClickBagBean resultInfo) {
        if (callback != null) {
            // No status or code check is made, so the callback must cope with any response body
            // and with null data.
            callback.invoke(resultInfo != null ? resultInfo.getData() : null, responseString);
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String errorResponse) {
    }
}
