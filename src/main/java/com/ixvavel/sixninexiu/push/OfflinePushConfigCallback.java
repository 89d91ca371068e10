package com.ixvavel.sixninexiu.push;

import com.tencent.imsdk.log.QLog;
import com.tencent.imsdk.v2.V2TIMCallback;

/**
 * Result of handing the push token to IM: logged, and a success marks the token as registered.
 */
class OfflinePushConfigCallback implements V2TIMCallback {
    private static final String TAG = "ThirdPushTokenMgr";

    final PushTokenManager manager;
    final String token;

    OfflinePushConfigCallback(PushTokenManager manager, String token) {
        this.manager = manager;
        this.token = token;
    }

    @Override
    public void onError(int code, String desc) {
        QLog.e(TAG, "setOfflinePushToken err code = " + code + " desc = " + desc);
    }

    @Override
    public void onSuccess() {
        QLog.i(TAG, "setOfflinePushToken success token = " + token);
        manager.tokenReady = true;
    }
}
