/*
 * Passes a parsed contribution ranking response and its raw JSON text to a success callback. It
 * passes the status code and error message to a failure callback. Each callback is skipped when
 * null.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.ContributionTopUserListBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.Nullable;

public final class ContributionTopUserCallback extends OkHttpJsonResponseHandler<ContributionTopUserListBean> {
    final Function2 successCallback;
    final Function2 failureCallback;


    @Override
    public void onSuccess(int statusCode, @Nullable String rawJsonResponse, @Nullable String errorMsg, @Nullable ContributionTopUserListBean response) {
        // No code check is made here, so a null or non-200 response still arrives on the success
        // path. The receiver must inspect it.
        if (successCallback != null) {
            successCallback.invoke(response, rawJsonResponse);
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String errorMsg) {
        if (failureCallback != null) {
            failureCallback.invoke(statusCode, errorMsg);
        }
    }

    ContributionTopUserCallback(Function2 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }
}
