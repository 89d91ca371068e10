/*
 * RxJava Consumer run on each timer tick that sends simple message 7 through the chat client
 * manager; a JSONException while building it is printed and the tick ends.
 */
package com.ixvavel.sixninexiu.common.util;

import io.reactivex.functions.Consumer;

import org.json.JSONException;

class KeepAliveTask implements Consumer<Long> {

    final LiveChatClientManager owner;

    KeepAliveTask(LiveChatClientManager manager) {
        this.owner = manager;
    }

    @Override
    public void accept(Long tick) {
        LogUtil2.debug("startkeepAlive timer");
        try {
            owner.sendSimpleMessage(7);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
