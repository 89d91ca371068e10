/*
 * Whatever button type is clicked on the dialog, removes any queued message with what 2 from the
 * owner's handler, provided that handler is not null.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class ClickTypeHandler implements BaseDialog.OnClickCallback {
   final S9RankManager owner;

   ClickTypeHandler(S9RankManager owner) {
      this.owner = owner;
   }

   @Override
   public void onClickType(int type) {
      if (this.owner.handler != null) {
         this.owner.handler.removeMessages(2);
      }

   }
}
