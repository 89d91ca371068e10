/*
 * Logs the result handed to this V2TIMCallback under the TAG of the lifecycle callbacks passed to
 * the constructor: on failure the error code and its description, tagged "doForeground"; on
 * success a single fixed line.
 */
package com.ixvavel.sixninexiu.application;

import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.tencent.imsdk.v2.V2TIMCallback;

/**
 * 程序转前台
 */
class ForegroundCallback implements V2TIMCallback {


    final NSActivityLifecycleCallbacks callbacks;

    ForegroundCallback(NSActivityLifecycleCallbacks activityLifecycleCallbacks) {
        this.callbacks = activityLifecycleCallbacks;
    }

    @Override
    public void onError(int i, String s) {
        LogUtil2.error(callbacks.TAG, "doForeground err = " + i + ", desc = " + s);
    }


    @Override
    public void onSuccess() {
        LogUtil2.info(callbacks.TAG, "doForeground success");
    }


}
