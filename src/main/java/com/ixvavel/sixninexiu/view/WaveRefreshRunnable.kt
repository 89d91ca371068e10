package com.ixvavel.sixninexiu.view

/**
 * Frame tick of a MyWaveView: redraws it, which moves the rings on and posts the next tick.
 */
class WaveRefreshRunnable(private val view: MyWaveView) : Runnable {
    override fun run() {
        view.invalidate()
    }
}
