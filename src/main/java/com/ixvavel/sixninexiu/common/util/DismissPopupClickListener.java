/*
 * Cancels the dialog and then, unless PkDialogs.busy is set, shows the popup at the bottom of the
 * anchor's window.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;

class DismissPopupClickListener implements View.OnClickListener {
   final AlertDialog dialog;
   final PopupWindow popup;
   final View anchor;

   DismissPopupClickListener(AlertDialog dialog, PopupWindow popup, View anchor) {
      this.dialog = dialog;
      this.popup = popup;
      this.anchor = anchor;
   }

   @Override
   public void onClick(View v) {
      this.dialog.cancel();
      if (!PkDialogs.busy) {
         // 80 is Gravity.BOTTOM. The anchor view supplies the window, and the zero offsets keep
         // the popup flush with that edge.
         this.popup.showAtLocation(this.anchor, 80, 0, 0);
      }
   }
}
