/*
 * Routes the outcome of a GameEquipBean request to one of two Kotlin function callbacks. A bean
 * whose own code is 200 hands its getData() payload to successCallback. A null bean, any other
 * code, or a transport failure goes to failureCallback with the status code and content, and is
 * dropped when failureCallback is null.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.GameEquipBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GameEquipCallback extends OkHttpJsonResponseHandler<GameEquipBean> {
    /**
     * Raw Function1 that receives getData(). It is invoked without a null check, so it must be
     * non-null whenever a code-200 bean arrives.
     */
    final Function1 successCallback;
    final Function2<? super Integer, String, Unit> failureCallback;

    GameEquipCallback(Function1 successCallback, Function2<? super Integer, String, Unit> failureCallback) {
        super();
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String content, @Nullable GameEquipBean response) {
        // The bean's code field picks the branch, not the HTTP statusCode. For example, statusCode
        // 200 with bean code 500 still goes to failureCallback.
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
