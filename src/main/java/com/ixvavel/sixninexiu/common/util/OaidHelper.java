/*
 * Lazily created singleton that starts an identifier SDK with itself as the listener. When the SDK
 * reports back, it copies a non-empty OAID into the shared info of MiitHelper. init must run
 * first, because OnSupport is the callback it registers. Every step logs under the same tag.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class OaidHelper implements IIdentifierListener {

    private static final String TAG = "MiitHelper >> ";
    /**
     * volatile together with the double check in getInstance means only one instance is created,
     * and other threads see it fully built.
     */
    private static volatile OaidHelper instance = null;

    public static OaidHelper getInstance() {
        if (instance == null) {
            synchronized (OaidHelper.class) {
                if (instance == null) {
                    instance = new OaidHelper();
                }
            }
        }
        return instance;
    }

    private OaidHelper() {

    }

    public void init(Context cxt) {
        try {
            // The result code is only logged, and any exception from the SDK is caught and logged,
            // so init never throws.
            int errCode = MdidSdkHelper.InitSdk(cxt, true, this);
            LogUtil2.log(TAG, "errorCode : " + errCode);
        } catch (Exception e) {
            LogUtil2.log(TAG, "exception : " + e.getMessage());
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // A null supplier or an empty OAID leaves the stored value untouched.
        if (_supplier == null) {
            return;
        }
        LogUtil2.log(TAG, "isSupport : " + _supplier.isSupported());
        try {
            String oaid = _supplier.getOAID();
            if (TextUtils.isEmpty(oaid)) {
                return;
            }
            LogUtil2.log(TAG, "oaid : " + oaid);
            MiitHelper.getInstance().info.setOaid(oaid);
        } catch (Exception e) {
            LogUtil2.log(TAG, "error : " + e.getMessage());
        }
    }
}
