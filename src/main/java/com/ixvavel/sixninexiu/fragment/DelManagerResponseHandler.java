/*
 * Reports the outcome of a request for AttentionAnchorListFragment through toasts in the
 * application context. The body is read as a JSON object. Code 200 shows the success toast and
 * reloads the list with loadData(true, 0). Any other code shows the failure toast, with the server
 * message appended when there is one. A body that is not JSON, or a network failure, shows the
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

class DelManagerResponseHandler extends TextHttpResponseHandler {
    final AttentionAnchorListFragment owner;

    DelManagerResponseHandler(AttentionAnchorListFragment attentionAnchorFragment2) {
        this.owner = attentionAnchorFragment2;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        ToastUtils.showToastInContext(AppGlobals.appContext, "操作失败");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            // A JSON object without a code key shows no toast and does not reload.
            if (jsonObject.has("code")) {
                int code = jsonObject.optInt("code");
                // optString yields an empty string if "message" is missing, so code 200 still
                // shows the toast and reloads.
                String message = jsonObject.optString("message");
                if (code == 200) {
                    ToastUtils.showToastInContext(AppGlobals.appContext, "操作成功!");
                    owner.loadData(true, 0);
                } else {
                    if (TextUtils.isEmpty(message)) {
                        ToastUtils.showToastInContext(AppGlobals.appContext, "操作失败");
                    } else {
                        // The message is joined right after the failure text with no separator; a
                        // message "x" gives the failure text followed directly by x.
                        ToastUtils.showToastInContext(AppGlobals.appContext, "操作失败" + message);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showToastInContext(AppGlobals.appContext, "操作失败");
        }

    }
}
