/*
 * On each timer emission, logs and asks ClientManager to send simple message 7; a JSONException is
 * printed and swallowed, so the timer stream keeps running.
 */
package com.ixvavel.sixninexiu.common.util;

import io.reactivex.functions.Consumer;

import org.json.JSONException;

class KeepAliveTimerConsumer implements Consumer<Long> {
    final ClientManager owner;

    KeepAliveTimerConsumer(ClientManager owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Long aLong) {
        LogUtil2.logMessage("startkeepAlive timer");
        try {
            owner.sendSimpleMessage(7);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }
}
