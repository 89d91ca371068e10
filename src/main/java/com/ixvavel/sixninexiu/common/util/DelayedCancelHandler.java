/*
 * Cancels the owner's punishment dialog when a message with what 1 arrives; other messages, or a
 * null dialog, are ignored.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.os.Message;

class DelayedCancelHandler extends Handler {
   final ListBinder owner;

   DelayedCancelHandler(ListBinder owner) {
      this.owner = owner;
   }

   @Override
   public void handleMessage(Message message) {
      super.handleMessage(message);
      if (message.what == 1 && this.owner.punishmentDialog != null) {
         this.owner.punishmentDialog.cancel();
      }

   }
}
