/*
 * Passes a SprintCardInfo response and the headers string to a single Kotlin callback, with no
 * code or null check on the bean. There is no failure callback. onFailure is empty, so a failed
 * request produces no call at all.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.SprintCardInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SprintCardInfoCallback extends OkHttpJsonResponseHandler<SprintCardInfo> {
    final Function2<? super SprintCardInfo, ? super String, Unit> successCallback;

    SprintCardInfoCallback(Function2<? super SprintCardInfo, ? super String, Unit> successCallback) {
        super();
        this.successCallback = successCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String content, @Nullable SprintCardInfo response) {
        // statusCode and content are not forwarded. A null bean reaches the callback as null.
        Unit unit = successCallback != null ? successCallback.invoke(response, headers) : null;
    }

    @Override
    public void onFailure(int statusCode, @Nullable String content) {
    }
}
