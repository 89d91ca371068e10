package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the view (0, VISIBLE) when the animation starts and hides it (4, INVISIBLE) when it ends,
 * so it keeps its layout space.
 */
class SlideFadeVisibilityListener implements Animation.AnimationListener{
	final View view;

	SlideFadeVisibilityListener(View view) {
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		view.setVisibility(View.VISIBLE);
	}
}
