/*
 * Pull-to-refresh handler whose refresh start is empty, so a pull begins no load at all.
 */
package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout

class LiveStartPullRefreshHandler : PtrDefaultHandler() {

    override fun onRefreshBegin(frame: PtrFrameLayout) {
    }
}
