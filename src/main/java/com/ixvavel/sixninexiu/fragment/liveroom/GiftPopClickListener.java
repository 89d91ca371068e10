/*
 * Sends the action_live_show_gift_pop broadcast through BroadcastHelper on every click, whatever
 * view was clicked.
 */
package com.ixvavel.sixninexiu.fragment.liveroom;

import android.view.View;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;

final class GiftPopClickListener implements View.OnClickListener {
    /**
     * The listener keeps no state, so one instance serves every view.
     */
    public static final GiftPopClickListener INSTANCE = new GiftPopClickListener();

    @Override
    public final void onClick(View view) {
        BroadcastHelper.getInstance().sendBroadcast("action_live_show_gift_pop");
    }
}
