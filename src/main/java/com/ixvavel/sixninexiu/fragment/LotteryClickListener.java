/*
 * Click handler for the returning-user lottery entry on UserReturnWelfareFragment. A signed-out
 * user gets a toast. A signed-in user with a game status other than 1 gets a toast too, with
 * separate messages for 2, 3 and any other value. Status 1 records a statistics event and opens
 * the game dialog with a callback built on this listener.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.view.dialog.OldUserBackGameDialog;

final class LotteryClickListener implements View.OnClickListener {
    final UserReturnWelfareFragment lotteryFragment;
    @Override
    public final void onClick(View it) {
        if (AppGlobals.currentUser == null) {
            ToastUtils.showToast("您还未登录");
        } else {
            int status;
            // The status is read at click time, so each tap reflects whatever the fragment
            // currently holds.
            status = lotteryFragment.getGameStatus();
            if (status!=1) {
                if (status==2) {
                    ToastUtils.showToast("今天已抽奖，明天再来哦~");
                } else if (status==3) {
                    ToastUtils.showToast("该活动已结束");
                } else {
                    ToastUtils.showToast("您目前还不能抽奖");
                }
            } else {
                StatisticsUtil.recordEventWithLog("999079");
                OldUserBackGameDialog dialog = OldUserBackGameDialog.create(lotteryFragment.getContext());
                dialog.setUserReturnAlreadyLottary(new OldUserBackGameCallback(this));
                dialog.show();
            }
        }
    }

    LotteryClickListener(final UserReturnWelfareFragment fragment) {
        this.lotteryFragment = fragment;
    }
}
