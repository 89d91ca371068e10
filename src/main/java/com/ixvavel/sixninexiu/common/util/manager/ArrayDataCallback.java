/*
 * Pulls the "data" array out of a JSON response and hands it to an optional listener. A null or
 * non-200 result, or a transport failure, passes null instead. When the listener itself is null,
 * every outcome is dropped.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.BaseBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ArrayDataCallback extends OkHttpJsonResponseHandler<BaseBean> {
    final ZalvoTiaRequestApi owner;
    final Callbacks.JsonArrayCallback callback;

    ArrayDataCallback(ZalvoTiaRequestApi owner, Callbacks.JsonArrayCallback jsonArrayCallback) {
        this.owner = owner;
        this.callback = jsonArrayCallback;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, String rawJsonResponse, BaseBean result) {
        // This checks the HTTP status rather than a code inside the body, so a 200 response whose
        // body reports an error still reaches the array extraction.
        if (result == null || statusCode != 200) {
            if (this.callback != null) {
                this.callback.onJsonArray(null);
                return;
            }
            return;
        }
        try {
            // The raw response string is parsed again here. optJSONArray gives null when "data" is
            // absent or is not an array, such as an object or a string.
            JSONArray jsonArray = new JSONObject(responseString).optJSONArray("data");
            if (this.callback != null) {
                this.callback.onJsonArray(jsonArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
        if (this.callback != null) {
            this.callback.onJsonArray(null);
        }
    }
}
