/*
 * When the SVGA playback finishes, this reports true to the optional callback and then hides the
 * game animation of VoiceGameSvgManagerView. It sets voiceGameSvg to FIT_XY, makes voiceGameLayout
 * fully transparent, and hides both the animation view and the manager. The callback runs before
 * the views are hidden, so it still sees them shown.
 */
package com.ixvavel.sixninexiu.view

import android.graphics.Color
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.opensource.svgaplayer.SVGAImageView

class VoiceGameSvgListener(
    private val manager: VoiceGameSvgManagerView,
    private val callback: ((Boolean) -> Unit)?
):FinishCallback() {
    override fun onFinished() {
        super.onFinished()
        callback?.invoke(true)
        val svgaImageView = manager.findViewById<SVGAImageView>(R.id.voiceGameSvg)
        svgaImageView.scaleType = ImageView.ScaleType.FIT_XY
        manager.findViewById<ConstraintLayout>(R.id.voiceGameLayout)
            .setBackgroundColor(Color.parseColor("#00000000"))
        manager.findViewById<SVGAImageView>(R.id.voiceGameSvg).setVisibleOrGone(false)
        manager.setVisibleOrGone(false)
    }
}
