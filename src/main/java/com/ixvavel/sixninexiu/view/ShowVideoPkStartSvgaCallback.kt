package com.ixvavel.sixninexiu.view

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.ixvavel.sixninexiu.R
import com.opensource.svgaplayer.SVGAImageView

/**
 * End of the 1v1 PK start animation: the caller's callback gets true, and the dimmed backdrop and
 * crop scaling that showVideoPkStartSvga set are undone.
 */
class ShowVideoPkStartSvgaCallback(
    private val svgManagerView: VoiceGameSvgManagerView,
    private val callback: ((isFinish: Boolean) -> Unit)?
) : FinishCallback() {
    override fun onFinished() {
        callback?.invoke(true)
        svgManagerView.findViewById<View>(R.id.voiceGameLayout).setBackgroundColor(Color.TRANSPARENT)
        svgManagerView.findViewById<SVGAImageView>(R.id.voiceGameSvg).scaleType = ImageView.ScaleType.FIT_XY
    }
}
