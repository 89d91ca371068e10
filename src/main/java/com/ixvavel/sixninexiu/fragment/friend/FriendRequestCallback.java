/*
 * Handles the friend-request list response for the new-friends screen. A valid reply rebuilds the
 * fragment's shared list as labelled sections and switches between the empty and content states.
 * It then hands the list to the adapter and marks a chat conversation read through the IM SDK.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.FriendRequestItem;
import com.ixvavel.sixninexiu.bean.FriendRequestListBean;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.NetworkUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.tencent.imsdk.v2.V2TIMManager;

class FriendRequestCallback extends JsonResponseHandler<FriendRequestListBean> {

    private final NewFriendListFragment fragment;

    FriendRequestCallback(NewFriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, String content, FriendRequestListBean obj) {
        // Refresh stops first so the spinner ends even when the reply is rejected below; a
        // rejected reply leaves the old rows and state untouched.
        fragment.refreshLayout.finishRefresh();
        if (obj == null || obj.getCode() != 200 || obj.getData() == null) {
            return;
        }

        fragment.requestItems.clear();
        // Each non-empty section gets a label-only item as its header, so 2 recent and 0 older
        // requests give a list of 3 items.
        if (obj.getData().getWithin3days().size() > 0) {
            FriendRequestItem item = new FriendRequestItem();
            item.setLabel("近期三天");
            fragment.requestItems.add(item);
            fragment.requestItems.addAll(obj.getData().getWithin3days());
        }
        if (obj.getData().getAgo3days().size() > 0) {
            FriendRequestItem item = new FriendRequestItem();
            item.setLabel("三天前");
            fragment.requestItems.add(item);
            fragment.requestItems.addAll(obj.getData().getAgo3days());
        }

        // Both sections empty means the list holds no rows at all; otherwise the rows show in
        // place of an earlier empty message.
        if (fragment.requestItems.size() <= 0) {
            fragment.stateView.showEmpty("暂时没有好友申请");
        } else {
            fragment.stateView.showContent();
        }

        fragment.adapter.setItems(fragment.requestItems);
        // 将会话 200000 的消息标记为已读
        V2TIMManager.getMessageManager().markC2CMessageAsRead("200000", new MarkReadCallback(this));
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        fragment.refreshLayout.finishRefresh();
        // Other failures only end the refresh and show no message.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
        }
    }
}
