package com.ixvavel.sixninexiu.mvp.view;

/**
 * Screen contract the set-password presenter drives: loading, toasts and finishing on success.
 */
public interface SetPasswordView {
    void showLoading(boolean z);
    void showToast(String str);
    void successFinish();
}
