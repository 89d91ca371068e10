/*
 * Reports completion of the voice-game SVGA animation to the optional callback with true, then
 * switches the animation view to FIT_XY scaling.
 */
package com.ixvavel.sixninexiu.view

import android.widget.ImageView
import com.ixvavel.sixninexiu.R
import com.opensource.svgaplayer.SVGAImageView

class VoiceGameSvgCallback(
    private val svgManagerView: VoiceGameSvgManagerView,
    private val callback: ((isFinish: Boolean) -> Unit)?
) :
    FinishCallback() {
    override fun onFinished() {
        callback?.invoke(true);
        svgManagerView.findViewById<SVGAImageView>(R.id.voiceGameSvg).scaleType = ImageView.ScaleType.FIT_XY;
    }
}
