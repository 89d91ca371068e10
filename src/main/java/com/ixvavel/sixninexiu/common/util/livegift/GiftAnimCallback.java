package com.ixvavel.sixninexiu.common.util.livegift;

import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.gift.GiftAnimationCallback;
import com.ixvavel.sixninexiu.common.util.gift.LiveRoomGiftView;

/**
 * GiftAnimCallback
 * <p>
 * Gift animation callback of {@link LiveSvgManager}: marks the stub as animating once
 * prepared, and shortly after the animation ends clears the view, the mark and
 * triggers the next animation.
 */
public final class GiftAnimCallback implements GiftAnimationCallback {

    final LiveRoomGiftView view;

    final LiveSvgManager host;

    GiftAnimCallback(final LiveRoomGiftView view, final LiveSvgManager host) {
        this.view = view;
        this.host = host;
    }

    @Override
    public void onPrepared() {
        // The mark is posted to the host's handler rather than set on the calling thread.
        this.host.handler.post(new ShowAnimRunnable(this));
    }

    @Override
    public void onStart() {
        LogUtil2.printWithTag(this.host.logTag, "startAction");
    }

    @Override
    public void onError() {
        LogUtil2.printWithTag(this.host.logTag, "onError");
    }

    @Override
    public void onFinished() {
        LogUtil2.printWithTag(this.host.logTag, "endAction");
        // Clearing and triggering the next animation wait 600 ms after the end. onError only logs,
        // so it neither clears nor triggers the next one.
        this.host.handler.postDelayed(new ClearAnimRunnable(this), 600L);
    }
}
