/*
 * Click listener that dismisses the HourListRulesDialog it was built with, whichever view was
 * clicked.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class HourRulesDismissListener implements View.OnClickListener {
	
	final HourListRulesDialog dialog;
	
	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}

	HourRulesDismissListener(HourListRulesDialog dialog) {
		this.dialog = dialog;
	}
}
