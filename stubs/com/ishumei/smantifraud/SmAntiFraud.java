// Stand-in for the Shumei anti-fraud SDK (com.ishumei.smantifraud), which no registry serves here:
// the Shumei server is not reachable, so no server id is issued (the callback gets an error) and the
// device id is one made up on this device and kept in its preferences.
package com.ishumei.smantifraud;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.UUID;

public final class SmAntiFraud {
    /** Reported when the server id cannot be fetched. */
    public static final int ERROR_NETWORK = -1;

    private static IServerSmidCallback serverIdCallback;
    private static String deviceId = "";

    private SmAntiFraud() {
    }

    public interface IServerSmidCallback {
        void onSuccess(String serverId);

        void onError(int code);
    }

    public static class SmOption {
        private String organization;
        private String ainfoKey;
        private String publicKey;
        private Set<String> notCollect;

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setAinfoKey(String ainfoKey) {
            this.ainfoKey = ainfoKey;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public void setNotCollect(Set<String> notCollect) {
            this.notCollect = notCollect;
        }
    }

    public static void registerServerIdCallback(IServerSmidCallback callback) {
        serverIdCallback = callback;
    }

    public static synchronized boolean create(Context context, SmOption option) {
        SharedPreferences prefs = context.getSharedPreferences("sm_anti_fraud_stand_in", Context.MODE_PRIVATE);
        deviceId = prefs.getString("device_id", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id", deviceId).apply();
        }
        final IServerSmidCallback callback = serverIdCallback;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onError(ERROR_NETWORK));
        }
        return true;
    }

    public static synchronized String getDeviceId() {
        return deviceId;
    }
}
