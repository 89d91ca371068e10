/*
 * Toggles the follow state of one listed user by asking AttentionUserAdapter to follow or unfollow
 * them.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.AttentionAnchorBean;

class FollowClickListener implements View.OnClickListener{
    final AttentionUserAdapter adapter;
    final AttentionAnchorBean.AnchorInfo anchor;

    FollowClickListener(AttentionUserAdapter adapter, AttentionAnchorBean.AnchorInfo anchor) {
        this.adapter = adapter;
        this.anchor = anchor;
    }

    @Override
    public void onClick(View v) {
        // An isfollow value of 1 means the user is already followed, so the tap unfollows; any
        // other value follows.
        if (anchor.getIsfollow() == 1) {

            adapter.requestFollow(false, anchor);
        } else {
            adapter.requestFollow(true, anchor);
        }
    }
}
