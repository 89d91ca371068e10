/*
 * Turns a BaseDialog option index into a BroadcastListener call, so the dialog itself needs no
 * knowledge of what each choice does.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.common.callback.BroadcastListener;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class BaseDialogListener implements BaseDialog.OnClickCallback {
    final UserCardManager helper;
    final BroadcastListener target;

    BaseDialogListener(UserCardManager helper, BroadcastListener target) {
        this.helper = helper;
        this.target = target;
    }

    @Override
    public void onClickType(int position) {
        // Position 1 goes to onFirstClick and position 2 to onSecondClick; any other index is
        // ignored.
        if (position == 1) {
            target.onFirstClick();
        } else if (position == 2) {
            target.onSecondClick();
        }
    }
}
