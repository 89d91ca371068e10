package com.ixvavel.sixninexiu.common.callback

/**
 * Told whether a rank list inside the true-love page has stopped scrolling.
 */
interface FansRankScrollCallback {
    fun onScrollIdleChanged(idle: Boolean) {}
}
