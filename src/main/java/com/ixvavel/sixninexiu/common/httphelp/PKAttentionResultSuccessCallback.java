/*
 * Parses the raw JSON body with Gson into a PKAttentionResult, ignoring the response argument. It
 * passes the result with the raw text to one optional success callback. onFailure is empty, so
 * failed requests produce no call.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.ixvavel.sixninexiu.bean.PKAttentionResult;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.Nullable;

public final class PKAttentionResultSuccessCallback extends OkHttpJsonResponseHandler<PKAttentionResult> {
    final Function2 successCallback;

    @Override
    public void onSuccess(int statusCode, @Nullable String rawJsonResponse, @Nullable String errorMsg, @Nullable PKAttentionResult response) {
        Gson gson = new GsonBuilder().create();

        PKAttentionResult par;
        try {
            // A JsonSyntaxException is printed and mapped to null. Malformed input therefore
            // reaches the callback as a null result together with the original text, and a null
            // body does the same.
            par = gson.fromJson(rawJsonResponse, PKAttentionResult.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            par = null;
        }

        if (successCallback != null) {
            successCallback.invoke(par, rawJsonResponse);
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String errorMsg) {
    }


    PKAttentionResultSuccessCallback(Function2 successCallback) {
        this.successCallback = successCallback;
    }
}
