/*
 * Forwards every click on the view it is attached to straight to the owning chat fragment's
 * sendImmortalWater call.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final LiveRoomChatFragment owner;

    ActionClickListener(LiveRoomChatFragment liveRoomChatFragment) {
        this.owner = liveRoomChatFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.sendImmortalWater();
    }
}
