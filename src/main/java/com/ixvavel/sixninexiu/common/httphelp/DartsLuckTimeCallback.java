/*
 * Builds a DartsLuckTime by parsing the raw JSON text again with Gson, ignoring the object already
 * passed in. It then hands the result and the raw text to the success callback. Transport failures
 * go to the failure callback with the status code and message. Both callbacks are optional.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.ixvavel.sixninexiu.bean.DartsLuckTime;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.Nullable;

public final class DartsLuckTimeCallback extends OkHttpJsonResponseHandler<DartsLuckTime> {
    final Function2 successCallback;
    final Function2 failureCallback;


    @Override
    public void onSuccess(int statusCode, @Nullable String rawJsonResponse, @Nullable String errorMsg, @Nullable DartsLuckTime response) {
        // A new Gson with default settings is created on every call.
        Gson gson = new GsonBuilder().create();

        DartsLuckTime dlt;
        try {
            // Malformed JSON raises JsonSyntaxException, which is printed and turned into a null
            // result, so the success callback still fires, with null, instead of the error
            // escaping. A null raw body likewise parses to null.
            dlt = gson.fromJson(rawJsonResponse, DartsLuckTime.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            dlt = null;
        }

        if (successCallback != null) {
            successCallback.invoke(dlt, rawJsonResponse);
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String errorMsg) {
        if (failureCallback != null) {
            failureCallback.invoke(statusCode, errorMsg);
        }
    }

    DartsLuckTimeCallback(Function2 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }
}
