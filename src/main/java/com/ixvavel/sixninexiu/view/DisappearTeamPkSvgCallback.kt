package com.ixvavel.sixninexiu.view

/**
 * Tells the caller of VoiceGameSvgManagerView that its animation played to the end.
 */
class DisappearTeamPkSvgCallback(private val callback: ((isFinish: Boolean) -> Unit)?) : FinishCallback() {
    override fun onFinished() {
        callback?.invoke(true)
    }
}
