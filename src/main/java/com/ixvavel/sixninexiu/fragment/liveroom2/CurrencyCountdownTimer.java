/*
 * Countdown that drives a currency dialog: each tick rewrites the title with the seconds left, and
 * when time runs out, if the dialog is still showing, it enters the target room and then dismisses
 * the dialog.
 */
package com.ixvavel.sixninexiu.fragment.liveroom2;

import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment;
import android.os.CountDownTimer;

import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;

class CurrencyCountdownTimer extends CountDownTimer {
  final CurrencyDialog dialog;
  final String pendingTarget;
  final String title;
  final LiveRoomChatFragment owner;

  CurrencyCountdownTimer(LiveRoomChatFragment owner, long millisInFuture, long countDownInterval, CurrencyDialog currencyDialog, String title, String target) {
    super(millisInFuture, countDownInterval);
    this.owner = owner;
    this.dialog = currencyDialog;
    this.title = title;
    this.pendingTarget = target;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    CurrencyDialog currencyDialog = this.dialog;
    // Seconds come from integer division, e.g. 4999 ms left shows 4.
    currencyDialog.setTitleText(this.title + "，" + (millisUntilFinished / 1000) + "秒后自动前往");
  }

  @Override
  public void onFinish() {
    // If the user has already closed the dialog, the automatic room entry is cancelled.
    if (this.dialog.isShowing()) {
      AppUtils.enterRoomWithInfo(this.owner.getActivity(), 0, this.pendingTarget, 0, "");
      // Dismisses only while the activity exists and is not finishing.
      if (this.owner.getActivity() != null && !this.owner.getActivity().isFinishing()) {
        this.dialog.dismiss();
      }
    }
  }
}
