/*
 * Reads the phone, password and auth code fields at click time and passes them with the stored
 * context to PhoneBindDialog.bindPhone.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.view.View;

class SearchClickListener implements View.OnClickListener {
   final PhoneBindDialog owner;
   final Context context;

   SearchClickListener(PhoneBindDialog owner, Context context) {
      this.owner = owner;
      this.context = context;
   }

   public void onClick(View v) {
      // Text is read on each click, so the latest input is sent, and no checks are made here
      // before bindPhone.
      String bindPhone = this.owner.phoneEdit.getText().toString();
      this.owner.bindPhone(this.context, bindPhone, this.owner.passwordEdit.getText().toString(), this.owner.authCodeEdit.getText().toString());
   }
}
