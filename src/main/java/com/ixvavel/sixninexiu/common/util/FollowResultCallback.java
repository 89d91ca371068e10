/*
 * FollowController subclass whose result hook, on success, writes 0 into the isfollow field of the
 * owning listener's finalDynamic; any other result leaves that field unchanged.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;

class FollowResultCallback extends FollowController {
    final DynamicReportListener owner;

    FollowResultCallback(DynamicReportListener owner, Context context, boolean showDialog, boolean canCancel, String type) {
        super(context, showDialog, canCancel,type);
        this.owner = owner;
    }

    @Override
    protected void onFollowResult(Boolean success) {
        if (success) {
            owner.finalDynamic.setIsfollow(0L);
        }
    }
}
