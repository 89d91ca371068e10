package com.ixvavel.sixninexiu.fragment.message;

import com.loopj.android.http.TextHttpResponseHandler;
import com.tencent.qcloud.tim.uikit.PushContants;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * Answer to whether this chat may send voice messages: code 200 allows recording (flag 1), any
 * other code forbids it (flag 2) with the server message as the reason shown on touch. A failed
 * request or a reply without "code" leaves both flags unchanged.
 */
class VoiceMessageStateCallback extends TextHttpResponseHandler {
    final ChatSessionFragment fragment;

    VoiceMessageStateCallback(ChatSessionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            if (jsonObject.has("code")) {
                int code = jsonObject.optInt("code");
                String message = jsonObject.optString("message");
                PushContants.ISSENDVOICEMESSAGE = code == 200 ? 1 : 2;
                PushContants.SENDVOICEMESSAGEREASON = message;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }
}
