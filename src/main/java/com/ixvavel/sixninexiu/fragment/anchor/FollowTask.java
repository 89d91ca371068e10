/*
 * Follow or unfollow request for one anchor, created by AnchorListFragment.followAnchor with
 * isUpLoading false. A successful result reloads the ranking through the fragment's onRefresh; any
 * other result changes nothing.
 */
package com.ixvavel.sixninexiu.fragment.anchor;

import android.content.Context;

import com.ixvavel.sixninexiu.common.util.FollowController;

class FollowTask extends FollowController {
    final AnchorListFragment fragment;

    FollowTask(AnchorListFragment fragment, Context context, boolean isUpLoading, boolean follow, String anchorUid) {
        super(context, isUpLoading, follow, anchorUid);
        this.fragment = fragment;
    }

    @Override
    protected void onFollowResult(Boolean success) {
        //关注后刷新
        if (success) {
            if (null != fragment.refreshLayout) {
                fragment.onRefresh(fragment.refreshLayout);
            }
        }
    }
}
