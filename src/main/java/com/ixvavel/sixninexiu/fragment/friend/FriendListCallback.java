/*
 * Forwards the friend list loaded by ZalvoTiaRequestApi to FriendListFragment.bindFriendList,
 * which rebuilds the rows and the side index.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import com.ixvavel.sixninexiu.bean.FriendListDataBean;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class FriendListCallback implements Callbacks.FriendListCallback {
    final FriendListFragment fragment;

    FriendListCallback(FriendListFragment owner) {
        fragment = owner;
    }

    @Override
    public void onFriendList(FriendListDataBean bean) {
        fragment.bindFriendList(bean);
    }
}
