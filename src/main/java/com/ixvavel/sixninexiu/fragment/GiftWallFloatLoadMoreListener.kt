/*
 * On load-more, asks the float fragment for the next gift list, passing true only when its
 * lightState equals 1.
 */
package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnLoadMoreListener

class GiftWallFloatLoadMoreListener(private val fragment: GiftWallLightFloatFragment) : OnLoadMoreListener {
    override fun onLoadMore(refreshlayout: RefreshLayout) {
        fragment.loadGiftList(fragment.lightState == 1)
    }
}
