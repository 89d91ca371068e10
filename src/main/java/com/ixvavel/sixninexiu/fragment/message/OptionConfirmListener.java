/*
 * Confirming the first option posts the fragment's deleteAction through postFriendAction; the
 * value is ignored and cancelling does nothing.
 */
package com.ixvavel.sixninexiu.fragment.message;

import com.ixvavel.sixninexiu.common.util.AppUtils;

//第一项功能确认回调
class OptionConfirmListener implements AppUtils.ConfirmCallback {
    final FriendInfoFragment fragment;

    OptionConfirmListener(FriendInfoFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void confirm(String value) {
        fragment.postFriendAction(fragment.deleteAction);
    }

    @Override
    public void cancle() {

    }
}
