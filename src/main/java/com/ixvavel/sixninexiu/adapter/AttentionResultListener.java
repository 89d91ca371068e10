/*
 * On every follow result, whether or not it succeeded, sends the "action_attention_success"
 * broadcast with code 1048581 and no extra data.
 */
package com.ixvavel.sixninexiu.adapter;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.FollowHelper;

class AttentionResultListener implements FollowHelper.FollowCallback {
    final SearchAnchorAdapter owner;

    AttentionResultListener(SearchAnchorAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success) {
        BroadcastHelper.getInstance().sendBroadcast("action_attention_success", 1048581, null);
    }
}
