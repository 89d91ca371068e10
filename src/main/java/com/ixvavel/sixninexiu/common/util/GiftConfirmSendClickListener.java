/*
 * Confirm button of the gift confirm dialog: the dialog closes first, then the gift is sent to the
 * chosen target with the anonymous flag, or a toast asks for a target when none is chosen.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.View;

import com.ixvavel.sixninexiu.bean.GiftInfo;

class GiftConfirmSendClickListener implements View.OnClickListener {
	final GiftManager owner;
	final AlertDialog dialog;
	final GiftInfo gift;
	final boolean isAnonymous;
	final View anchorView;

	GiftConfirmSendClickListener(GiftManager owner, AlertDialog dialog, GiftInfo gift, boolean isAnonymous, View anchorView) {
		this.owner = owner;
		this.dialog = dialog;
		this.gift = gift;
		this.isAnonymous = isAnonymous;
		this.anchorView = anchorView;
	}

	@Override
	public void onClick(View view) {
		if (this.dialog != null) {
			this.dialog.dismiss();
		}

		if (this.owner.targetUser != null) {
			// The count is read from the manager at tap time, so it is whatever count is set then.
			this.owner.sendGiftRequest(this.gift, "" + this.owner.giftCount,
					String.valueOf(this.owner.targetUser.getUid()), this.isAnonymous, this.anchorView);
		} else {
			this.owner.showToast(this.anchorView, "请选择一个送礼对象");
		}

	}
}
