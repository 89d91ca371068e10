/*
 * Forwards the result of a request to a code-and-message callback and then resets the shared
 * DynamicViewTracker singleton when its type is 3. Success and failure perform the same reset, so
 * the tracker is cleared either way once the callback returns.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.audio.DynamicViewTracker;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

class AudioStopResultHandler extends OkHttpJsonResponseHandler<BaseResultInfo> {
    final ZalvoTiaRequestApi owner; final Callbacks.CodeMessageCallback callback;
    AudioStopResultHandler(ZalvoTiaRequestApi owner, Callbacks.CodeMessageCallback callback) { this.owner = owner; this.callback = callback; }
    @Override
    public void onFailure(int statusCode, String responseString) {
        // On failure the raw response text takes the place of the parsed message.
        callback.getData(statusCode, responseString);
        if(DynamicViewTracker.INSTANCE.getType() == 3){
            DynamicViewTracker.INSTANCE.reset();
        }
    }
    @Override
    public void onSuccess(int statusCode, String responseString, String msg, BaseResultInfo bean) {
        callback.getData(statusCode, msg);
        if(DynamicViewTracker.INSTANCE.getType() == 3){
            DynamicViewTracker.INSTANCE.reset();
        }
    }
}
