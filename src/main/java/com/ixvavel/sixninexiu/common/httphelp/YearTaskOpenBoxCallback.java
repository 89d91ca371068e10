/*
 * Passes the data of a YearTaskOpenBoxBaseBean response to dataCallback when its code is 200 and
 * data exists. Otherwise, and on transport failure, errorCallback gets the status and a string.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.YearTaskOpenBoxBaseBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public final class YearTaskOpenBoxCallback extends OkHttpJsonResponseHandler<YearTaskOpenBoxBaseBean> {
    final Function1 dataCallback;
    final Function2 errorCallback;

    YearTaskOpenBoxCallback(Function1 dataCallback, Function2 errorCallback) {
        this.dataCallback = dataCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String responseString, @Nullable String _requestUrl, @Nullable YearTaskOpenBoxBaseBean resultInfo) {
        // Comparing with Integer.valueOf(200).equals(...) means a null code simply fails the test
        // instead of throwing on unboxing. A code of 200 with null data still takes the error
        // path.
        if (resultInfo != null && Integer.valueOf(200).equals(resultInfo.getCode()) && resultInfo.getData() != null) {
            dataCallback.invoke(resultInfo.getData());
        } else {
            if (errorCallback != null) {
                // The string on this path is the request URL, while onFailure below passes error
                // text.
                errorCallback.invoke(statusCode, _requestUrl);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String errorResponse) {
        if (errorCallback != null) {
            errorCallback.invoke(statusCode, errorResponse);
        }
    }
}
