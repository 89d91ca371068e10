/*
 * Hands the searchUserInfo reply to SearchFriendFragment.showSearchResult, which drops it if the
 * search text changed after the request was sent.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import com.ixvavel.sixninexiu.bean.SearchFriendDataBean;
import com.ixvavel.sixninexiu.common.util.manager.ResultCallbacks;

class SearchResultCallback implements ResultCallbacks.SearchFriendListener {
    final SearchFriendFragment owner;
    SearchResultCallback(SearchFriendFragment owner) {
        this.owner = owner;
    }
    //搜索结果
    @Override
    public void onSearchFriend(SearchFriendDataBean record) {
        owner.showSearchResult(record);
    }

}
