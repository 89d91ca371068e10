/*
 * Two-argument callback that forwards an MBLive3V3DataInfo result to MBLive3V3Callback. It passes
 * the object only when it is non-null with code 200, and null otherwise. The string argument is
 * ignored.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.MBLive3V3DataInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

class MBLive3V3DataCallback implements Function2<MBLive3V3DataInfo, String, Unit> {

    final ZalvoTiaRequestApi manager;
    final Callbacks.MBLive3V3Callback callback;

    MBLive3V3DataCallback(ZalvoTiaRequestApi manager, Callbacks.MBLive3V3Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public Unit invoke(MBLive3V3DataInfo mbLive3V3DataInfo, String s) {
        if (mbLive3V3DataInfo != null && mbLive3V3DataInfo.getCode() == 200) {
            callback.onLive3v3(mbLive3V3DataInfo);
        } else {
            callback.onLive3v3(null);
        }
        return null;
    }
}
