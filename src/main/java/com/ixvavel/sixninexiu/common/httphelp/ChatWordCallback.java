/*
 * Extracts the chat_word string from a response's data object and hands it to callback. A non-200
 * status or a transport failure shows a toast instead.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChatWordCallback extends OkHttpJsonResponseHandler<BaseResultInfo> {
    final Function1 callback;

    ChatWordCallback(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String responseString, @Nullable String _requestUrl, @Nullable BaseResultInfo resultInfo) {
        // Any status but 200, for example 500, shows the parsed body's message and stops before
        // parsing. When there is no body, null is passed to the toast.
        if (statusCode != 200) {
            ToastUtils2.showToast(resultInfo != null ? resultInfo.getMessage() : null);
            return;
        }
        JSONObject data;
        try {
            // The raw text is parsed again with org.json to reach the data.chat_word field. A
            // missing or non-object data yields null.
            data = new JSONObject(responseString).optJSONObject("data");
        } catch (JSONException e) {
            // The JSONException escapes onSuccess as it is, although the method declares no
            // checked exceptions.
            throw sneakyThrow(e);
        }
        if (callback != null) {
            // optString returns an empty string, not null, when data exists but lacks chat_word.
            callback.invoke(data != null ? data.optString("chat_word") : null);
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String errorResponse) {
        ToastUtils2.showToast(errorResponse);
    }

    // Rethrows the checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
