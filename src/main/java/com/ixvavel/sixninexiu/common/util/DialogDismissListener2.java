package com.ixvavel.sixninexiu.common.util;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnDismissListener {
   final AnchorSeatPanel owner;

   DialogDismissListener2(AnchorSeatPanel owner) {
      this.owner = owner;
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      // Skipped when no callback is set. Otherwise it always passes true.
      if (this.owner.callback != null) {
         this.owner.callback.setVisible(true);
      }

   }
}
