/*
 * Adapts an OkHttpJsonResponseHandler to two Kotlin callbacks. A parsed MoreTypeResultInfo goes to
 * the success function, and any other outcome goes to the failure function with a status code and
 * a string.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.MoreTypeResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.annotation.Nullable;

public final class MoreTypeCallbackHandler extends OkHttpJsonResponseHandler<MoreTypeResultInfo> {
    final Function1 successCallback;
    final Function2 failureCallback;

    MoreTypeCallbackHandler(Function1 onSuccess, Function2 onFailure) {
        this.successCallback = onSuccess;
        this.failureCallback = onFailure;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String message, @Nullable String data, @Nullable MoreTypeResultInfo model) {
        // A transport success still counts as a failure unless the status is 200 and a model was
        // parsed. That failure passes the raw data, not the message.
        if (statusCode == 200 && model != null) {
            successCallback.invoke(model);
        } else if (failureCallback != null) {
            this.failureCallback.invoke(statusCode, data);
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String message) {
        if (failureCallback != null) {
            this.failureCallback.invoke(statusCode, message);
        }
    }
}
