package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

/**
 * Reply to the game status request: clears the requesting flag; on success (200, or 409 for a
 * status already set) the board switches to the requested mode.
 */
class GameStatusResponseHandler implements Callbacks.StatusMessageCallback {
    final ActionHandler owner;
    final int type;
    final int result;

    GameStatusResponseHandler(ActionHandler owner, int type, int result) {
        this.owner = owner;
        this.type = type;
        this.result = result;
    }

    @Override
    public void getData(int code, String message) {
        owner.requesting = false;
        if (code == 200 || code == 409) {
            owner.setPkMode(type);
        } else if (message != null) {
            ToastUtil2.showToast(message);
        }
    }
}
