/*
 * Forwards each parsed ranking response and its raw JSON text to one optional callback without
 * checking any code. onFailure is empty, so failed requests produce no callback.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.FoolFestivalRankBaseBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.Nullable;

public final class FoolFestivalRankCallback extends OkHttpJsonResponseHandler<FoolFestivalRankBaseBean> {
    final Function2 successCallback;


    @Override
    public void onSuccess(int statusCode, @Nullable String rawJsonResponse, @Nullable String errorMsg, @Nullable FoolFestivalRankBaseBean response) {
        // The response argument may be null, and the receiver decides what counts as success.
        if (successCallback != null) {
            successCallback.invoke(response, rawJsonResponse);
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String errorMsg) {
    }


    FoolFestivalRankCallback(Function2 successCallback) {
        this.successCallback = successCallback;
    }
}
