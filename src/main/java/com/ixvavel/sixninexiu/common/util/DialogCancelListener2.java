/*
 * Cancel-button listener for a confirm dialog: cancels the dialog when one is given, then always
 * calls the callback's cancle method, so the callback must not be null.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelListener2 implements View.OnClickListener {

	final AlertDialog dialog;
	final AppUtils.ConfirmCallback callback;

	DialogCancelListener2(AlertDialog dialog, AppUtils.ConfirmCallback callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		if (null != dialog) dialog.cancel();
		callback.cancle();
	}
}
