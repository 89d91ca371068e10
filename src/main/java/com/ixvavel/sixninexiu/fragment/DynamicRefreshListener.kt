/*
 * Resets the attention feed on pull-to-refresh by halting video and audio playback, allowing
 * paging again, stopping any fling in the first row's nested anchor list, and reloading through
 * initData.
 */
package com.ixvavel.sixninexiu.fragment

import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.audio.AudioRecordManager
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshListener

internal class DynamicRefreshListener(private val fragment: AttentionListFragment2) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.stopVideoPlayback()
        AudioRecordManager.stop()
        fragment.canLoadMore = true
        val recyDynamicsList = fragment.requireView().findViewById<RecyclerView>(R.id.recy)
        // Only the first child row is checked for the nested list; a missing child or view leaves
        // nothing to stop.
        val anchorRecy = recyDynamicsList.getChildAt(0)?.findViewById<RecyclerView>(R.id.anchorRecy)
        if (anchorRecy != null) anchorRecy.stopScroll()
        fragment.initData()
    }
}
