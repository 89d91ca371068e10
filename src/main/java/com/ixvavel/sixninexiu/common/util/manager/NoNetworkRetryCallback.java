/*
 * Error callback that always reports null to MBLive3V3Callback and ignores the code and message it
 * receives. When the device is offline it also shows a no-network toast first.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.NetworkUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

class NoNetworkRetryCallback implements Function2<Integer, String, Unit>{

    final ZalvoTiaRequestApi manager;
    final Callbacks.MBLive3V3Callback callback;

    NoNetworkRetryCallback(ZalvoTiaRequestApi manager, Callbacks.MBLive3V3Callback callback){
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public Unit invoke(Integer code, String s) {
        // Only the toast depends on connectivity. Both branches make the same callback.
        if (NetworkUtils.isNetworkAvailable()) {
            callback.onLive3v3(null);
        } else {
            ToastUtils.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
            callback.onLive3v3(null);
        }
        return null;
    }
}
