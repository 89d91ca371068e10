/*
 * Sends a YearRoleDetailsBean's getData() result to successCallback when the bean exists and
 * reports code 200. A null bean, any other code, or a transport failure hands the status code and
 * content to failureCallback, if one was given.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.YearRoleDetailsBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class YearRoleDetailsCallback extends OkHttpJsonResponseHandler<YearRoleDetailsBean> {
    /**
     * Untyped Function1 receiving getData(). It is called directly, so it must be non-null for
     * code-200 responses.
     */
    final Function1 successCallback;
    final Function2<? super Integer, String, Unit> failureCallback;
    
    YearRoleDetailsCallback(Function1 successCallback, Function2<? super Integer, String, Unit> failureCallback) {
        super();
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }
    
    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String content, @Nullable YearRoleDetailsBean response) {
        // HTTP statusCode is ignored here. Only the bean's own code must equal 200, so a bean with
        // code 500 under HTTP 200 goes to failureCallback.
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
