/*
 * Passes the text confirmed in an input dialog to the handler owner's checkTitle; cancelling does
 * nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.AppUtils;

class InputConfirmCallback implements AppUtils.ConfirmCallback {
    final BaseResultResponseHandler handler;

    @Override
    public void confirm(String input) {
        this.handler.owner.checkTitle(input);
    }

    @Override
    public void cancle() {
    }

    InputConfirmCallback(BaseResultResponseHandler baseResultResponseHandler) {
        super();
        this.handler = baseResultResponseHandler;
    }
}
