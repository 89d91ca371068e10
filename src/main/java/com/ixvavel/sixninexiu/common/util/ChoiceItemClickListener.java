/*
 * Submits the chosen punishment string from items, together with the dialog, to
 * PkController.submitPunish when the view is clicked.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.View;

import java.util.ArrayList;

class ChoiceItemClickListener implements View.OnClickListener {
   final PkController owner;
   final ArrayList items;
   /**
    * One-element array used as a mutable holder. Index 0 is read only at click time, so a
    * selection changed after construction is the one submitted.
    */
   final int[] selected;
   final AlertDialog dialog;

   ChoiceItemClickListener(PkController owner, ArrayList items, int[] selected, AlertDialog dialog) {
      this.owner = owner;
      this.items = items;
      this.selected = selected;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      this.owner.submitPunish((String) this.items.get(this.selected[0]), this.dialog);
   }
}
