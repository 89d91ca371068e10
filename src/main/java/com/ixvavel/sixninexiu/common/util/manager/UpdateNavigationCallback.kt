/*
 * Navigation callback that, when no route matches, shows a toast and closes the activity passed
 * in. Arrival and interruption only show toasts.
 */
package com.ixvavel.sixninexiu.common.util.manager

import android.app.Activity
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.ixvavel.sixninexiu.common.util.ActivityCloser
import com.ixvavel.sixninexiu.common.util.ToastUtils2

class UpdateNavigationCallback(private val activity: Activity) : NavigationCallback {


    override fun onFound(postcard: Postcard) {
    }

    /**
     * The activity given at construction is closed right after the toast, so the caller does not
     * stay on it.
     */
    override fun onLost(postcard: Postcard) {
        ToastUtils2.show("请更新官网最新版本开播")
        ActivityCloser.close(activity)
    }

    override fun onArrival(postcard: Postcard) {
        ToastUtils2.show("onArrival")
    }

    override fun onInterrupt(postcard: Postcard) {
        ToastUtils2.show("onInterrupt")
    }
}
