package com.ixvavel.sixninexiu.view

/**
 * Pending redraw of a FastInputVoiceWaveView's bars.
 */
class WaveRunnable(private val view: FastInputVoiceWaveView) : Runnable {
    override fun run() {
        view.invalidate()
    }
}
