/*
 * Reduces a store purchase response to its first data element. A non-null response with code 200
 * and a non-empty data collection sends element 0 to the success callback. Every other case sends
 * the status code, error message and raw JSON to the optional three-argument failure callback.
 * Transport failures use the same callback, with null in place of the raw JSON.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.StoreBuyResultBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import java.util.Collection;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import org.jetbrains.annotations.Nullable;

public final class StoreBuyResultCallback2 extends OkHttpJsonResponseHandler<StoreBuyResultBean> {
    final Function1 successCallback;
    final Function3 failureCallback;

    @Override
    public void onSuccess(int statusCode, @Nullable String rawJsonResponse, @Nullable String errorMsg, @Nullable StoreBuyResultBean response) {
        boolean successChecker;
        if (response != null && response.getCode() == 200) {
            Collection data = (Collection) response.getData();
            // successChecker is true when data is null or empty, so true means failure here. For
            // example, code 200 with an empty list falls through to the failure callback.
            successChecker = data == null || data.isEmpty();
            if (!successChecker) {
                successCallback.invoke(response.getData().get(0));
                // Returning here stops the failure callback from also firing after a success.
                return;
            }
        }

        if (failureCallback != null) {
            failureCallback.invoke(statusCode, errorMsg, rawJsonResponse);
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String errorMsg) {
        if (failureCallback != null) {
            failureCallback.invoke(statusCode, errorMsg, null);
        }
    }

    StoreBuyResultCallback2(Function1 successCallback, Function3 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }
}
