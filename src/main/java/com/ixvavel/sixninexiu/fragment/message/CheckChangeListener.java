/*
 * Check-change listener bound to a FriendChatDetailsFragment; its handler takes no action when a
 * button's state changes.
 */
package com.ixvavel.sixninexiu.fragment.message;

import android.widget.CompoundButton;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {


    final FriendChatDetailsFragment owner;


    CheckChangeListener(FriendChatDetailsFragment friendchatdetailsfragment) {
        this.owner = friendchatdetailsfragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    }
}
