/*
 * Forwards each punish callback's string to PkController.handlePunish, adding the rid read from
 * the controller's roomInfo at call time.
 */
package com.ixvavel.sixninexiu.common.util;

class RoomIdCallback implements PkController.PunishCallback {
    final PkController owner;

    RoomIdCallback(PkController pkController) {
        this.owner = pkController;
    }

    @Override
    public void onPunish(String str) {
        owner.handlePunish(str, owner.roomInfo.getRid());
    }
}
