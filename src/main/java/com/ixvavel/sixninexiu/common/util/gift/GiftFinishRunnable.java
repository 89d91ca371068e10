/*
 * When run, forwards a finish event to the view's current listener, and does nothing if no
 * listener is set.
 */
package com.ixvavel.sixninexiu.common.util.gift;

final class GiftFinishRunnable implements Runnable {

    final LiveRoomGiftView view;

    GiftFinishRunnable(LiveRoomGiftView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        GiftAnimationCallback listener = view.listener;
        if (listener != null) {
            listener.onFinished();
        }
    }
}
