/*
 * Handles the anchor PK configuration response for a PkPanel. onSuccess reads the raw JSON text
 * rather than the parsed AnchorPKlevel, and copies data.is_receive_friend_pk into the panel's
 * inviteState when code is 200. Any other code, an empty body, a parse error or a network failure
 * only shows a message to the user.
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

class AnchorPkConfigHandler extends BaseJsonHttpResponseHandler<AnchorPKlevel> {
    final PkPanel owner;

    AnchorPkConfigHandler(PkPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AnchorPKlevel response) {
        if (!TextUtils.isEmpty(rawJsonResponse)) {
            try {
                JSONObject result = new JSONObject(rawJsonResponse);
                // optInt gives 0 when "code" is missing, and 0 takes the failure branch.
                int code = result.optInt("code");
                String message = result.optString("message");
                if (code == 200) {
                    String data = result.optString("data");
                    // "data" holds a nested JSON object, so it is parsed a second time.
                    JSONObject object = new JSONObject(data);
                    // A missing field gives 0 through optInt, so inviteState is still overwritten.
                    owner.inviteState = object.optInt("is_receive_friend_pk");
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
        AnchorPKlevel anchorPKlevel = null;
        Gson gson = new GsonBuilder().create();
        try {
            anchorPKlevel = gson.fromJson(rawJsonData, AnchorPKlevel.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ToastUtil2.showToastWithContext(owner.context, "数据解析异常，请重试");
        }
        return anchorPKlevel;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AnchorPKlevel errorResponse) {
        AppUtils.logMessage("连接超时！");
    }
}
