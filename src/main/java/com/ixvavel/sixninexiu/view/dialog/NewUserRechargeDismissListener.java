/*
 * Dismisses the NewUsergRechargePackDialog it was built with whenever the view it listens on is
 * clicked.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class NewUserRechargeDismissListener implements View.OnClickListener {
  final NewUsergRechargePackDialog dialog;

  @Override
  public final void onClick(View view) {
    this.dialog.dismiss();
  }

  NewUserRechargeDismissListener(NewUsergRechargePackDialog dialog) {
    this.dialog = dialog;
  }
}
