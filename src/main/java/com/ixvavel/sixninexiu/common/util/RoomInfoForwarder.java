/*
 * Room info callback that copies the gateway IP, port and room token from a fetched RoomInfo into
 * the ClientManager's own room info and then connects.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.RoomInfo;

 class RoomInfoForwarder implements RoomWidgetController.RoomInfoCallback {
    final ClientManager.CallbackHandler callback;
    final ClientManager owner;

     RoomInfoForwarder(ClientManager.CallbackHandler callbackHandler, ClientManager clientManager) {
        this.callback = callbackHandler;
        this.owner = clientManager;
    }

    public void onFailure() {
    }

    public void onSuccess(RoomInfo roomInfo) {
        // A null result or a failure does not connect; the three fields are copied first so that
        // connect sees the new values.
        if (roomInfo != null) {
            this.owner.roomInfo.setG_ip(roomInfo.getG_ip());
            this.owner.roomInfo.setG_port(roomInfo.getG_port());
            this.owner.roomInfo.setRoomtoken(roomInfo.getRoomtoken());
            this.owner.connect();
            LogUtil2.log("getRoomToken 成功");
        }
    }
}
