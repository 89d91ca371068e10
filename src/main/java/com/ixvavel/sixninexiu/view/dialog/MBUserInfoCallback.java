/*
 * Forwards an MBUserInfo to the personal-info dialog's onUserInfoCallback with type 2 and a null
 * anchor-info slot. AnchorInfoCallback sends type 1.
 */
package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.bean.MBUserInfo;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class MBUserInfoCallback implements Callbacks.MBUserInfoCallback {
  final PersonalInforDialog dialog;

  MBUserInfoCallback(PersonalInforDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onMbUser(MBUserInfo userInfo) {
    // With no listener attached, the user info is dropped.
    if (dialog.onUserInfoCallback == null) return;
    dialog.onUserInfoCallback.onUserInfo(null, userInfo, 2);
  }
}
