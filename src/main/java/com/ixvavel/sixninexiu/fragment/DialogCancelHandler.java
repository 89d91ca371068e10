/*
 * Confirmation-dialog callback for CupidGameFragment: cancelling clears the fragment's list, while
 * confirming does nothing with the input.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.AppUtils;

class DialogCancelHandler implements AppUtils.ConfirmCallback {
    private final CupidGameFragment owner;

    DialogCancelHandler(CupidGameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void cancle() {
        owner.clearList();
    }

    @Override
    public void confirm(String input) {

    }
}
