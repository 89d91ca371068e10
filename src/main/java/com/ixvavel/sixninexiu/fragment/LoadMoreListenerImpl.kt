/*
 * Forwards each load-more event to the gift wall light fragment's requestGiftList, ignoring the
 * layout argument.
 */
package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnLoadMoreListener

class LoadMoreListenerImpl(private val fragment: GiftWallLightFragment) : OnLoadMoreListener {
    override fun onLoadMore(it: RefreshLayout) {
        fragment.requestGiftList()
    }
}
