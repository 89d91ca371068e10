/*
 * Forwards taps to NewUserTreasureChestDialog.sendGift and ignores any tap that
 * CommonUtil.isQuickClick reports as a rapid repeat.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.CommonUtil;

final class NewUserTreasureChestClickListener implements View.OnClickListener {

    final NewUserTreasureChestDialog dialog;

    @Override
    public final void onClick(View view) {
        if (CommonUtil.isQuickClick()) {
            return;
        }
        dialog.sendGift();
    }

    NewUserTreasureChestClickListener(NewUserTreasureChestDialog dialog) {
        super();
        this.dialog = dialog;
    }

}
