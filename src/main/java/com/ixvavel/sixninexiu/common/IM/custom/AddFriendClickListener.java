/*
 * Click handler that accepts the friend request in info through FriendCardDrawer and lets it
 * update the two buttons. Nothing happens while the drawer's userId is empty.
 */
package com.ixvavel.sixninexiu.common.IM.custom;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

class AddFriendClickListener implements View.OnClickListener {
    final FriendCardDrawer parent;
    final MessageInfo info;
    final TextView firstView;
    final TextView secondView;

    AddFriendClickListener(FriendCardDrawer parent, MessageInfo info, TextView firstView, TextView secondView) {
        this.parent = parent;
        this.info = info;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(parent.userId)) {
            parent.agreeFriendRequest(info, firstView, secondView);
        }
    }
}
