package com.ixvavel.sixninexiu.view

/**
 * Retries adjustParentLayout once the chat list has a fixed height.
 */
internal class ParentLayoutRetryRunnable(private val view: HotWordRoomView, private val show: Boolean) : Runnable {
    override fun run() {
        view.adjustParentLayout(show)
    }
}
