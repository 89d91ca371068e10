/*
 * Click handler that opens the friend-selection dialog through PkDialogs.showFriendSelectDialog,
 * passing on the dialog, context and panel it was built with and a fixed last argument of 0.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

class JointRandomListener implements View.OnClickListener {

	final AlertDialog dialog;
	final Context context;
	final PkPanel panel;

	JointRandomListener(AlertDialog dialog, Context context, PkPanel panel) {
		this.dialog = dialog;
		this.context = context;
		this.panel = panel;
	}
	@Override
	public void onClick(View view) {

		PkDialogs.showFriendSelectDialog(dialog, context, panel, 0);
	}
}
