/*
 * Click handler that cancels the owner's close dialog, shows a loading dialog and ends the live
 * broadcast, using exit code 3 when the message is the room-banned text and 1 otherwise.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.common.util.AppUtils;

class StopLiveClickListener implements View.OnClickListener {
   final MbPlayLiveRoomFragment owner;

   final String message;

   StopLiveClickListener(MbPlayLiveRoomFragment owner, String message) {
      this.owner = owner;
      this.message = message;
   }

   @Override
   public void onClick(View v) {
      owner.closeDialog.cancel();
      owner.loadingDialog = AppUtils.createLoadingDialog(owner.getActivity(), "正在下播...", true);
      owner.loadingDialog.show();
      // TextUtils.equals accepts a null message, which falls through to exit code 1.
      if (TextUtils.equals(message, "该房间被封禁")) {
         owner.exitLive(3);
      } else {
         owner.exitLive(1);
      }
   }
}
