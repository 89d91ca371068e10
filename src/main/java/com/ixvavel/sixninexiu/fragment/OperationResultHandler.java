/*
 * Handles the reply to an operation started from UserAttentionFragment. A 200 code shows a success
 * toast and reloads the follow list through loadFollowList(true, 0). Any other code shows a
 * failure toast, with the server message appended when there is one. A network failure shows the
 * plain failure toast.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class OperationResultHandler extends TextHttpResponseHandler {
    private final UserAttentionFragment owner;

    OperationResultHandler(UserAttentionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        ToastUtils.showToastInContext(AppGlobals.appContext, "操作失败");
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        try {
            JSONObject object = new JSONObject(s);
            // A reply without "code" is ignored without any toast, and so is text that JSONObject
            // cannot parse.
            if (object.has("code")) {
                int code = object.optInt("code");
                // optString yields an empty string when "message" is missing, so code 200 still
                // shows the toast and reloads.
                String mess = object.optString("message");
                if (code == 200) {
                    ToastUtils.showToastInContext(AppGlobals.appContext, "操作成功!");
                    owner.loadFollowList(true, 0);
                } else {
                    // For example, code 500 with message "busy" shows the failure text followed by
                    // "busy", and code 500 with no message shows the failure text alone.
                    if (TextUtils.isEmpty(mess)) {
                        ToastUtils.showToastInContext(AppGlobals.appContext, "操作失败");
                    } else {
                        ToastUtils.showToastInContext(AppGlobals.appContext, "操作失败" + mess);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
