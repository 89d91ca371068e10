package com.ixvavel.sixninexiu.login;

import android.content.Context;

import com.ixvavel.sixninexiu.common.util.ToastUtil;

/**
 * Baidu account login. The app carries no Baidu OAuth SDK, so authorize only closes the waiting
 * dialog and tells the user; no account data is ever returned.
 */
public class BaiduLoginManager {

    /** Gets the Baidu account (uid, access token, expiry, profile json) or the end of the attempt. */
    public interface BaiduLoginCallback {
        void baiduLoginCallBack(String uid, String accessToken, String expire, String profile);

        void dialogDismiss();
    }

    private static BaiduLoginManager instance;

    private BaiduLoginManager() {
    }

    public static synchronized BaiduLoginManager getInstance(Context context) {
        if (instance == null) {
            instance = new BaiduLoginManager();
        }
        return instance;
    }

    public void authorize(BaiduLoginCallback callback) {
        ToastUtil.toastShortMessage("暂不支持百度登录");
        if (callback != null) {
            callback.dialogDismiss();
        }
    }
}
