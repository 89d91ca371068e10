/*
 * On click, cancels the owner's add-music dialog if it is showing; that dialog field must not be
 * null by then.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class AddMusicCloseClickListener implements View.OnClickListener {
	final GiftPanel owner;

	AddMusicCloseClickListener(GiftPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (this.owner.addMusicDialog.isShowing()) {
			this.owner.addMusicDialog.cancel();
		}

	}
}
