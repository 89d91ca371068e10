/*
 * Dialog confirm callback for WebViewInterface in which both confirm and cancel do nothing.
 */
package com.ixvavel.sixninexiu.common.util;

class WebViewDialogCallback implements AppUtils.ConfirmCallback {
    final WebViewInterface this_;

    WebViewDialogCallback(WebViewInterface wvi) { this_ = wvi; }

    @Override
    public void confirm(String str) { }
    @Override
    public void cancle() { }
}
