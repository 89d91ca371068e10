/*
 * Logs, on every scroll of the anchor grid, the fragment adapter's item count next to the last
 * visible grid position, under the fragment's class name. It changes no state.
 */
package com.ixvavel.sixninexiu.fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.common.util.LogUtil2

class AnchorGridScrollLogger(private val fragment: LiveStartFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val itemCount = fragment.adapterChild.itemCount
        // The cast throws if the list uses any layout manager other than a GridLayoutManager.
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        val findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        LogUtil2.debug(fragment.javaClass.simpleName, "itemCount======$itemCount" + "========" + "findLastVisibleItemPosition==========" + findLastVisibleItemPosition)
    }

}
