/*
 * Re-parses the raw JSON body with Gson into a PKAttentionResult instead of using the passed-in
 * response. It then gives the result and the raw text to the success callback. Transport failures
 * go to the failure callback with the status code and message. Both callbacks are optional.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.ixvavel.sixninexiu.bean.PKAttentionResult;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.Nullable;

public final class PKAttentionResultCallback extends OkHttpJsonResponseHandler<PKAttentionResult> {

    final Function2 successCallback;
    final Function2 failureCallback;


    @Override
    public void onSuccess(int statusCode, @Nullable String rawJsonResponse, @Nullable String errorMsg, @Nullable PKAttentionResult response) {
        // A new Gson with default settings is built on each call.
        Gson gson = new GsonBuilder().create();

        PKAttentionResult par;
        try {
            // Bad JSON throws JsonSyntaxException, which is printed and replaced by null. The
            // success callback still runs, with a null result. A null body also parses to null.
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
        if (failureCallback != null) {
            failureCallback.invoke(statusCode, errorMsg);
        }
    }


    PKAttentionResultCallback(Function2 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }
}
