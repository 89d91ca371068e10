/*
 * Holds one process-wide push token and hands it to the IM SDK's offline push configuration.
 * setToken stores any non-empty value except one fixed sentinel text. pushTokenToIM reads the
 * token back and, if the device matches one of five brands, pairs it with that brand's business id
 * from PushChannelIds. Other brands and an empty token send nothing.
 */
package com.ixvavel.sixninexiu.push;

import android.text.TextUtils;

import com.tencent.imsdk.log.QLog;
import com.tencent.imsdk.utils.IMFunc;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;

public class PushTokenManager {
    private static final String TAG = "ThirdPushTokenMgr";

    /**
     * The holder class defers creating the single instance until the first getInstance call, and
     * class initialization makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static final PushTokenManager instance = new PushTokenManager();
    }

    private String token;
    boolean tokenReady;

    private String getToken() {
        return token;
    }

    public void pushTokenToIM() {
        String token = getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            QLog.i(TAG, "setPushTokenToTIM third token is empty");
            return;
        }

        V2TIMOfflinePushConfig v2TIMOfflinePushConfig;

        // Brands are tested in order and the first match supplies the business id.
        if (IMFunc.isBrandXiaoMi()) {
            v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(PushChannelIds.getXiaomiBusinessId(), token);
        } else if (IMFunc.isBrandHuawei()) {
            v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(PushChannelIds.getHuaweiBusinessId(), token);
        } else if (IMFunc.isBrandMeizu()) {
            v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(PushChannelIds.getMeizuBusinessId(), token);
        } else if (IMFunc.isBrandOppo()) {
            v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(PushChannelIds.getOppoBusinessId(), token);
        } else if (IMFunc.isBrandVivo()) {
            v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(PushChannelIds.getVivoBusinessId(), token);
        } else {
            return;
        }

        // The callback gets this manager and the exact token that was sent.
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(v2TIMOfflinePushConfig, new OfflinePushConfigCallback(this, token));
    }

    public static PushTokenManager getInstance() {
        return InstanceHolder.instance;
    }


    /**
     * A null or empty argument leaves the stored token unchanged rather than clearing it.
     */
    public void setToken(String _token) {
        if (!TextUtils.isEmpty(_token)) {
            if (TextUtils.equals(_token, "输出内容为空")) {
                return;
            }
            token = _token;
        }

    }

}
