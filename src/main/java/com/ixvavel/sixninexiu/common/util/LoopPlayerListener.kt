/*
 * A single shared prepared listener that starts playback, ignoring a failed start, and then turns
 * looping on for the player either way.
 */
package com.ixvavel.sixninexiu.common.util

import android.media.MediaPlayer

internal object LoopPlayerListener : MediaPlayer.OnPreparedListener {
    override fun onPrepared(player: MediaPlayer) {
        try {
            player.start()
        } catch (e: Exception) {
        }
        player.setLooping(true)
    }
}
