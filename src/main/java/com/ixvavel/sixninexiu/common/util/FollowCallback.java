/*
 * Follow request whose result handler marks the owner's dynamic as followed, with isfollow set to
 * 1, on success. A failed result leaves the dynamic unchanged.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;

class FollowCallback extends FollowController {
    final DynamicReportListener owner;

    FollowCallback(DynamicReportListener listener, Context context, boolean firstFlag, boolean secondFlag, String extra) {
        super(context, firstFlag, secondFlag, extra);
        this.owner = listener;
    }

    @Override
    protected void onFollowResult(Boolean isFollowSuccess) {
        if (isFollowSuccess) {
            this.owner.finalDynamic.setIsfollow(1L);
        }

    }
}
