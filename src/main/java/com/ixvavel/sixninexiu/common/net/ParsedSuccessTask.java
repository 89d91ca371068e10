/*
 * Delivers a parsed response to ParsedResponseHandler.onSuccess, passing the body's result code
 * and message rather than the HTTP status.
 */
package com.ixvavel.sixninexiu.common.net;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;

class ParsedSuccessTask implements Runnable {
    final ParsedResponseHandler callback;
    final BaseResultInfo info;
    final String json;
    final Object data;

    ParsedSuccessTask(ParsedResponseHandler callback, BaseResultInfo info, String json, Object data) {
        this.callback = callback;
        this.info = info;
        this.json = json;
        this.data = data;
    }

    @Override
    public void run() {
        // Only code 200 passes the parsed data. Any other code still goes to onSuccess, not
        // onError, but with data null: code 500 becomes onSuccess(500, json, message, null).
        if(info.getCode() == 200){
            callback.onSuccess(info.getCode(),json,info.getMessage(),data);
        }else {
            callback.onSuccess(info.getCode(),json,info.getMessage(),null);
        }
    }
}
