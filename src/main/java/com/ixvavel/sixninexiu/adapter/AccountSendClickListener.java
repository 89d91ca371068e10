/*
 * Click handler bound to one account; a tap passes the adapter's context and that account to the
 * adapter's callback, just as AccountClickListener does.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.Account;

class AccountSendClickListener implements android.view.View.OnClickListener {
  final Account account;
  final SuperAccountGridAdapter adapter;

  @Override
  public void onClick(View v) {
    adapter.callback.onAccountSelected(adapter.context, account);
  }

  AccountSendClickListener(SuperAccountGridAdapter adapter, Account account) {
    this.adapter = adapter;
    this.account = account;
  }
}
