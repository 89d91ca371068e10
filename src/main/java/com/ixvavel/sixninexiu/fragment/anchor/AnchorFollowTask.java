/*
 * Follow callback for AnchorListFragment3: when FollowController reports success, it reloads the
 * fragment's ranking through onRefresh, and it skips the reload while the fragment's views are not
 * bound yet.
 */
package com.ixvavel.sixninexiu.fragment.anchor;

import android.content.Context;

import com.ixvavel.sixninexiu.common.util.FollowController;

class AnchorFollowTask extends FollowController {
    final AnchorListFragment3 fragment;

    AnchorFollowTask(AnchorListFragment3 fragment, Context context, boolean isCancel, boolean isRequest, String anchorUid) {
        super(context, isCancel, isRequest, anchorUid);
        this.fragment = fragment;
    }

    @Override
    protected void onFollowResult(Boolean success) {
        if (success) {
            if (fragment.refreshLayout != null) {
                fragment.onRefresh(fragment.refreshLayout);
            }
        }
    }
}
