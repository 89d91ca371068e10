package com.ixvavel.sixninexiu.common.util

/** The voice-game animation cache (VoiceGameSvgaHelper) under the name the voice room uses. */
object VoiceGameSvgHelper {
    fun releaseAll() = VoiceGameSvgaHelper.releaseAll()
}
