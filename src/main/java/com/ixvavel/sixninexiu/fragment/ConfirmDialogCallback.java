/*
 * Confirm-dialog callback that asks the family honor fragment to apply the stored title content at
 * the stored position once the user confirms; the typed input is ignored, and cancelling does
 * nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.AppUtils;

class ConfirmDialogCallback implements AppUtils.ConfirmCallback{

    final FamilyHonorFragment fragment;
    final int position;
    final String content;

    ConfirmDialogCallback(FamilyHonorFragment fragment, int position, String content){
        this.fragment = fragment;
        this.position = position;
        this.content = content;
    }

    @Override
    public void confirm(String input) {
        this.fragment.confirmSetTitle(position, content);
    }

    @Override
    public void cancle() {
    }
}
