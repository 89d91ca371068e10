/*
 * Closes the LianMaiUserPopup when an animation ends, so the window stays up while its exit
 * animation plays; dismissPopup checks isShowing, so a second end callback does nothing.
 */
package com.ixvavel.sixninexiu.view.popuwindo;

import android.view.animation.Animation;

class DismissAnimationListener implements Animation.AnimationListener {
    final LianMaiUserPopup popup;

    DismissAnimationListener(LianMaiUserPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        popup.dismissPopup();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
