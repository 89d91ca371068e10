/*
 * Click handler bound to one LiveRoomGiftView that releases that view and then hides it.
 */
package com.ixvavel.sixninexiu.common.util.gift;

import android.view.View;

import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

/**
 * LiveRoomGiftClickListener — releases the {@link LiveRoomGiftView} and hides it.
 */
final class LiveRoomGiftClickListener implements View.OnClickListener {

    /**
     * The gift view this listener acts on, fixed at construction.
     */
    final LiveRoomGiftView view;

    LiveRoomGiftClickListener(final LiveRoomGiftView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // Release runs first, then the held view (not the clicked view v) is hidden through the
        // safe visibility helper.
        this.view.release();
        ViewFitterUtilKt.setVisibleOrGoneSafe(this.view, false);
    }
}
