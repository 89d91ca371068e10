/*
 * Confirm button for a text-input dialog. An empty field shows a toast and leaves the dialog open;
 * otherwise the entered text is copied into the display view and the dialog is cancelled.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class InputConfirmClick implements View.OnClickListener {
   final EditText input;
   final Context context;
   final TextView display;
   final AlertDialog dialog;

   InputConfirmClick(EditText input, Context context, TextView display, AlertDialog dialog) {
      this.input = input;
      this.context = context;
      this.display = display;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      if (TextUtils.isEmpty(this.input.getText())) {
         ToastUtils.showToastWithContext(this.context, "您当前输入的值为空喔！");
      } else {
         // Text is not trimmed, so whitespace-only input passes the empty check and is shown as
         // typed.
         this.display.setText(this.input.getText().toString());
         this.dialog.cancel();
      }

   }
}
