/*
 * Resets a finished gift animation's view, then asks the listener's animator to play its next
 * queued item.
 */
package com.ixvavel.sixninexiu.common.util.gift;

import com.ixvavel.sixninexiu.R;

final class AnimationClearRunnable implements Runnable {

    final LiveRoomGiftListener listener;

    AnimationClearRunnable(LiveRoomGiftListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (listener.view != null)
            listener.view.clearAnimation();
        // Sets the view's tag back to null after PreparedTagRunnable set it to true. playNext runs
        // even when view is null.
        if (listener.view != null)
            listener.view.setTag(R.id.tag_svg_anim, null);
        listener.animator.playNext();
    }

}
