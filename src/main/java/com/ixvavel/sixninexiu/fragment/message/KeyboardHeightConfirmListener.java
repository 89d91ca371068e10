/*
 * Confirm-dialog callback for FriendInfoFragment: confirming posts the fragment's unblockAction,
 * and cancelling does nothing.
 */
package com.ixvavel.sixninexiu.fragment.message;

import com.ixvavel.sixninexiu.common.util.AppUtils;

class KeyboardHeightConfirmListener implements AppUtils.ConfirmCallback {
    final FriendInfoFragment owner;

    KeyboardHeightConfirmListener(FriendInfoFragment owner) { this.owner = owner; }

    @Override
    public void confirm(String content) {
        this.owner.postFriendAction(this.owner.unblockAction);
    }

    @Override
    public void cancle() { }
}
