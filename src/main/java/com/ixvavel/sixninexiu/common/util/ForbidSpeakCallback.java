/*
 * Callback for a speak-permission request on the selected user. On code 200 it sets the user's
 * ban-speak flag to 0 and relabels the personal dialog's button with the 禁言 text; other codes
 * change nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class ForbidSpeakCallback implements Callbacks.CodeCallback {
   final PersonalInfoActionListener owner;

   ForbidSpeakCallback(PersonalInfoActionListener owner) {
      this.owner = owner;
   }

   @Override
   public void getData(int code) {
      if (code == 200) {
         this.owner.fragment.selectedUser.setIsBanSpeak(0);
         this.owner.fragment.personalDialog.mTvForbidden.setText("禁言");
      }

   }
}
