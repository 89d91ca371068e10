/*
 * Passes the notice-settings data to an optional listener when the body parsed with code 200. It
 * passes null for any other code, a missing body or a transport failure. Every branch checks the
 * listener first, so a handler built with a null listener discards the result.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.MessageNoticeSetBean;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;

class MessageNoticeSetCallback extends GsonResponseHandler<MessageNoticeSetBean> {
    final ZalvoTiaRequestApi owner;
    final Callbacks.MessageNoticeSetCallback callback;

    MessageNoticeSetCallback(ZalvoTiaRequestApi owner, Callbacks.MessageNoticeSetCallback messageNoticeSetListener) {
        this.owner = owner;
        this.callback = messageNoticeSetListener;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, MessageNoticeSetBean result) {
        if (result == null || result.getCode() != 200) {
            if (callback != null){
                callback.onNoticeSet(null);
            }
        } else if (callback != null) {
            callback.onNoticeSet(result.getData());
        }
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
        if (callback != null){
            callback.onNoticeSet(null);
        }
    }
}
