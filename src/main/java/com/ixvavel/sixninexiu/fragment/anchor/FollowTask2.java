/*
 * Follows or unfollows one user through FollowController, and when the result is a success,
 * reloads the AnchorListFragment2 list through onRefresh.
 */
package com.ixvavel.sixninexiu.fragment.anchor;

import android.content.Context;

import com.ixvavel.sixninexiu.common.util.FollowController;

// Follow helper for rank2 list
class FollowTask2 extends FollowController {

    final AnchorListFragment2 fragment;

    FollowTask2(AnchorListFragment2 fragment, Context context, boolean showDialog, boolean isCancel, String uid) {
        super(context, showDialog, isCancel, uid);
        this.fragment = fragment;
    }

    @Override
    protected void onFollowResult(Boolean success) {
        // A failed follow, or a fragment whose view is not yet created, leaves the list as it is.
        if (success && fragment.refreshLayout != null) {
            fragment.onRefresh(fragment.refreshLayout);
        }
    }
}
