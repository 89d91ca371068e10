// Part of the stand-in for the Tencent IM SDK (com.tencent.imsdk, see V2TIMManager), which no JVM can run.
package com.tencent.imsdk.v2;

/**
 * Vendor push for an offline device: a service of the phone makers that can't be had here, so nothing
 * is pushed; each call answers success.
 */
public class V2TIMOfflinePushManager {

    V2TIMOfflinePushManager() {
    }

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        V2TIMManager.succeed(callback);
    }

    public void doForeground(V2TIMCallback callback) {
        V2TIMManager.succeed(callback);
    }

    /** The app went to the background with unreadCount unread messages (the push badge). */
    public void doBackground(int unreadCount, V2TIMCallback callback) {
        V2TIMManager.succeed(callback);
    }
}
