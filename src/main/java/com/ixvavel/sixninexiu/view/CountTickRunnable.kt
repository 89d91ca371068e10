package com.ixvavel.sixninexiu.view

/**
 * One-second tick of a CommonCountTextView: counts its time down by one and redraws it.
 */
class CountTickRunnable(private val view: CommonCountTextView) : Runnable {
    override fun run() {
        view.time -= 1
        view.refreshText()
    }
}
