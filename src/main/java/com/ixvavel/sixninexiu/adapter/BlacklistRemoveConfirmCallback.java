/*
 * Confirm-dialog callback for removing a blacklist entry. On confirm it passes the listener's
 * position, plus the blacklist and handler of the listener's owner, to
 * BlackListAdapter.removeFromBlackList. On cancel it does nothing.
 */
package com.ixvavel.sixninexiu.adapter;

import com.ixvavel.sixninexiu.common.util.DialogUtils;

class BlacklistRemoveConfirmCallback implements DialogUtils.ConfirmCallback {
    final BlacklistRemoveClickListener owner;

    BlacklistRemoveConfirmCallback(BlacklistRemoveClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void confirm(String type) {
        BlacklistRemoveClickListener listener = this.owner;
        BlackListAdapter.removeFromBlackList(listener.position, listener.owner.blackList, this.owner.owner.handler);
    }

    @Override
    public void cancle() {
    }
}
