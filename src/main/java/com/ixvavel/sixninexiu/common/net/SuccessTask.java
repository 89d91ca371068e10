/*
 * Delivers a parsed response to OkHttpJsonResponseHandler.onSuccess using the body's result code
 * and message from BaseResultInfo.
 */
package com.ixvavel.sixninexiu.common.net;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;

class SuccessTask implements Runnable {
    final OkHttpJsonResponseHandler callback;
    final BaseResultInfo info;
    final String json;
    final Object data;

    SuccessTask(OkHttpJsonResponseHandler callback, BaseResultInfo info, String json, Object data) {
        super();
        this.callback = callback;
        this.info = info;
        this.json = json;
        this.data = data;
    }

    @Override
    public void run() {
        // Data is forwarded only for code 200. Other codes still call onSuccess with data null, so
        // a body with code 300 arrives as onSuccess(300, json, message, null).
        if(info.getCode() == 200){
            callback.onSuccess(info.getCode(),json,info.getMessage(),data);
        }else {
            callback.onSuccess(info.getCode(),json,info.getMessage(),null);
        }
    }
}
