/*
 * Handles a tap on a gift-send control. It closes the dialog it was given, if any, then asks the
 * owning GiftManager to send the gift. The gift count and target user are read from that manager's
 * shared state at click time.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.View;

import com.ixvavel.sixninexiu.bean.GiftInfo;

class GiftSendClickListener implements View.OnClickListener {
    final GiftManager owner;
    final boolean flag;
    final GiftInfo giftInfo;
    final AlertDialog dialog;
    final View anchorView;

    GiftSendClickListener(GiftManager giftManager, AlertDialog alertDialog, GiftInfo giftInfo, boolean z, View view) {
        this.owner = giftManager;
        this.dialog = alertDialog;
        this.giftInfo = giftInfo;
        this.flag = z;
        this.anchorView = view;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The dialog is closed before the target check, so with no target selected the dialog
        // still closes and only the toast prompt remains.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        if (this.owner.targetUser == null) {
            this.owner.showToast(this.anchorView, "请选择一个送礼对象");
            return;
        }
        // The count is turned into a string by concatenation, and flag and anchorView are passed
        // on unchanged.
        this.owner.sendGiftRequest(this.giftInfo, "" + this.owner.giftCount, String.valueOf(this.owner.targetUser.getUid()), this.flag, this.anchorView);
    }
}
