/*
 * Counts down for a PausableAudioPlayer: each 500 ms tick subtracts 500 from remaining, stores the
 * whole seconds left in progressSeconds and reports them through onPlayError while a path is set.
 */
package com.ixvavel.sixninexiu.audio

import kotlin.jvm.internal.Ref

internal class CountdownTickListener(private val owner: PausableAudioPlayer, private val remaining: Ref.LongRef) : io.reactivex.functions.Consumer<Long> {

    override fun accept(long: Long) {
        remaining.element -= 500L
        if (remaining.element >= 0L) {
            owner.currentPath?.let { path ->
                owner.progressSeconds = (remaining.element / 1000).toInt()
                owner.playCallback?.onPlayError(path, owner.progressSeconds)
            }
        }
    }
}
