/*
 * Confirm-dialog callback for the live start panel in which only the cancle path acts: it opens
 * ContractActivity, finishes the current activity and records statistics event "93202". confirm
 * does nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Intent;

import com.ixvavel.sixninexiu.activity.ContractActivity;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;

class LiveContractListener implements DialogUtils.ConfirmCallback {
   final LiveStartPanel owner;

   LiveContractListener(LiveStartPanel owner) {
      this.owner = owner;
   }

   @Override
   public void cancle() {
      this.owner.context.startActivity(new Intent(this.owner.context, ContractActivity.class));
      ((Activity)this.owner.context).finish();
      // The cast on the line above requires the owner's context to be an Activity; any other
      // Context type would throw ClassCastException before this event is recorded.
      StatisticsUtil.recordEventWithLog("93202");
   }

   @Override
   public void confirm(String text) {
   }
}
