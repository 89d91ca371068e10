/*
 * Forwards a loaded DynamicAnchorInfo to the personal-info dialog's onUserInfoCallback with type
 * 1, leaving the MBUserInfo slot null.
 */
package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.bean.DynamicAnchorInfo;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class AnchorInfoCallback implements Callbacks.DynamicAnchorCallback {
  final PersonalInforDialog dialog;

  AnchorInfoCallback(PersonalInforDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onDynamicAnchor(DynamicAnchorInfo bean) {
    // With no listener attached, the anchor info is dropped.
    if (dialog.onUserInfoCallback == null) return;
    dialog.onUserInfoCallback.onUserInfo(bean, null, 1);
  }
}
