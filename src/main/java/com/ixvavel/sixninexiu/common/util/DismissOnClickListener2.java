package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class DismissOnClickListener2 implements View.OnClickListener {
	final GiftPanel owner;

	DismissOnClickListener2(GiftPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (this.owner.addMusicDialog.isShowing()) {
			// Uses cancel rather than dismiss, so a cancel listener also runs. A dialog that is
			// not showing is left alone.
			this.owner.addMusicDialog.cancel();
		}

	}
}
