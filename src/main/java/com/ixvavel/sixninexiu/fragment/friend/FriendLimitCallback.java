/*
 * Passes the friend-limit result from ResultCallbacks to the SearchFriendFragment it holds, where
 * showFriendLimit updates the quota row and its count.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import com.ixvavel.sixninexiu.bean.FriendLimitBean;
import com.ixvavel.sixninexiu.common.util.manager.ResultCallbacks;

class FriendLimitCallback implements ResultCallbacks.FriendLimitListener {
    final SearchFriendFragment owner;
    FriendLimitCallback(SearchFriendFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onFriendLimit(FriendLimitBean record) {
        owner.showFriendLimit(record);
    }
}
