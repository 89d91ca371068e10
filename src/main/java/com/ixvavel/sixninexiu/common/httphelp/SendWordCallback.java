/*
 * Pulls the send_word string out of a response's data object and passes it to callback. A non-200
 * status or a failed request shows a toast, and the callback never runs.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class SendWordCallback extends OkHttpJsonResponseHandler<BaseResultInfo> {
    final Function1 callback;

    SendWordCallback(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(int code, @Nullable String responseString, @Nullable String requestUrl,
                         @Nullable BaseResultInfo resultInfo) {
        // For any code but 200, say 403, the parsed body's message is toasted and parsing is
        // skipped. When no body was parsed, null is toasted.
        if (code != 200) {
            ToastUtils2.showToast(resultInfo != null ? resultInfo.getMessage() : null);
            return;
        }
        JSONObject data;
        try {
            // optJSONObject yields null when data is absent or not an object, and that becomes a
            // null argument to callback below.
            data = new JSONObject(responseString).optJSONObject("data");
        } catch (JSONException e) {
            // A JSONException from malformed text propagates out of onSuccess unwrapped.
            throw sneakyThrow(e);
        }
        if (callback != null) {
            // When data exists but has no send_word key, optString hands over an empty string
            // rather than null.
            callback.invoke(data != null ? data.optString("send_word") : null);
        }
    }

    @Override
    public void onFailure(int code, @Nullable String responseString) {
        ToastUtils2.showToast(responseString);
    }

    // Rethrows the checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
