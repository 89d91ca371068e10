/*
 * Shows the bottom bar and the one-key icon while the button is checked, and hides them otherwise.
 * Hiding uses INVISIBLE so both keep their layout space.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

class CheckedVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	final MyPropsRvAdapter adapter;

	final ImageView ivOneKey;

	final ConstraintLayout rlBottom;

	CheckedVisibilityListener(final MyPropsRvAdapter adapter, final ConstraintLayout rlBottom, final ImageView ivOneKey) {
		this.adapter = adapter;
		this.rlBottom = rlBottom;
		this.ivOneKey = ivOneKey;
	}

	@Override
	public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
		if (b) {
			this.rlBottom.setVisibility(View.VISIBLE);
			this.ivOneKey.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE instead of GONE keeps the surrounding layout from shifting when the
			// selection is turned off.
			this.rlBottom.setVisibility(View.INVISIBLE);
			this.ivOneKey.setVisibility(View.INVISIBLE);
		}
	}
}
