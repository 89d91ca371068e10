/*
 * Builds a VideoDownResult by running Gson over the headers argument, then gives it and that
 * string to successCallback. The bean handed to onSuccess is not used, and no code is checked, so
 * every onSuccess reaches successCallback when it is non-null. Failures pass status code and
 * content to failureCallback.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.ixvavel.sixninexiu.bean.VideoDownResult;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VideoDownResultCallback extends OkHttpJsonResponseHandler<VideoDownResult> {
    /**
     * Gets the Gson-built VideoDownResult, which may be null, and the unparsed string it was read
     * from.
     */
    final Function2<? super VideoDownResult, ? super String, Unit> successCallback;
    final Function2<? super Integer, String, Unit> failureCallback;

    VideoDownResultCallback(Function2<? super VideoDownResult, ? super String, Unit> successCallback, Function2<? super Integer, String, Unit> failureCallback) {
        super();
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String content, @Nullable VideoDownResult response) {
        // The raw JSON is parsed again here; a parse error yields null
        Gson gson = new GsonBuilder().create();
        VideoDownResult t = null;
        try {
            // Only JsonSyntaxException is caught. On malformed text the stack trace is printed and
            // t stays null, and the callback still runs with null plus the raw string.
            t = gson.fromJson(headers, VideoDownResult.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // Passes headers, not content, as the second argument, so the consumer sees the exact text
        // that was parsed.
        Unit unit = successCallback != null ? successCallback.invoke(t, headers) : null;
    }

    @Override
    public void onFailure(int statusCode, @Nullable String content) {
        Unit unit = failureCallback != null ? failureCallback.invoke(statusCode, content) : null;
    }
}
