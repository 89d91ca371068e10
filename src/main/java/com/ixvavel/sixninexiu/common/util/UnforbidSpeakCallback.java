/*
 * Callback for a speak-permission request on the selected user. On code 200 it sets the user's
 * ban-speak flag to 1 and shows 恢复发言 on the personal dialog's button; any other code leaves both
 * unchanged.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class UnforbidSpeakCallback implements Callbacks.CodeCallback {
   final PersonalInfoActionListener owner;

   UnforbidSpeakCallback(PersonalInfoActionListener owner) {
      this.owner = owner;
   }

   @Override
   public void getData(int code) {
      if (code == 200) {
         this.owner.fragment.selectedUser.setIsBanSpeak(1);
         this.owner.fragment.personalDialog.mTvForbidden.setText("恢复发言");
      }

   }
}
