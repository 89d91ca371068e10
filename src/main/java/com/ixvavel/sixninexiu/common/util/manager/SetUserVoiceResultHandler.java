/*
 * Turns a voice-setting reply into one code and message pair for the callback, from either the
 * parsed body or the failed request.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;

/**
 * Passes a code and a message to the callback.
 */
class SetUserVoiceResultHandler extends GsonResponseHandler<BaseResultInfo> {
    final ZalvoTiaRequestApi manager;
    final Callbacks.CodeMessageCallback callback;

    SetUserVoiceResultHandler(ZalvoTiaRequestApi manager, Callbacks.CodeMessageCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        // On failure the HTTP status and error text go in place of the body's code and message, so
        // the callback gets the same shape on both paths.
        this.callback.getData(statusCode, error_msg);
    }

    @Override
    public void onSuccess(int statusCode, String content, BaseResultInfo resultInfo) {
        // resultInfo is not checked for null here.
        this.callback.getData(resultInfo.getCode(), resultInfo.getMessage());
    }
}
