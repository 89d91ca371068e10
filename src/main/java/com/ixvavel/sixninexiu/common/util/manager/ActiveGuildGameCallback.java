/*
 * Turns a guild-game JSON response into one call on the listener. The listener gets the payload's
 * data when the body parsed and its code is 200, and null otherwise. Transport failures also
 * report null, so the listener must treat null as no result.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.ActiveGuildGameData;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;

class ActiveGuildGameCallback extends JsonResponseHandler<ActiveGuildGameData> {
    final ZalvoTiaRequestApi owner;
    final Callbacks.ActiveGuildGameCallback callback;

    ActiveGuildGameCallback(ZalvoTiaRequestApi owner, Callbacks.ActiveGuildGameCallback activeGuildGameListener) {
        this.owner = owner;
        this.callback = activeGuildGameListener;
    }

    @Override
    public void onSuccess(int i, String responseString, ActiveGuildGameData activeGuildGameResult) {
        // A parsed body with any other code, for example 500, is handled the same as a missing
        // body.
        if (activeGuildGameResult == null || activeGuildGameResult.getCode() != 200) {
            this.callback.onGuildGame(null);
        } else {
            this.callback.onGuildGame(activeGuildGameResult.getData());
        }
    }

    @Override
    public void onFailure(int statusCode, String msg) {
        this.callback.onGuildGame(null);
    }
}
