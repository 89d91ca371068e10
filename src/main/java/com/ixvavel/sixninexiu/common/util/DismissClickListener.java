/*
 * Click listener that dismisses the owner's dialog when clicked, and does nothing if that dialog
 * is null.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
   final PhoneBindDialog owner;

   DismissClickListener(PhoneBindDialog owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      if (this.owner.dialog != null) {
         this.owner.dialog.dismiss();
      }

   }
}
