/*
 * Finishes hiding the live chat fragment's lock view. When the animation ends it removes the view
 * from the layout and clears lockAnimating.
 */
package com.ixvavel.sixninexiu.fragment.liveroom2;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {

    final BaseLiveChatFragment listFragment;

    HideAnimationListener(BaseLiveChatFragment baseLiveChatFragment) {
        listFragment = baseLiveChatFragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE, unlike INVISIBLE, also frees the view's layout space.
        listFragment.lockView.setVisibility(View.GONE);
        // Clearing the flag only after the view is hidden keeps the two in step.
        listFragment.lockAnimating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}
