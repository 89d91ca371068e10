/*
 * Close button of the sign-in success dialog: it closes the dialog, then reports type 1 to the
 * dialog's click callback when one is set.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class SignSuccessCloseCallbackListener implements View.OnClickListener {
  final SignSuccessDialog dialog;

  @Override
  public final void onClick(View view) {
    this.dialog.dismiss();
    BaseDialog.OnClickCallback onClickCallback = this.dialog.onClickCallback;
    if (onClickCallback != null) {
      onClickCallback.onClickType(1);
    }

  }

  SignSuccessCloseCallbackListener(SignSuccessDialog dialog) {
    this.dialog = dialog;
  }
}
