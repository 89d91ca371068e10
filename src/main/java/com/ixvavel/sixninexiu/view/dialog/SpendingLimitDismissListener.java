/*
 * Click listener that dismisses the SpendingLimitFunInfoDialog it was created with, ignoring which
 * view was clicked.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class SpendingLimitDismissListener
  implements View.OnClickListener
{
  final SpendingLimitFunInfoDialog dialog;

  @Override
  public final void onClick(View view)
  {
    this.dialog.dismiss();
  }

  SpendingLimitDismissListener(SpendingLimitFunInfoDialog dialog)
  {
    this.dialog = dialog;
  }
}
