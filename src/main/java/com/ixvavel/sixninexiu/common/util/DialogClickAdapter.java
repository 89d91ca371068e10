/*
 * Dialog callback that ignores the clicked type: it resets the target's action while
 * ActionHandler's static status is 0, otherwise calls updateStatus(0).
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class DialogClickAdapter implements BaseDialog.OnClickCallback {

  final ActionHandler target;

  DialogClickAdapter(ActionHandler arg1) {
    this.target = arg1;
  }

  public void onClickType(int arg2) {
    if(ActionHandler.status == 0) {
      this.target.resetAction();
    }
    else {
      this.target.updateStatus(0);
    }
  }
}
