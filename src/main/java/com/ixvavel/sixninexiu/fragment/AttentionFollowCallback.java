/*
 * Applies the server's reply to a follow or unfollow tap in FansListFragment to that one row. It
 * carries the anchor, its adapter position and the chosen direction from when the request was
 * sent.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.AttentionAnchorBean;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class AttentionFollowCallback implements Callbacks.CodeMessageCallback {
    final boolean follow;
    final AttentionAnchorBean.AnchorInfo anchor;
    final int position;
    final FansListFragment parent;

    AttentionFollowCallback(FansListFragment parent, boolean isFollow, AttentionAnchorBean.AnchorInfo anchorInfo, int curpos) {
        this.parent = parent;
        follow = isFollow;
        anchor = anchorInfo;
        position = curpos;
    }

    @Override
    public void getData(int i, String message) {
        // Only code 200 changes anything; on any other code the row keeps its old follow flag.
        if (i == 200) {
            parent.page = 0;
            if (follow) {
                // 2 marks the anchor as followed and 0 as not followed, and notifyItemChanged
                // redraws just the stored position.
                anchor.setIsfollow(2);
                parent.adapter.notifyItemChanged(position);
            } else {
                anchor.setIsfollow(0);
                parent.adapter.notifyItemChanged(position);
            }
            BroadcastHelper.getInstance().send("personal_info_refresh");
        }
        // Runs on success and failure alike, so a server error text still reaches the user.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(message);
        }
    }
}
