/*
 * Unwraps a store props response. When it is non-null with code 200, its list of StoreProps goes
 * to the success callback. Otherwise, and on transport failure, the status code and error message
 * go to the failure callback if one was given.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.StoreProps;
import com.ixvavel.sixninexiu.bean.StorePropsBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.Nullable;

public final class StorePropsListCallback extends OkHttpJsonResponseHandler<StorePropsBean> {
    final Function1 successCallback;
    final Function2 failureCallback;


    @Override
    public void onSuccess(int statusCode, @Nullable String rawJsonResponse, @Nullable String errorMsg, @Nullable StorePropsBean response) {
        if (response != null && response.getCode() == 200) {
            // The list is passed as is, so it may be null or empty. No check is made before the
            // success callback, which itself must be non-null since it is called unchecked.
            List<StoreProps> data = response.getData();
            successCallback.invoke(data);
        } else if (failureCallback != null) {
            failureCallback.invoke(statusCode, errorMsg);
        }

    }

    @Override
    public void onFailure(int statusCode, @Nullable String errorMsg) {
        if (failureCallback != null) {
            failureCallback.invoke(statusCode, errorMsg);
        }
    }

    StorePropsListCallback(Function1 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }
}
