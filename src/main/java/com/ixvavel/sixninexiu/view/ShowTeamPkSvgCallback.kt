package com.ixvavel.sixninexiu.view

/**
 * End of the team-PK start animation: the caller's callback gets true, then end runs.
 */
class ShowTeamPkSvgCallback(
    svgManagerView: VoiceGameSvgManagerView,
    private val end: (() -> Unit)?,
    private val callback: ((isFinish: Boolean) -> Unit)?
) : FinishCallback() {
    override fun onFinished() {
        callback?.invoke(true)
        end?.invoke()
    }
}
