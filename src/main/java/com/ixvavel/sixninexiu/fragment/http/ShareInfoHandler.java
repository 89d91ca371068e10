/*
 * Reads share information from a text response. onSuccess parses the body as JSON, and on code
 * "200" maps its "data" object to ShareInfo with Gson and passes it to the callback. Other codes
 * show the server's message in a toast, and a request failure passes null to the callback.
 */
package com.ixvavel.sixninexiu.fragment.http;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.ShareInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

import org.json.JSONObject;

public final class ShareInfoHandler extends TextHttpResponseHandler {
    final Function1 callback;

    final Context context;

    ShareInfoHandler(Function1 callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onFailure(int i, @Nullable Header[] headers, @Nullable String responseString, @Nullable Throwable throwable) {
        // Passing null here is the only way the callback learns that the request failed.
        this.callback.invoke(null);
    }

    @Override
    public void onSuccess(int i, @Nullable Header[] headers, @Nullable String responseString) {
        try {
            // A null body ends the call without invoking the callback.
            if (responseString != null) {
                JSONObject json = new JSONObject(responseString);
                String code = json.optString("code");
                String message = json.optString("message");
                // optString turns a numeric code into text, so both 200 and "200" in the JSON
                // match here.
                if (TextUtils.equals(code, "200")) {
                    JSONObject data = json.optJSONObject("data");
                    Gson gson = new GsonBuilder().create();
                    // When "data" is missing or is not an object, the callback is not invoked.
                    if (data != null) {
                        try {
                            ShareInfo info = gson.fromJson(data.toString(), ShareInfo.class);
                            this.callback.invoke(info);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ToastUtils.showToastWithContext(this.context, message);
                }
            }
        } catch (Throwable throwable) {
            // Malformed JSON throws JSONException from the constructor, and it is rethrown here
            // unchanged as an undeclared exception.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original Throwable is thrown as is; the method
        // never returns, and the RuntimeException return type only lets callers write "throw
        // rethrow(...)".
        throw (T) thrown;
    }
}
