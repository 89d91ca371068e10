/*
 * Confirm-dialog callback whose cancel path hides the fragment held by the owning response
 * handler, while confirm does nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.AppUtils;

class ConfirmCancelCallback implements AppUtils.ConfirmCallback {
    final MvRecordResponseHandler owner;

    ConfirmCancelCallback(MvRecordResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void cancle() {
        owner.fragment.hide();
    }

    @Override
    public void confirm(String text) {
    }
}
