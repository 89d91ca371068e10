/*
 * Forwards a SummerGameInfo reply, which may be null, to one optional four-argument function;
 * failed requests are not reported at all.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.SummerGameInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class SummerHuntCallback extends OkHttpJsonResponseHandler<SummerGameInfo> {
    final Function4<? super Integer, ? super SummerGameInfo, ? super String, ? super String, Unit> successCallback;

    SummerHuntCallback(Function4<? super Integer, ? super SummerGameInfo, ? super String, ? super String, Unit> successCallback) {
        super();
        this.successCallback = successCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String content, @Nullable SummerGameInfo response) {
        // The returned Unit is discarded; the function receives the status code, the parsed reply,
        // then the third and second onSuccess arguments in that order.
        Unit unit = successCallback != null ? successCallback.invoke(statusCode, response, content, headers) : null;
    }

    @Override
    public void onFailure(int statusCode, @Nullable String content) {
    }
}
