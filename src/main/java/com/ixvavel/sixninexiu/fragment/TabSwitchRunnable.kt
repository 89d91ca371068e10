/*
 * Moves the hall pager to index 3; viewPager must be non-null when this runs.
 */
package com.ixvavel.sixninexiu.fragment

internal class TabSwitchRunnable(private val host: HallTabFragment) : Runnable {
    override fun run() {
        host.viewPager!!.currentItem = 3
    }
}
