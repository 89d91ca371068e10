package com.ixvavel.sixninexiu.view

/**
 * Auto-hide of the follow prompt, posted when it is shown.
 */
class HideAttentionRunnable(private val view: MBLiveAttentionView) : Runnable {
    override fun run() {
        view.hideView()
    }
}
