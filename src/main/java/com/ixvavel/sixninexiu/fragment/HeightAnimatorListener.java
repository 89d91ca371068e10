/*
 * Drives the owner's picture container height from an animator, with one layout request per frame.
 */
package com.ixvavel.sixninexiu.fragment;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final DynamicPublicFragment owner;

    HeightAnimatorListener(DynamicPublicFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, as ValueAnimator.ofInt does, or this cast
        // fails.
        int value = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = owner.pictureContainer.getLayoutParams();
        params.height =value;
        owner.pictureContainer.requestLayout();
    }
}
