package com.ixvavel.sixninexiu.mvp.baseview;

/**
 * View contract for a loading indicator, toast messages and a success finish.
 */
public interface ToastLoadingView {
    void showLoading( boolean loading );
    void showToast( String msg );
    void showToast( String title, String msg );
    void successFinish();
}
