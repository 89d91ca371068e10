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
        // Passes the JSON to GiftManager.access$15000 together with the handler's manager and that
        // manager's context.
        GiftManager.access$15000(this.handler.manager, this.handler.manager.context, this.json);
    }
}
