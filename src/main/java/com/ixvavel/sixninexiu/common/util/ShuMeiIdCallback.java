/*
 * Receives the device id from the SmAntiFraud SDK. The id is stored in DeviceIdManager and the
 * application, persisted in AppConfig, and pushed to the owner's listener. Errors are ignored and
 * leave the stored id unchanged.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ishumei.smantifraud.SmAntiFraud;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.common.AppConfig;

class ShuMeiIdCallback implements SmAntiFraud.IServerSmidCallback {

    final DeviceIdManager owner;

    ShuMeiIdCallback(DeviceIdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String s) {
        DeviceIdManager.deviceId = s;
        ZalvoTiaApplication.shuMeiDeviceId = s;
        // The persisted value is read back from SmAntiFraud.getDeviceId() rather than taken from
        // the argument s.
        AppConfig.getInstance().saveSmDeviceId(SmAntiFraud.getDeviceId());
        LogUtil2.d("ShuMeiManager", "数美SDK  shuMeiDeviceId = " + DeviceIdManager.deviceId);
        // Both the holder and the object it returns are checked. If either is null, the listener
        // is skipped and the stored id still stands.
        if (owner.callback != null && owner.callback.get() != null) {
            owner.callback.get().onDeviceIdChanged(DeviceIdManager.deviceId);
        }
    }

    @Override
    public void onError(int i) {
    }
}
