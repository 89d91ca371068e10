/*
 * Handles a tap on the score control of an MbLiveScorePanel. It ignores quick repeat taps and asks
 * a signed-out user to log in. Otherwise it opens the score list, submits the chosen score, or
 * shows a toast that explains why scoring is closed.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;

class ScoreClickListener implements View.OnClickListener {
    final MbLiveScorePanel owner;

    ScoreClickListener(MbLiveScorePanel presenter) {
        this.owner = presenter;
    }

    public void onClick(View view) {
        if (!CommonUtil.isQuickClick()) {
            // With a null context, the login prompt is skipped and the tap falls through to the
            // scoring branch.
            if (owner.context != null && AppGlobals.currentUser == null) {
                AppUtils.initLoginHelper((Activity) owner.context, owner.context.getString(R.string.live_login_audience));
            } else {
                if (owner.scoreLayout.isSelected() && owner.countDown > 0) {
                    if (owner.scoreNumLayout != null && owner.scoreNumLayout.getVisibility() == View.INVISIBLE) {
                        owner.playStretchAnimation();
                    } else if (owner.scoreAdapter != null) {
                        // The adapter's zero-based selection becomes a score counted from 1, so
                        // position 0 sends 1. A negative index sends nothing.
                        int index = owner.scoreAdapter.getSelectedPosition();
                        if (index >= 0) {
                            owner.requestMicAction(index + 1);
                        }
                    }

                } else if (owner.userSetStatus == 0) {
                    ToastUtils.showToast("本场打分已完成");
                } else if (owner.userSetStatus == 1) {
                    ToastUtils.showToast("您已违规打分");
                } else if (owner.userSetStatus == 2) {
                    ToastUtils.showToast("今日已到达上限分数");
                }
            }
        }
    }
}
