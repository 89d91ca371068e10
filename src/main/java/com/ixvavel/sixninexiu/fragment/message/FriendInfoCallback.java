/*
 * Receives the cached Friend record from FriendManager: non-null data is stored in the fragment's
 * friend field and then bound to its views, and empty or error results change nothing.
 */
package com.ixvavel.sixninexiu.fragment.message;

import com.ixvavel.sixninexiu.im.FriendManager;
import com.ixvavel.sixninexiu.im.db.Friend;

/**
 * 好友详情的缓存信息回调
 */
class FriendInfoCallback extends FriendManager.Callback2<Friend> {
    final FriendInfoFragment fragment;

    FriendInfoCallback(FriendInfoFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onData(Friend data) {
        if (data != null) {
            fragment.friend = data;
            fragment.bindFriend(data);
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError(String error) {

    }
}
