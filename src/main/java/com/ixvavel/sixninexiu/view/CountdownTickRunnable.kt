package com.ixvavel.sixninexiu.view

/**
 * One-second tick of a UserReturnCountTextView.
 */
internal class CountdownTickRunnable(private val view: UserReturnCountTextView) : Runnable {
    override fun run() {
        view.tick()
    }
}
