package com.ixvavel.sixninexiu.view

/**
 * One-second tick of a CountDownTextView: counts its time down by one and redraws it.
 */
class CountDownTickRunnable(private val view: CountDownTextView) : Runnable {
    override fun run() {
        view.time -= 1
        view.refreshText()
    }
}
