/*
 * Reloads the new-friends list on each click by calling the fragment's initData again.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import android.view.View;

/**
 * 点击后重新加载数据。
 */
class RetryClickListener implements View.OnClickListener {

    private final NewFriendListFragment fragment;

    RetryClickListener(NewFriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.initData();
    }
}
