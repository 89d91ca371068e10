/*
 * Handles the result of a follow request made from a VideoInfoFragment. A successful result sets
 * isfans on the fragment's videoInfo, hides the follow button and broadcasts the success.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.FollowHelper;

class AttentionCallback implements FollowHelper.FollowCallback {
    final VideoInfoFragment fragment;

    AttentionCallback(VideoInfoFragment videoInfoFragment) {
        this.fragment = videoInfoFragment;
    }

    @Override
    public void onResult(boolean z) {
        // Nothing changes on a failed result, or when the fragment's addAttentionView is null.
        if (this.fragment.addAttentionView != null && z) {
            this.fragment.videoInfo.setIsfans(true);
            this.fragment.addAttentionView.setVisibility(View.GONE);
            BroadcastHelper.getInstance().sendAction("action_attention_success", 1048581, null);
        }
    }
}
