/*
 * Fetches a user's base result. parseResponse maps the JSON body to MBUserBaseResult with Gson,
 * and onSuccess hands it to the callback.
 */
package com.ixvavel.sixninexiu.fragment.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.MBUserBaseResult;

import cz.msebera.android.httpclient.Header;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public final class UserBaseResultHandler extends BaseJsonHttpResponseHandler<MBUserBaseResult> {
    final Function1 callback;

    UserBaseResultHandler(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int i, @Nullable Header[] headers, @Nullable Throwable throwable, @Nullable String rawJsonData, @Nullable MBUserBaseResult result) {
    }

    @Override
    public void onSuccess(int i, @Nullable Header[] headers, @Nullable String rawJsonResponse, @Nullable MBUserBaseResult result) {
        // The callback gets null when the body could not be parsed, so it has to check for null.
        this.callback.invoke(result);
    }

    @Override // com.loopj.android.http.BaseJsonHttpResponseHandler
    @Nullable
    protected MBUserBaseResult parseResponse(@Nullable String rawJsonData, boolean isFailure) {
        Gson gson = new GsonBuilder().create();
        try {
            return gson.fromJson(rawJsonData, MBUserBaseResult.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }
}
