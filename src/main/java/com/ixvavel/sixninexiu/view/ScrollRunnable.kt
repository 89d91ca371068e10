package com.ixvavel.sixninexiu.view

/**
 * Starts the return segment of the discovery tab strip's back-and-forth scroll.
 */
internal class ScrollRunnable(private val strip: DiscoveryPagerTipsTabSrip) : Runnable {
    override fun run() {
        strip.updateTextSizes(true)
    }
}
