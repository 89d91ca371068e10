/*
 * Runs on the animator's handler after preparation. It logs the event and sets the view's
 * animation tag to true. AnimationClearRunnable later sets the same tag back to null.
 */
package com.ixvavel.sixninexiu.common.util.gift;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

final class PreparedTagRunnable implements Runnable {

    final LiveRoomGiftListener listener;

    PreparedTagRunnable(LiveRoomGiftListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {

        LogUtil2.log(listener.animator.getTag(), "onPrepared");
        if (listener.view != null)
            listener.view.setTag(R.id.tag_svg_anim, true);

    }

}
