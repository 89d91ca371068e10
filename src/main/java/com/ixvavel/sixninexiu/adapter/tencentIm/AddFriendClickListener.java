/*
 * Forwards a tap on a pending friend request's accept area to the adapter's listener, passing the
 * requesting user's id; it relies on the listener set through AddFriendsAdapter.setListener.
 */
package com.ixvavel.sixninexiu.adapter.tencentIm;

import android.view.View;

import com.ixvavel.sixninexiu.bean.AddFriendsBean;

class AddFriendClickListener implements View.OnClickListener {
    final AddFriendsAdapter adapter;
    final AddFriendsBean bean;

    AddFriendClickListener(AddFriendsAdapter adapter, AddFriendsBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onAddFriend(bean.getUser().getId());
    }
}
