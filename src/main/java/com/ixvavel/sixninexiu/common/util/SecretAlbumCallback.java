/*
 * Answers a password prompt. confirm broadcasts act_go_to_secret_album with code 1048581, and both
 * confirm and cancel dismiss the listener's owner.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;

class SecretAlbumCallback implements AppUtils.ConfirmCallback {
    final PhotoPageChangeListener listener;

    SecretAlbumCallback(PhotoPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void confirm(String psw) {
        BroadcastHelper.getInstance().send("act_go_to_secret_album", 1048581, null);
        listener.owner.dismiss();
    }

    @Override
    public void cancle() {
        listener.owner.dismiss();
    }
}
