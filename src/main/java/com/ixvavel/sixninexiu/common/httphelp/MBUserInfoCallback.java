/*
 * Produces an MBUserInfo by running Gson over the headers argument and passes it, with that same
 * string, to successCallback. The bean already given to onSuccess is ignored, and no code is
 * checked, so every onSuccess reaches successCallback when it is non-null. Failures pass status
 * code and content to failureCallback.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.ixvavel.sixninexiu.bean.MBUserInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MBUserInfoCallback extends OkHttpJsonResponseHandler<MBUserInfo> {
    /**
     * Receives the Gson-built MBUserInfo, which may be null, followed by the unparsed string it
     * came from.
     */
    final Function2<? super MBUserInfo, ? super String, Unit> successCallback;
    final Function2<? super Integer, String, Unit> failureCallback;

    MBUserInfoCallback(Function2<? super MBUserInfo, ? super String, Unit> successCallback, Function2<? super Integer, String, Unit> failureCallback) {
        super();
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String content, @Nullable MBUserInfo response) {
        // The raw JSON is parsed again here; a parse error yields null
        Gson gson = new GsonBuilder().create();
        MBUserInfo t = null;
        try {
            // Only JsonSyntaxException is caught. On malformed text t stays null, and the callback
            // below still runs, getting null plus the raw string.
            t = gson.fromJson(headers, MBUserInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // The string passed on is headers, not content, so the consumer sees the same text that
        // was parsed.
        Unit unit = successCallback != null ? successCallback.invoke(t, headers) : null;
    }

    @Override
    public void onFailure(int statusCode, @Nullable String content) {
        Unit unit = failureCallback != null ? failureCallback.invoke(statusCode, content) : null;
    }
}
