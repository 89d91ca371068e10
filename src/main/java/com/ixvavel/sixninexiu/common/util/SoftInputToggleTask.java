package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.AppGlobals;

import java.util.TimerTask;

class SoftInputToggleTask extends TimerTask {
   final NickNamePopupDismissListener owner;

   SoftInputToggleTask(NickNamePopupDismissListener owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      // Toggles the soft keyboard only in portrait. In landscape a run does nothing.
      if (!CommonUtil.isLandscape()) {
         CommonUtil.toggleSoftInput2(AppGlobals.appContext);
      }

   }
}
