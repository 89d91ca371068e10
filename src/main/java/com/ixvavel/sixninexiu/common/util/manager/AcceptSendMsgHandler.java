/*
 * Turns the reply to a send-message request into a (code, message) pair for a
 * Callbacks.CodeMessageCallback. It parses the raw body again with JSONObject and does not read
 * the bean. A failed request and a body that will not parse both report code 0 with a null
 * message.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.AcceptSendMsgStateBaseBean;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;

import org.json.JSONObject;

class AcceptSendMsgHandler extends GsonResponseHandler<AcceptSendMsgStateBaseBean> {
    final ZalvoTiaRequestApi manager;
    final Callbacks.CodeMessageCallback callback;

    AcceptSendMsgHandler(ZalvoTiaRequestApi manager, Callbacks.CodeMessageCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        // Code 0 with a null message is the failure signal, so a caller cannot tell a network
        // error from a bad body.
        this.callback.getData(0, null);
    }

    @Override
    public void onSuccess(int statusCode, String content, AcceptSendMsgStateBaseBean resultInfo) {
        // A null body reaches neither branch, so the callback is not called at all.
        if (content != null) {
            try {
                JSONObject jsonData = new JSONObject(content);
                // optInt gives 0 when "code" is missing, which the caller sees the same way as a
                // failure.
                int code = jsonData.optInt("code");
                this.callback.getData(code, jsonData.optString("message"));
            } catch (Exception e) {
                e.printStackTrace();
                this.callback.getData(0, null);
            }
        }
    }
}
