/*
 * Forwards the friend list delivered by the callback manager straight to the fragment's
 * showFriendList, without checks of its own.
 */
package com.ixvavel.sixninexiu.fragment.message;

import com.ixvavel.sixninexiu.bean.FriendListDataBean;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class FriendListBridge implements Callbacks.FriendListCallback {
    final FriendListFragment fragment;
    FriendListBridge(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFriendList(FriendListDataBean friendListDataBean) {
        fragment.showFriendList(friendListDataBean);
    }
}
