/*
 * On pull-to-refresh, this handler resets pageIndex to 0 and sends the same presenter request that
 * initData makes.
 */
package com.ixvavel.sixninexiu.fragment.discovery

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout

/**
 * 刷新事件处理类
 */
class SubscribeRefreshHandler(val fragment: SubscribeLiveFragment) : PtrDefaultHandler() {

    override fun onRefreshBegin(frame: PtrFrameLayout) {
        fragment.pageIndex = 0
        fragment.presenter?.onExtraLoaded("17", 0)
    }

}
