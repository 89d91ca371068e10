/*
 * Delayed cleanup that GiftAnimCallback.onFinished posts after an animation ends. It stops the
 * gift view's animation, clears the stub's animating mark and asks the manager to play the next
 * animation.
 */
package com.ixvavel.sixninexiu.common.util.livegift;

import android.view.ViewStub;
import android.widget.FrameLayout;

import com.ixvavel.sixninexiu.R;

final class ClearAnimRunnable implements Runnable {
    final GiftAnimCallback owner;
    ClearAnimRunnable(GiftAnimCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        FrameLayout frameLayout = this.owner.view;
        if (frameLayout != null) {
            frameLayout.clearAnimation();
        }
        ViewStub viewStub = this.owner.host.getStub();
        if (viewStub != null) {
            // Resets the mark that ShowAnimRunnable set to true. This happens before playNext, so
            // the next animation starts with the mark cleared.
            viewStub.setTag(R.id.tag_svg_anim, null);
        }
        this.owner.host.playNext();
    }
}
