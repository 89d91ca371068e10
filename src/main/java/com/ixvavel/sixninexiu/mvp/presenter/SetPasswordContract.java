package com.ixvavel.sixninexiu.mvp.presenter;

/**
 * Presenter action that submits a new password plus a time string.
 */
public interface SetPasswordContract {
    void setPassword( String pwd, String time );
}
