/*
 * Handles the reply to a PK invite by reading the raw JSON again with JSONObject instead of using
 * the Gson-parsed bean, and lets its code choose the outcome. Code 4009 closes the begin panel and
 * opens a PkBanDialog built from the nested data. Every other non-200 code, an empty body, a parse
 * error and an HTTP failure all close the begin panel and show a message.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.AnchorPKlevel;
import com.ixvavel.sixninexiu.view.dialog.PkBanDialog;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

//发起pk网络请求回调
class PkInviteResponseHandler extends BaseJsonHttpResponseHandler<AnchorPKlevel> {

    /**
     * The panel whose pkType, context and begin panel the replies act on.
     */
    final PkPanel pkHost;

    PkInviteResponseHandler(PkPanel pkHost2) {
        pkHost = pkHost2;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AnchorPKlevel response) {
        // The raw body is logged before any check, so empty replies are logged too.
        Logger.info("PK--\u666e\u901aPK\u5f00\u59cb" + rawJsonResponse);
        if (!TextUtils.isEmpty(rawJsonResponse)) {
            try {
                JSONObject pkJson = new JSONObject(rawJsonResponse);
                // A missing code reads as 0 and a missing message as an empty string, so such
                // replies take the generic else branch.
                int code = pkJson.optInt("code");
                String message = pkJson.optString("message");
                // Code 200 sets pkType to 3 and leaves the begin panel open.
                if (code == 200) {
                    pkHost.pkType = 3;
                    ToastUtil2.showToastWithContext(pkHost.context, "\u53d1\u8d77PK\u6210\u529f");
                } else if (code == 4009) {
                    pkHost.hideBeginPanel();
                    // "data" holds a JSON string of its own. If it is missing or not JSON, the
                    // constructor throws and the catch below handles it.
                    JSONObject pkDataJson = new JSONObject(pkJson.optString("data"));
                    // Without a context no ban dialog is built, but the begin panel is already
                    // hidden.
                    if (pkHost.context != null) {
                        new PkBanDialog(pkHost.context, pkDataJson.optString("remarks"), pkDataJson.optLong("endTime")).show();
                    }
                } else {
                    pkHost.hideBeginPanel();
                    AppUtils.logMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                pkHost.hideBeginPanel();
                AppUtils.logMessage("\u6570\u636e\u89e3\u6790\u51fa\u9519");
            }
        } else {
            pkHost.hideBeginPanel();
            AppUtils.logMessage("\u670d\u52a1\u7aef\u5f02\u5e38\uff01");
        }
    }

    @Override
    protected AnchorPKlevel parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        // The bean made here goes to onSuccess and onFailure; malformed JSON toasts and yields
        // null, which onSuccess does not read.
        Gson gson = new GsonBuilder().create();
        AnchorPKlevel result = null;
        try {
            result = gson.fromJson(rawJsonData, AnchorPKlevel.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ToastUtil2.showToastWithContext(pkHost.context, "\u6570\u636e\u89e3\u6790\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
        }
        return result;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AnchorPKlevel errorResponse) {
        // Every failure gets the same handling, whatever the status code or exception.
        pkHost.hideBeginPanel();
        AppUtils.logMessage("\u8fde\u63a5\u8d85\u65f6\uff01");
    }
}
