package com.ixvavel.sixninexiu.login;

import cn.jiguang.verifysdk.api.AuthPageEventListener;

import com.ixvavel.sixninexiu.common.util.LogUtil2;

/** Events of the one-key authorization page: once the page reports, the waiting dialog closes. */
class LoginAuthPageListener extends AuthPageEventListener {
    final OneKeyLoginHelper helper;

    LoginAuthPageListener(OneKeyLoginHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onEvent(int cmd, String msg) {
        LogUtil2.log(helper.TAG, cmd + "===" + msg);
        helper.dissLoading();
    }
}
