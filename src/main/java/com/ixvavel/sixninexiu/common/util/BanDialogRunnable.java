/*
 * Runnable that, when run, creates and shows a BanUniversalDialog for the held activity and ban
 * bean. It then sends the action_ban_anchorrefresh broadcast through BroadcastHelper, always after
 * the dialog is shown.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;

import com.ixvavel.sixninexiu.bean.BanUniversalBean;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.view.dialog.BanUniversalDialog;

class BanDialogRunnable implements Runnable {
    final StartLiveResponseHandler owner;
    final Activity activity;
    final BanUniversalBean banBean;

    BanDialogRunnable(StartLiveResponseHandler owner,
                      Activity activity,
                      BanUniversalBean banBean) {
        this.owner = owner;
        this.activity = activity;
        this.banBean = banBean;
    }


    @Override
    public void run() {
        BanUniversalDialog.create(activity, banBean).show();
        BroadcastHelper.getInstance().sendBroadcast("action_ban_anchorrefresh");
    }
}
