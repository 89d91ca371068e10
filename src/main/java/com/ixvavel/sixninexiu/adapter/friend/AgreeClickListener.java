/*
 * Forwards a tap on a friend request's agree button to the adapter's action listener with the
 * request it was bound to; the tap does nothing when either the listener or the item is null.
 */
package com.ixvavel.sixninexiu.adapter.friend;

import android.view.View;

import com.ixvavel.sixninexiu.bean.FriendRequestItem;

class AgreeClickListener implements View.OnClickListener {
    final FriendRequestAdapter adapter;
    final FriendRequestItem item;

    AgreeClickListener(FriendRequestAdapter adapter, FriendRequestItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            if (item != null) {
                adapter.listener.onAction(item);
            }
        }
    }
}
