/*
 * Gift animation callback that hides its view once playback finishes. The prepared, start and
 * error events are ignored, so after an error the view stays visible.
 */
package com.ixvavel.sixninexiu.common.util.gift;

import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

public final class LiveRoomGiftHideListener implements GiftAnimationCallback {

    final LiveRoomGiftView view;

    LiveRoomGiftHideListener(LiveRoomGiftView view) {
        this.view = view;
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinished() {
        ViewFitterUtilKt.setVisibleOrGoneSafe(view, false);
    }

    @Override
    public void onError() {
    }
}
