package com.ixvavel.sixninexiu.common;

import android.view.View;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

/**
 * Click handler that dismisses the given dialog, whichever view was clicked.
 */
final class DialogDismissListener implements View.OnClickListener {
   final BaseDialog dialog;

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
   }

   DialogDismissListener(BaseDialog dialog) {
      this.dialog = dialog;
   }
}
