/*
 * Holds the RedPacketController and a flag fixed at construction. Each path checks
 * robDialog.isShowing before dismissing it, so a dialog that is no longer showing is left alone.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.AppGlobals;

/**
 * Closes the rob dialog, asking for confirmation first when exitConfirm is set.
 */
class RedPacketCloseListener implements View.OnClickListener{
	final RedPacketController outer;
	final boolean exitConfirm;
	
	RedPacketCloseListener(final RedPacketController outer, final boolean exitConfirm) {
		this.outer = outer;
		this.exitConfirm = exitConfirm;
	}
	
	@Override
	public void onClick(View v) {
		if (exitConfirm) {
			AppUtils.showCurrencyDialog(outer.context, AppGlobals.appContext.getString(R.string.exit_cupid_game),
					AppGlobals.appContext.getString(R.string.red_giveup_select),
					AppGlobals.appContext.getString(R.string.red_cancle_select),
					R.color.color_333333, R.color.color_ff3030, i -> {
						// Only a callback value of 2 dismisses robDialog; any other choice leaves
						// it open, and the showing check is done again when the callback runs.
						if(2 == i && outer.robDialog.isShowing()){
							outer.robDialog.dismiss();
						}
					});
		} else {
			if (outer.robDialog.isShowing()) {
				outer.robDialog.dismiss();
			}
		}
	}
}
