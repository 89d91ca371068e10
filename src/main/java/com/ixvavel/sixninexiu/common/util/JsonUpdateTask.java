package com.ixvavel.sixninexiu.common.util;

import org.json.JSONObject;

class JsonUpdateTask implements Runnable {
    final GiftSendHandler handler;
    final JSONObject json;

    JsonUpdateTask(GiftSendHandler handler, JSONObject jSONObject) {
        this.handler = handler;
        this.json = jSONObject;
    }

    @Override
    public void run() {
        // Passes the JSON to the handler's GiftManager together with that manager's context.
        this.handler.owner.showInsufficientBalance(this.handler.owner.context, this.json);
    }
}
