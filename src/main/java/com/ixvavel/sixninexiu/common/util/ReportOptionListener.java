/*
 * Handles the user card's option dialog: click type 1 opens the kick dialog for the card's user,
 * type 2 opens the report screen for the room, and any other type does nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;

import com.ixvavel.sixninexiu.activity.ReportActivity;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class ReportOptionListener implements BaseDialog.OnClickCallback {
   final UserCardManager outer;
   final UserBean userBean;
   final Activity activity;
   final String roomName;
   final long roomId;

   ReportOptionListener(UserCardManager outer, UserBean bean, Activity activity, String roomName, long roomId) {
      this.outer = outer;
      this.userBean = bean;
      this.activity = activity;
      this.roomName = roomName;
      this.roomId = roomId;
   }

   @Override
   public void onClickType(int type) {
      if (type == 1) {
         // Without a user base there is no one to pass to the kick dialog, so type 1 then has no
         // effect.
         if (this.userBean.getUserBase() != null) {
            this.outer.showKickDialog(this.activity, this.userBean.getUserBase(), this.roomName);
         }
      } else if (type == 2) {
         // The long room id is passed as its decimal string, for example 10086 becomes "10086".
         ReportActivity.start(this.activity, false, this.roomName, String.valueOf(this.roomId));
      }
   }
}
