/*
 * Editor action listener for the input dialog. Every action first resets the input-type view. A
 * send action, or the Enter key on either key down or up, makes the helper send the message and
 * consumes the event. Other actions return false, so default handling continues.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.KeyEvent;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.InputTypeAnimatorView;

final class InputSendActionListener implements TextView.OnEditorActionListener {
   final MBInputDialogHelper helper;

   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      ((InputTypeAnimatorView)this.helper.findViewById(R.id.inputTypeView)).reset();
      // IME_ACTION_SEND or the Enter key triggers sending
      if (actionId != 4 && (event == null || event.getKeyCode() != 66)) {
         return false;
      } else {
         this.helper.handlerSendEvent();
         return true;
      }
   }

   InputSendActionListener(MBInputDialogHelper mb) {
      this.helper = mb;
   }
}
