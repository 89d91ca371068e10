/*
 * Confirming the second option posts the fragment's blockAction through postFriendAction; the
 * value is ignored and cancelling does nothing.
 */
package com.ixvavel.sixninexiu.fragment.message;

import com.ixvavel.sixninexiu.common.util.AppUtils;

//第二项功能确认回调
class SecondOptionConfirmListener implements AppUtils.ConfirmCallback {
    final FriendInfoFragment fragment;

    SecondOptionConfirmListener(FriendInfoFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void confirm(String value) {
        fragment.postFriendAction(fragment.blockAction);
    }

    @Override
    public void cancle() {

    }
}
