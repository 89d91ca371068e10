/*
 * When the animation finishes, reports true to the optional callback first, then sets the SVGA
 * view to FIT_XY and makes the layout background fully transparent. Last, it passes false to
 * visibleOrGone for the SVGA view and the manager.
 */
package com.ixvavel.sixninexiu.view

import android.graphics.Color
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.opensource.svgaplayer.SVGAImageView

class SvgFinishedHandler(
    private val manager: VoiceGameSvgManagerView,
    private val callback: ((Boolean) -> Unit)?
) : FinishCallback() {

    override fun onFinished() {
        super.onFinished()
        callback?.invoke(true)
        manager.findViewById<SVGAImageView>(R.id.voiceGameSvg).scaleType = ImageView.ScaleType.FIT_XY
        manager.findViewById<ConstraintLayout>(R.id.voiceGameLayout).setBackgroundColor(Color.parseColor("#00000000"))
        manager.findViewById<SVGAImageView>(R.id.voiceGameSvg).visibleOrGone(false)
        manager.visibleOrGone(false)
    }
}
