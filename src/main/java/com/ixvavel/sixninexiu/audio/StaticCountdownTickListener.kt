/*
 * Counts down for the shared AudioRecordManager: each 500 ms tick subtracts 500 from remaining
 * and, while a path is set, reports the whole seconds left to the current callback's onPlayError.
 */
package com.ixvavel.sixninexiu.audio

import kotlin.jvm.internal.Ref

internal class StaticCountdownTickListener(private val remaining: Ref.LongRef) : io.reactivex.functions.Consumer<Long> {

    override fun accept(long: Long) {
        remaining.element -= 500L
        if (remaining.element >= 0L) {
            AudioRecordManager.currentPath?.let {
                AudioRecordManager.callback?.onPlayError(it, (remaining.element / 1000).toInt())
            }
        }
    }
}
