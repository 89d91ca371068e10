/*
 * Turns a tap on a friend-request row into a confirmation dialog titled with the requester's
 * nickname. The dialog's callback may then send the friend request.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import com.ixvavel.sixninexiu.adapter.friend.FriendRequestAdapter;
import com.ixvavel.sixninexiu.bean.FriendRequestItem;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;

/**
 * 好友请求列表点击事件。
 */
class FriendRequestClickListener implements FriendRequestAdapter.OnFriendActionListener {

    /**
     * Package-visible so the dialog callback can reach the fragment through this listener.
     */
    final NewFriendListFragment fragment;

    FriendRequestClickListener(NewFriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(FriendRequestItem item) {
        // Null rows are ignored and build no dialog.
        if (item == null) {
            return;
        }

        CurrencyDialog.create(fragment.getActivity())
            .setTitleText(String.format("确定添加%s为您的好友吗", item.getNickname()))
            .setCancelText("不添加")
            .setCurrencyText("确认添加")
            .setOnClickCallback(new AddFriendConfirmListener(this, item));
    }
}
