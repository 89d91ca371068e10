/*
 * Click listener tied to one AlertDialog at construction; any click cancels it, so that dialog's
 * cancel listener also runs.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogClick implements View.OnClickListener {
   final AlertDialog dialog;

   DismissDialogClick(AlertDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      this.dialog.cancel();
   }
}
