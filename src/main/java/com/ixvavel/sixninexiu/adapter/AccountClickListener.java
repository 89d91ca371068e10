/*
 * Click handler that, on tap, forwards the account it was built with and the owning adapter's
 * context to that adapter's selection callback.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.Account;

class AccountClickListener implements View.OnClickListener {
  final Account account;
  final SuperAccountGridAdapter adapter;

  @Override
  public void onClick(View view) {
    adapter.callback.onAccountSelected(adapter.context, account);
  }

  AccountClickListener(SuperAccountGridAdapter adapter, Account account) {
    this.adapter = adapter;
    this.account = account;
  }
}
