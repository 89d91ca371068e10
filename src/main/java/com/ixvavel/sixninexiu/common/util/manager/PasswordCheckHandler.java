/*
 * Checks a password against the server's text reply. The TextCallback gets the string "200" when
 * the body's code is 200, and null in every other case, including an HTTP failure. A different
 * code or a body that is not valid JSON also shows a toast; a body with no "code" key does not.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class PasswordCheckHandler extends TextHttpResponseHandler {
    final ZalvoTiaRequestApi manager;
    final Callbacks.TextCallback callback;

    PasswordCheckHandler(ZalvoTiaRequestApi manager, Callbacks.TextCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFailure(int i, Header[] headerArr, String str, Throwable throwable) {
        // An HTTP failure gives null without any toast.
        this.callback.getData(null);
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            // If the body has no "code" key, the callback gets null.
            if (jsonObject.has("code")) {
                int code = jsonObject.optInt("code");
                // Only code 200 counts as a match, and callers receive it as the literal string
                // "200", not as a number.
                if (code == 200) {
                    this.callback.getData("200");
                } else {
                    // The callback runs before the error toast is shown.
                    this.callback.getData(null);
                    ToastUtils.showToastInContext(AppGlobals.appContext, "密码错误，请重新输入");
                }
            } else {
                this.callback.getData(null);
            }
        } catch (JSONException e) {
            // A body that is not a JSON object ends up here: the callback gets null and a fixed
            // server-error toast is shown.
            this.callback.getData(null);
            ToastUtils.showToastInContext(AppGlobals.appContext, "服务器异常！");
            e.printStackTrace();
        }
    }
}
