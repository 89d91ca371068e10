/*
 * Implements the AppUtils.ConfirmCallback dialog answer and holds an AccountSearchHandler; its
 * cancle and confirm methods have empty bodies.
 */
package com.ixvavel.sixninexiu.adapter;

import com.ixvavel.sixninexiu.common.util.AppUtils;

/**
 * 账户
 */

class AccountSearchConfirmCallback implements AppUtils.ConfirmCallback {

    final AccountSearchHandler handler;

    AccountSearchConfirmCallback(AccountSearchHandler accountSearchHandler) {
        super();
        handler = accountSearchHandler;
    }

    @Override
    public void cancle() {
    }

    @Override
    public void confirm(String str) {
    }
}
