/*
 * After each scroll state change, tells the fragment's task callback, if set, whether the task
 * list is idle.
 */
package com.ixvavel.sixninexiu.fragment

import androidx.recyclerview.widget.RecyclerView

class ScrollStateListener(private val fragment: RealLoveDailyTaskFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        fragment.taskCallback?.onScrollIdleChanged(newState == RecyclerView.SCROLL_STATE_IDLE)
    }
}
