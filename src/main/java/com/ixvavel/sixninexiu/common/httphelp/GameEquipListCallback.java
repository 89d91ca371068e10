/*
 * Turns a GameEquipListBean response into one of two calls. successCallback receives only the
 * bean's data, and only when the bean is non-null with code 200. Every other onSuccess case, and
 * every onFailure, gives failureCallback the status code and content, or does nothing when that
 * callback is null.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.GameEquipListBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GameEquipListCallback extends OkHttpJsonResponseHandler<GameEquipListBean> {
    /**
     * Untyped Function1 given getData(). There is no null guard, so it has to be supplied for a
     * code-200 response to be handled.
     */
    final Function1 successCallback;
    final Function2<? super Integer, String, Unit> failureCallback;

    GameEquipListCallback(Function1 successCallback, Function2<? super Integer, String, Unit> failureCallback) {
        super();
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String content, @Nullable GameEquipListBean response) {
        // A bean with code 404 arriving under an HTTP 200 status is treated as a failure, because
        // only the bean code is checked.
        if (response != null && response.getCode() == 200) {
            successCallback.invoke(response.getData());
        } else {
            Unit unit = failureCallback != null ? failureCallback.invoke(statusCode, content) : null;
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String content) {
        Unit unit = failureCallback != null ? failureCallback.invoke(statusCode, content) : null;
    }
}
