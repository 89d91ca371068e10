package com.ixvavel.sixninexiu.fragment

import androidx.recyclerview.widget.RecyclerView

/**
 * Invalidates the span assignments of the fragment's staggered grid whenever the scroll state changes.
 */
class PersonalVideoScrollListener(private val fragment: PersonalVideoListFragment) : RecyclerView.OnScrollListener() {
    /**
     * Span assignments are recomputed on every scroll state change, because GAP_HANDLING_NONE
     * keeps the grid from doing it by itself.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        fragment.layoutManager?.invalidateSpanAssignments()
    }
}
