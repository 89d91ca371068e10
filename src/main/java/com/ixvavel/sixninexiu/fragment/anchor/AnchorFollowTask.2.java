package com.ixvavel.sixninexiu.fragment.anchor;

import android.content.Context;

import com.ixvavel.sixninexiu.common.util.FollowController;

/**
 * 关注/取消关注主播，成功后刷新列表。
 */
class AnchorFollowTask extends FollowController {
    final AnchorListFragment3 fragment;

    /**
     * follow is true to follow the anchor and false to unfollow, as computed by the fragment.
     */
    AnchorFollowTask(AnchorListFragment3 f, Context ctx, boolean show, boolean follow, String uid) {
        super(ctx, show, follow, uid);
        this.fragment = f;
    }

    @Override
    protected void onFollowResult(Boolean result) {
        // 关注成功后刷新列表
        if (result && fragment.refreshLayout != null) {
            // Reruns a(), which clears rankList and requests the ranking again.
            fragment.a(fragment.refreshLayout);
        }
    }
}
