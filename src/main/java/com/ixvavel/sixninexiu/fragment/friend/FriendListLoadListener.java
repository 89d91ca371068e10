/*
 * Forwards a loaded friend list to the fragment, which binds it; the bean is passed as is, with no
 * null check here.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import com.ixvavel.sixninexiu.bean.FriendListDataBean;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class FriendListLoadListener implements Callbacks.FriendListCallback {

    private final MyFriendListFragment fragment;

    FriendListLoadListener(MyFriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFriendList(FriendListDataBean friendListDataBean) {
        fragment.bindFriendList(friendListDataBean);
    }
}
