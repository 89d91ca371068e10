/*
 * Navigation callback that only reports arrival and interruption as toasts, for tracing route
 * results.
 */
package com.ixvavel.sixninexiu.common.util.manager

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.ixvavel.sixninexiu.common.util.ToastUtils2

class LogNavigationCallback : NavigationCallback {

    /**
     * Found and lost routes are ignored, so a missing route gives no feedback.
     */
    override fun onFound(postcard: Postcard) {
    }

    override fun onLost(postcard: Postcard) {
    }

    override fun onArrival(postcard: Postcard) {
        ToastUtils2.show("onArrival")
    }

    override fun onInterrupt(postcard: Postcard) {
        ToastUtils2.show("onInterrupt")
    }
}
