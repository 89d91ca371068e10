/*
 * Whenever the dialog it is attached to is dismissed, tells the owner's callback, if one is set,
 * to become visible again.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.DialogInterface;

class AnchorSeatDismissListener implements DialogInterface.OnDismissListener {
   final AnchorSeatPanel owner;

   AnchorSeatDismissListener(AnchorSeatPanel owner) {
      this.owner = owner;
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      if (this.owner.callback != null) {
         this.owner.callback.setVisible(true);
      }

   }
}
