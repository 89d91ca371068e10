/*
 * Logs the result handed to this V2TIMCallback under the TAG of the lifecycle callbacks it was
 * built with: on failure the error code and description, tagged "doBackground"; on success a fixed
 * line.
 */
package com.ixvavel.sixninexiu.application;

import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.tencent.imsdk.v2.V2TIMCallback;

class BackgroundCallback implements V2TIMCallback  {
    final NSActivityLifecycleCallbacks callbacks;

    BackgroundCallback(NSActivityLifecycleCallbacks activityLifecycleCallbacks) {
        this.callbacks = activityLifecycleCallbacks;
    }

    @Override
    public void onError(int i, String s) {
        LogUtil2.error(callbacks.TAG, "doBackground err = " + i + ", desc = " + s);
    }

    @Override
    public void onSuccess() {
        LogUtil2.info(callbacks.TAG, "doBackground success");
    }
}
