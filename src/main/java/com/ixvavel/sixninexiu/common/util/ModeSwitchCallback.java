/*
 * On dialog click type 2, asks VoiceMarryPanel to move the static gameStep one step around the
 * cycle 1, 2, 3 and back to 1.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class ModeSwitchCallback implements BaseDialog.OnClickCallback {
   final VoiceMarryPanel owner;

   ModeSwitchCallback(VoiceMarryPanel owner) {
      this.owner = owner;
   }

   @Override
   public void onClickType(int type) {
      if (type == 2) {
         // gameStep is static, so the choice reads shared state, and a value outside 1 to 3 makes
         // no request.
         if (VoiceMarryPanel.gameStep == 1) {
            this.owner.requestStepChange(2);
         } else if (VoiceMarryPanel.gameStep == 2) {
            this.owner.requestStepChange(3);
         } else if (VoiceMarryPanel.gameStep == 3) {
            this.owner.requestStepChange(1);
         }
      }

   }
}
