/*
 * Logs ARouter navigation outcomes under the "ARouterNavigation" tag. Arrival and interruption
 * each write a debug line, while found and lost events are ignored, and nothing is retried.
 */
package com.ixvavel.sixninexiu.common.util.manager

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.ixvavel.sixninexiu.common.util.LogUtil2

class RouterNavigationCallback : NavigationCallback {

    override fun onArrival(postcard: Postcard) {
        LogUtil2.debug("ARouterNavigation", "onArrival")
    }

    override fun onFound(postcard: Postcard) {
    }

    override fun onInterrupt(postcard: Postcard) {
        LogUtil2.debug("ARouterNavigation", "onInterrupt")
    }

    override fun onLost(postcard: Postcard) {
    }
}
