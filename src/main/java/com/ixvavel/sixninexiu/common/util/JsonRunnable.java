/*
 * Deferred task that holds a JSON object. When it runs, it passes the JSON and the outer object's
 * context to handleBalanceNotEnough, and skips the call if that context is null.
 */
package com.ixvavel.sixninexiu.common.util;

import org.json.JSONObject;

class JsonRunnable implements Runnable {

    final GiftSendResponseHandler outer;
    final JSONObject json;

    JsonRunnable(GiftSendResponseHandler giftSendResponseHandler, JSONObject jsonObject) {
        this.outer = giftSendResponseHandler;
        this.json = jsonObject;
    }

    @Override
    public void run() {
        if (outer.this_.context != null) {
            outer.this_.handleBalanceNotEnough(outer.this_.context, json);
        }
    }

}
