package com.ixvavel.sixninexiu.fragment.discovery

import androidx.recyclerview.widget.RecyclerView

/**
 * When the list comes to rest at its end and the last request said there are no more pages, the
 * footer item (type 2) is appended once.
 */
internal class SubscribeScrollListener(private val fragment: SubscribeLiveFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)
            && !fragment.hasMoreData && fragment.items.lastOrNull()?.itemType != 2) {
            fragment.addFooterItem()
            fragment.adapter.notifyDataSetChanged()
        }
    }
}
