package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;

class AttentionResultCallback implements FollowHelper.FollowCallback {
    final PlayEndDialog owner;

    AttentionResultCallback(PlayEndDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean result) {
        // result is the state after a successful follow (true) or unfollow (false). The displayed
        // count is fanCount + 1 while followed, and fanCount itself is not updated.
        if (result) {
            owner.updateFollowState(true);
            owner.fansCountText.setText("关注人数：" + (owner.fanCount + 1));
            BroadcastHelper.getInstance().sendBroadcast("action_attention_success", 1048581, null);
        } else {
            owner.updateFollowState(false);
        }
    }
}
