/*
 * Dialog click callback that dismisses the owning manager's lover-section dialog for every click
 * type, if it is still showing.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class TaDismissCallback implements BaseDialog.OnClickCallback {

  TaDismissCallback(LoverSectionManager owner) {
    this.owner = owner;
  }

  private final LoverSectionManager owner;

  @Override
  public void onClickType(int clickType) {
    if (owner.dialog != null && owner.dialog.isShowing()) {
      owner.dialog.dismiss();
    }
  }
}
