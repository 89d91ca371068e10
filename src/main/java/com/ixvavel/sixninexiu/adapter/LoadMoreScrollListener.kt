/*
 * On every scroll-state change, asks the DynamicListAdapter for more data when the last visible
 * row is within three of the end of anchorData.
 */
package com.ixvavel.sixninexiu.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LoadMoreScrollListener(
    private val adapter: DynamicListAdapter,
    private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        try {
            // With 10 items, loading starts once position 7 or later is visible. Lists with fewer
            // than three items never trigger it.
            if (adapter.anchorData.size - 3 >= 0 && layoutManager.findLastVisibleItemPosition() >= adapter.anchorData.size - 3) {
                // When onLoadMore is null, nothing happens.
                adapter.onLoadMore?.invoke()
            }
        } catch (e: Exception) {
        }
    }
}
