/*
 * Turns a third-party login result for HomeAttentionFragment into toasts or a dialog, and reloads
 * that fragment's follow list after a success.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;
import com.ixvavel.sixninexiu.login.LoginRequest;
import com.ixvavel.sixninexiu.login.LoginErrorCode;
import com.ixvavel.sixninexiu.view.dialog.NotLoginDialog;

class ThirdPartyLoginResultCallback implements LoginRequest.LoginCallback {
    final HomeAttentionFragment fragment;

    final Context context;

    ThirdPartyLoginResultCallback(HomeAttentionFragment attentionFragment2, Context context) {
        this.fragment = attentionFragment2;
        this.context = context;
    }

    @Override
    public void error(int status) {
        // Status 5201 is passed over silently; every other error status gets a toast.
        if (status != 5201) {
            LoginErrorCode.showErrorToast(context, status);
        }
    }

    @Override
    public void neterror(int status, String error) {
        LoginErrorCode.showErrorToastWithMessage(context, status, error);
    }

    @Override
    public void success(Object userBase) {
        // A non-empty apply time from the returned UserBase, or a null context, opens
        // NotLoginDialog with that value; otherwise the success toast is shown. The follow list
        // reloads in both cases.
        String string = ((UserBase) userBase).getApplytime();
        if (context == null || !TextUtils.isEmpty(string)) {
            new NotLoginDialog(fragment.getActivity(), string).show();
        } else {
            ToastUtils2.showLongToast("登录成功");
        }
        fragment.loadFollowList(false);
    }
}
