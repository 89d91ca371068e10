/*
 * Confirm callback for cancelling a 靓号. On confirm it runs a MyPropsToggleOffListener for the
 * owner's adapter and prop with a null view; cancel does nothing.
 */
package com.ixvavel.sixninexiu.adapter;

import com.ixvavel.sixninexiu.common.util.AppUtils;

/**
 * Confirms cancelling this 靓号: the prop is set off.
 */
class NumberCancelConfirmListener implements AppUtils.ConfirmCallback {
    final MyPropsNumberClickListener owner;

    NumberCancelConfirmListener(MyPropsNumberClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void confirm(String input) {
        new MyPropsToggleOffListener(owner.adapter, owner.props).onClick(null);
    }

    @Override
    public void cancle() {
    }
}
