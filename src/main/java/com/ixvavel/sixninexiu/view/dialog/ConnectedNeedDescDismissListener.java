/*
 * Calls ConnectedNeedDescDialog's onDestroy whenever the dialog is dismissed, so its teardown runs
 * on every dismiss and not only after one particular button.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.DialogInterface;

final class ConnectedNeedDescDismissListener implements DialogInterface.OnDismissListener {
  final ConnectedNeedDescDialog dialog;

  @Override
  public final void onDismiss(DialogInterface it) {
    this.dialog.onDestroy();
  }

  ConnectedNeedDescDismissListener(ConnectedNeedDescDialog dialog) {
    this.dialog = dialog;
  }
}
