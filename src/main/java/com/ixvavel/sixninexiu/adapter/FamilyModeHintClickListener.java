/*
 * Handles a tap on an account in SuperAccountGridAdapter by showing a ParentsModleHintDialog when
 * the signed-in user has family mode on, and otherwise handing the account to the adapter's
 * callback.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.Account;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.view.dialog.ParentsModleHintDialog;

class FamilyModeHintClickListener implements View.OnClickListener {
    final SuperAccountGridAdapter outerAdapter;
    final Account account;

    FamilyModeHintClickListener(SuperAccountGridAdapter outerAdapter, Account account) {
        this.outerAdapter = outerAdapter;
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        UserBase user = AppGlobals.currentUser;
        // Only a family_module value of 1 stops the selection; a null current user lets it
        // through.
        if (user != null && user.getFamily_module() == 1) {
            ParentsModleHintDialog dialog = new ParentsModleHintDialog(outerAdapter.context);

            dialog.show();
            return;
        }

        outerAdapter.callback.onAccountSelected(outerAdapter.context, account);
    }
}
