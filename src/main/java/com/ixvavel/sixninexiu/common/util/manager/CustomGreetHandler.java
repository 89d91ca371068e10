/*
 * On success, passes the parsed greeting and its own message to the callback. On failure, passes
 * null with the raw response text. A success whose bean is null gets no callback.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.CustomGreetBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

class CustomGreetHandler extends OkHttpJsonResponseHandler<CustomGreetBean> {
    final ZalvoTiaRequestApi owner; final Callbacks.CustomGreetCallback callback;
    CustomGreetHandler(ZalvoTiaRequestApi owner, Callbacks.CustomGreetCallback callback) { this.owner = owner; this.callback = callback; }
    @Override
    public void onSuccess(int statusCode, String responseString, String msg, CustomGreetBean bean) {
        if (bean != null){
            callback.onGreet(bean, bean.getMessage());
        }
    }
    @Override
    public void onFailure(int statusCode, String responseString) {
        callback.onGreet(null, responseString);
    }
}
