/*
 * Timer task that sends packet type 7 with empty fields through the network client on each tick,
 * printing any JSONException so run returns normally.
 */
package com.ixvavel.sixninexiu.common.util;

import java.util.TimerTask;

import org.json.JSONException;

class PollTask extends TimerTask {
    final NetworkClient owner;

    PollTask(NetworkClient _networkClient) {
        this.owner = _networkClient;
    }

    @Override
    public void run() {
        try {
            owner.sendPacket(7, "", "", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
