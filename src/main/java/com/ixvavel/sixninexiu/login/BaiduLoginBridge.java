package com.ixvavel.sixninexiu.login;

import android.app.Activity;

/**
 * Baidu authorization result for OneKeyLoginHelper: a granted account is logged in as platform
 * "baidu"; the end of the attempt closes the helper's dialogs.
 */
class BaiduLoginBridge implements BaiduLoginManager.BaiduLoginCallback {
    final OneKeyLoginHelper helper;
    final Activity activity;

    BaiduLoginBridge(OneKeyLoginHelper helper, Activity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void baiduLoginCallBack(String uid, String accessToken, String expire, String profile) {
        helper.requestLogin(activity, uid, accessToken, "", "baidu", "");
    }

    @Override
    public void dialogDismiss() {
        helper.dismissDialogs();
    }
}
