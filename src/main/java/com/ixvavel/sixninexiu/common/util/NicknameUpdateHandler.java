/*
 * Reads the text reply as a JSONObject and branches on its integer code; nickName is the name that
 * was submitted, kept so the success branch can apply it locally.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.AppGlobals;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * Reply to the nickname update: on code 200 the current user takes the submitted name and the
 * popup closes; otherwise the server's message is shown.
 */
class NicknameUpdateHandler extends TextHttpResponseHandler {
    final NickNameEditor owner;
    final String nickName;

    NicknameUpdateHandler(NickNameEditor owner, String nickName) {
        this.owner = owner;
        this.nickName = nickName;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            JSONObject object = new JSONObject(responseString);
            // optInt gives 0 for a missing or non-numeric code, so such replies take the message
            // branch.
            if (object.optInt("code") == 200) {
                // With no current user, the popup is still dismissed.
                if (AppGlobals.currentUser != null) {
                    AppGlobals.currentUser.setNickname(nickName);
                }
                owner.dismiss();
            } else {
                AppUtils.logMessage(object.optString("message"));
            }
        } catch (Exception e) {
            // Malformed JSON lands here and shows a fixed parse-error message instead of the
            // server's.
            e.printStackTrace();
            AppUtils.logMessage("数据解析出错");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        AppUtils.logMessage("连接超时！");
    }
}
