/*
 * Confirm callback for leaving the share screen. On confirm it discards the chosen photo paths,
 * broadcasts event 1048581 on the "photo_share_activity" channel and finishes the activity; cancel
 * does nothing.
 */
package com.ixvavel.sixninexiu.view.photowings;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.AppUtils;

class ExitConfirmCallback implements AppUtils.ConfirmCallback {
    final com.ixvavel.sixninexiu.view.photowings.PhotoShareActivity activity;

    ExitConfirmCallback(PhotoShareActivity photoShareActivity) {
        this.activity = photoShareActivity;
    }

    @Override
    public void confirm(String str) {
        this.activity.uploadPathList.clear();
        BroadcastHelper.getInstance().send("photo_share_activity", 1048581, null);
        this.activity.finish();
    }

    @Override
    public void cancle() {
    }
}
