/*
 * Receives room info and, when it is non-null, copies the gateway IP, port and room token into the
 * connector's roomInfo before starting the connection.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.RoomInfo;

 class RoomTokenCallback implements RoomWidgetController.RoomInfoCallback {
    final LiveChatClientManager.MessageHandler callback;
    final LiveChatClientManager roomConnector;

    RoomTokenCallback(LiveChatClientManager.MessageHandler callback, LiveChatClientManager roomConnector) {
        this.callback = callback;
        this.roomConnector = roomConnector;
    }

    @Override
    public void onSuccess(RoomInfo result) {
        if (result != null) {
            roomConnector.roomInfo.setG_ip(result.getG_ip());
            roomConnector.roomInfo.setG_port(result.getG_port());
            roomConnector.roomInfo.setRoomtoken(result.getRoomtoken());
            // Runs after the three setters so that connect uses the fresh address and token.
            roomConnector.connect();
            LogUtil2.log("getRoomToken 成功");
        }
    }

    /**
     * Empty, so a failed lookup leaves the connector unconnected with no retry here.
     */
    @Override
    public void onFailure() {

    }
}
