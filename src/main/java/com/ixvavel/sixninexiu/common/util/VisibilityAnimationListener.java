/*
 * Makes the anchor view's love-fans hint layout visible when the attached animation starts, so it
 * shows for the whole animation; end and repeat events change nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.view.animation.Animation;

/** package-private */
class VisibilityAnimationListener implements Animation.AnimationListener {
    final LiveRoomAnchorView anchorView;

    VisibilityAnimationListener(LiveRoomAnchorView anchorView) {
        super();

        this.anchorView = anchorView;
    }

    public void onAnimationEnd(Animation animation) {}
    public void onAnimationRepeat(Animation animation) {}
    public void onAnimationStart(Animation animation) {
        anchorView.loveFansHintLayout.setVisibility(View.VISIBLE);
    }
}
