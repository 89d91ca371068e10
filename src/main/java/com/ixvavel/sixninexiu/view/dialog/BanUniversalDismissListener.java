/*
 * Closes the given BanUniversalDialog when the view it is attached to is clicked; the clicked view
 * itself is ignored.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

class BanUniversalDismissListener implements View.OnClickListener {
  final BanUniversalDialog dialog;

  BanUniversalDismissListener(BanUniversalDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    this.dialog.dismiss();
  }
}
