package com.ixvavel.sixninexiu.common;

import android.view.View;

/**
 * Click handler that dismisses the given TreasureDialog, whichever view was clicked.
 */
final class DialogDismissListener implements View.OnClickListener {
   final TreasureDialog dialog;

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
   }

   DialogDismissListener(TreasureDialog dialog) {
      this.dialog = dialog;
   }
}
