/*
 * Sends the user to login when the dialog reports click type 2, choosing the route by what kind of
 * Context it holds. Other types are ignored.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixvavel.sixninexiu.login.LoginActivity;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class LoginRedirectListener implements BaseDialog.OnClickCallback {
   final Context context;

   LoginRedirectListener(Context context) {
      this.context = context;
   }

   @Override
   public void onClickType(int type) {
      if (type == 2) {
         // An Activity context goes through DialogUtils' login helper with type 0, and any other
         // context launches LoginActivity directly.
         if (this.context instanceof Activity) {
            DialogUtils.initLoginHelperWithType((Activity) this.context, 0);
         } else {
            Context context = this.context;
            context.startActivity(new Intent(context, LoginActivity.class));
         }

      }
   }
}
