/*
 * Handles the friend list reply that follows the ad request. It parses the body with
 * fragment.parseFriendList and rebuilds anchorList in place. If the adapter already holds ads, it
 * restores the ad placeholder. It then posts MSG_DATA_LOADED or MSG_LOAD_FAILED to the fragment's
 * handler, which updates the screen. Both success and failure clear the two refresh flags and end
 * an active pull-to-refresh.
 */
package com.ixvavel.sixninexiu.fragment.makefriends;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import java.util.ArrayList;

class FriendListCallback extends GsonResponseHandler<BaseResultInfo> {

    final MakeFriendsFragment fragment;

    FriendListCallback(MakeFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, String errorMsg) {
        if (fragment.isRefreshing) {
            fragment.isRefreshing = false;
            fragment.refreshLayout.finishRefresh();
        }
        if (fragment.isPullRefreshing) {
            fragment.isPullRefreshing = false;
        }
        // Failure toasts a fixed retry message and posts 201, and the handler then clears both
        // lists and shows the no-network state.
        ToastUtils.showToast("请求失败！请重试");
        fragment.handler.sendEmptyMessage(MakeFriendsFragment.MSG_LOAD_FAILED);
    }

    @Override
    public void onSuccess(int statusCode, String rawJsonResponse, BaseResultInfo response) {
        LogUtil2.debug("MakeFriendsFragment", "rawJsonResponse = " + rawJsonResponse);
        if (null != response) {
            if (response.getCode() == 200) {
                if (!TextUtils.isEmpty(rawJsonResponse)) {
                    ArrayList<AnchorInfo> anchorList = fragment.parseFriendList(rawJsonResponse);
                    if (anchorList != null && anchorList.size() > 0) {
                        // The old items are kept when the parse yields nothing. For example, 10
                        // old anchors and an empty parse leave 10 items, and 200 is posted with
                        // the old content.
                        fragment.anchorList.clear();
                    }
                    // Checks the ads the adapter already holds, which AdListCallback set, rather
                    // than fragment.adList. The placeholder is re-added because clear() above
                    // removed it.
                    if (fragment.adapter.getAdvertises() != null && fragment.adapter.getAdvertises().size() > 0) {
                        AnchorInfo adInfo = new AnchorInfo();
                        adInfo.setType(3);
                        if (!fragment.anchorList.contains(adInfo)) {
                            fragment.anchorList.add(0, adInfo);
                        }
                    }
                    fragment.anchorList.addAll(anchorList);
                    LogUtil2.debug("MakeFriendsFragment", "mList = " + fragment.anchorList.size());
                    if (fragment.anchorList != null && fragment.anchorList.size() > 0) {
                        fragment.handler.sendEmptyMessage(MakeFriendsFragment.MSG_DATA_LOADED);
                    } else {
                        fragment.handler.sendEmptyMessage(MakeFriendsFragment.MSG_LOAD_FAILED);
                    }
                } else {
                    fragment.handler.sendEmptyMessage(MakeFriendsFragment.MSG_LOAD_FAILED);
                }
            } else {
                fragment.handler.sendEmptyMessage(MakeFriendsFragment.MSG_LOAD_FAILED);
            }
            // Any non-empty server message is toasted; it also posts 201 only when the code is
            // not 200, so a successful list is not replaced by the failure state.
            if (!TextUtils.isEmpty(response.getMessage())) {
                ToastUtils.showToast(response.getMessage());
                if (response.getCode() != 200) {
                    fragment.handler.sendEmptyMessage(MakeFriendsFragment.MSG_LOAD_FAILED);
                }
            }
        }
        // Runs whatever the reply was, so the refresh header stops even when no message was
        // posted, for example when the response is null.
        if (fragment.isRefreshing) {
            fragment.isRefreshing = false;
            fragment.refreshLayout.finishRefresh();
        }
        if (fragment.isPullRefreshing) {
            fragment.isPullRefreshing = false;
        }
    }
}
