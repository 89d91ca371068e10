/*
 * Builds the subscription item for HomeAttentionFragment and then always calls loadChannelFollow
 * with the same reset flag. On success the new AnchorInfo of item type 1 gets the count and the
 * subscribed anchors. On failure or a null reply it stays empty, so the follow list still loads.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.SubscribeResultInfo;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;

class SubscribeResponseHandler extends JsonResponseHandler<SubscribeResultInfo> {
    final HomeAttentionFragment fragment;
    final boolean reset;

    SubscribeResponseHandler(HomeAttentionFragment fragment, boolean reset) {
        this.fragment = fragment;
        this.reset = reset;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, SubscribeResultInfo infos) {
        // Each reply replaces currentAnchor with a fresh object instead of updating the earlier
        // one.
        fragment.currentAnchor = new AnchorInfo();
        fragment.currentAnchor.itemType = 1;
        if (infos != null) {
            fragment.currentAnchor.count = infos.count;
            fragment.currentAnchor.subscribeAnchorInfoList = infos.getData();
        }
        fragment.loadChannelFollow(reset);
    }

    @Override
    public void onFailure(int statusCode, String errorResponse) {
        fragment.currentAnchor = new AnchorInfo();
        fragment.currentAnchor.itemType = 1;
        fragment.loadChannelFollow(reset);
    }
}
