/*
 * Dialog click callback for a RealLoveFragment: only click type 2 is acted on, by calling the
 * fragment's showRenewConfirm, and every other type is ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

final class DialogTypeClickListener implements BaseDialog.OnClickCallback {
   final RealLoveFragment owner;

   @Override
   public final void onClickType(int type) {
      if (type == 2) {
         owner.showRenewConfirm();
      }
   }

   DialogTypeClickListener(RealLoveFragment fragment) {
      owner = fragment;
   }
}
