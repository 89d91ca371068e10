package com.ixvavel.sixninexiu.onekey.jverify;

/**
 * The screen a one-key (carrier number) login reports to.
 */
public interface LoginView {

    void showLoading();

    void dissLoading();

    /** Logged in; the argument is the UserBase. */
    void gotoSuccess(Object succeedData);

    /** One-key login is not possible here: use another login. */
    void gotoOther();

    /** One-key login failed: fall back to the account login. */
    void gotoFailed();

    /** The user closed the authorization page. */
    void cancelLogin();

    void showErrorToast(int errorCode);

    void showErrorToast(int errorCode, String errorMsg);
}
