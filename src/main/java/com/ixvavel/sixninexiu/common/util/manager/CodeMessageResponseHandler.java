/*
 * Turns a text response into a code and message pair for a StatusMessageCallback. Every failure
 * path reports code 0 with a null message; when the device is offline, the no-network toast is
 * shown first.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.NetworkUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class CodeMessageResponseHandler extends TextHttpResponseHandler {
    final ZalvoTiaRequestApi owner;
    final Callbacks.StatusMessageCallback callback;

    CodeMessageResponseHandler(ZalvoTiaRequestApi owner, Callbacks.StatusMessageCallback callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        // Both branches report (0, null); they differ only in the toast.
        if (NetworkUtils.isNetworkAvailable()) {
            this.callback.getData(0, null);
        } else {
            ToastUtil2.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
            this.callback.getData(0, null);
        }
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        // A null body produces no callback at all.
        if (s != null) {
            try {
                JSONObject object = new JSONObject(s);
                // optInt yields 0 when "code" is absent and optString yields an empty string for a
                // missing message, so a body of {} reports (0, "").
                int code = object.optInt("code");
                String msg = object.optString("message");
                this.callback.getData(code, msg);
            } catch (Exception e) {
                e.printStackTrace();
                this.callback.getData(0, null);
            }
        }
    }
}
