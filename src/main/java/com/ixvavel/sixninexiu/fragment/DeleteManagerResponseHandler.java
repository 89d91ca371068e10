/*
 * Turns the text reply of a request made from MyManagerFragment into toasts. Transport failures
 * and non-200 codes show a failure toast, while code 200 shows a success toast and makes the
 * fragment reload its manager list. The body is parsed as JSON. A reply without a "code" key does
 * nothing at all, and unparseable text is only printed as a stack trace, with no toast.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteManagerResponseHandler extends TextHttpResponseHandler {
    final MyManagerFragment fragment;

    DeleteManagerResponseHandler(MyManagerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString,
                          Throwable throwable) {
        // A transport failure never reaches JSON parsing, so no server message is appended here.
        ToastUtils.showToastInContext(AppGlobals.appContext,
                "操作失败");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            JSONObject json = new JSONObject(responseString);
            if (json.has("code")) {
                int code = json.optInt("code");
                // optString yields an empty string when "message" is absent, so code 200 still
                // shows the success toast.
                String msg = json.optString("message");
                if (code == 200) {
                    ToastUtils.showToastInContext(AppGlobals.appContext, "操作成功!");
                    // The list is reloaded only on code 200, so a failed operation leaves the
                    // shown list as it was.
                    fragment.loadManagers(true, 0);
                } else {
                    if (TextUtils.isEmpty(msg)) {
                        ToastUtils.showToastInContext(AppGlobals.appContext, "操作失败");
                    } else {
                        // The server text is appended directly with no separator: a message "X"
                        // gives "操作失败X".
                        ToastUtils.showToastInContext(AppGlobals.appContext, "操作失败" + msg);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
