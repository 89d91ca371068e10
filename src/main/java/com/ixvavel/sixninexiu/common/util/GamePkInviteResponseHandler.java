/*
 * Handles the reply to a game PK invite sent from PkPanel with a given type. onSuccess parses the
 * raw response text itself with JSONObject instead of using the Gson-parsed object. A reply with
 * code 200 stores the type on the panel, opens the begin panel and shows a toast. Any other code,
 * an empty body, a parse error or a network failure is only logged through AppUtils.logMessage.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.AnchorPKlevel;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class GamePkInviteResponseHandler extends BaseJsonHttpResponseHandler<AnchorPKlevel> {
    final PkPanel owner;
    /**
     * Copied to owner.pkType only when the server answers 200.
     */
    final int pkType;

    GamePkInviteResponseHandler(PkPanel panel, int i) {
        owner = panel;
        pkType = i;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString, AnchorPKlevel anchorPKlevel) {
        LogUtil2.c("PK--游戏PK开始" + responseString);
        if (!TextUtils.isEmpty(responseString)) {
            try {
                JSONObject json = new JSONObject(responseString);
                // optInt gives 0 when "code" is missing, so such a reply is handled as a failure.
                int code = json.optInt("code");
                String message = json.optString("message");
                if (code == 200) {
                    owner.pkType = pkType;
                    // Type 10 opens the begin panel with true, and every other type opens it with
                    // false.
                    if (pkType == 10) {
                        owner.showBeginPanel(true);
                    } else {
                        owner.showBeginPanel(false);
                    }
                    ToastUtil2.showToastWithContext(owner.context, "发起PK成功");
                } else {
                    AppUtils.logMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.logMessage("数据解析出错");
            }
        } else {
            AppUtils.logMessage("服务端异常！");
        }
    }

    @Override
    protected AnchorPKlevel parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        Gson gson = new GsonBuilder().create();
        AnchorPKlevel parsedObject;
        try {
            parsedObject = gson.fromJson(rawJsonData, AnchorPKlevel.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            parsedObject = null;
            ToastUtil2.showToastWithContext(owner.context, "数据解析异常，请重试");
        }
        return parsedObject;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AnchorPKlevel errorResponse) {
        // Every failure, whatever its status code, is logged as a timeout.
        AppUtils.logMessage("连接超时！");
    }
}
