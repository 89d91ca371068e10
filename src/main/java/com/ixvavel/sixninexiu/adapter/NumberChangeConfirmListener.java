/*
 * Confirm callback for switching to a 靓号. On confirm it runs a MyPropsToggleOnListener for the
 * owner's adapter and prop with a null view; cancel does nothing.
 */
package com.ixvavel.sixninexiu.adapter;

import com.ixvavel.sixninexiu.common.util.AppUtils;

/**
 * Confirms switching to this 靓号: the prop is set on.
 */
class NumberChangeConfirmListener implements AppUtils.ConfirmCallback {
    final MyPropsNumberClickListener owner;

    NumberChangeConfirmListener(MyPropsNumberClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void confirm(String input) {
        new MyPropsToggleOnListener(owner.adapter, owner.props).onClick(null);
    }

    @Override
    public void cancle() {
    }
}
