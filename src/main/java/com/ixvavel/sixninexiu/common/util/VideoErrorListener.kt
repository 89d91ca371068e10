package com.ixvavel.sixninexiu.common.util

import android.media.MediaPlayer

/**
 * A failing background video is only logged; returning true keeps the player from showing its
 * own error dialog over the room.
 */
internal class VideoErrorListener(private val host: MBLiveBgVideoView) : MediaPlayer.OnErrorListener {
    override fun onError(player: MediaPlayer?, what: Int, extra: Int): Boolean {
        LogUtil2.debug(host.tag, "video error what = $what extra = $extra")
        return true
    }
}
