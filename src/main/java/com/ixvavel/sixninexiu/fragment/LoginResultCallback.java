/*
 * Reacts to a login attempt started from HomeAttentionFragment. Every outcome hides the fragment's
 * loading indicator and failures show an error toast. On success it closes the login popup if it
 * is showing, shows a toast, and reloads the follow list.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.login.LoginErrorCode;
import com.ixvavel.sixninexiu.login.LoginRequest;

class LoginResultCallback implements LoginRequest.LoginCallback {
    final HomeAttentionFragment owner;

    LoginResultCallback(HomeAttentionFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void error(int errCode) {
        owner.dismissLoading();
        // Error code 5201 hides the loading indicator without showing a toast.
        if (errCode != 5201)
            LoginErrorCode.showErrorToast(owner.getActivity(), errCode);
    }

    @Override
    public void neterror(int errCode, String error) {
        owner.dismissLoading();
        LoginErrorCode.showErrorToastWithMessage(owner.getActivity(), errCode, error);
    }

    @Override
    public void success(Object obj) {
        if (owner.popupWindow != null && owner.popupWindow.isShowing())
            owner.popupWindow.dismiss();
        owner.dismissLoading();
        ToastUtils.showToastWithContext(owner.getActivity(), "登录成功");
        owner.loadFollowList(false);
    }
}
