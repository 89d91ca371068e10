/*
 * Reacts to the end of the first-recharge get dialog's SVGA playback by revealing the dialogView
 * layout and hiding the completeSvga image; pause, repeat and step events are ignored.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.opensource.svgaplayer.SVGACallback

class SvgaFinishListener(private val dialog: FirstRechargeNewGetDialog) : SVGACallback {
    override fun onPause() {

    }

    override fun onFinished() {
        val group = dialog.findViewById<ConstraintLayout>(R.id.dialogView)
        group.visibility = View.VISIBLE
        val view = dialog.findViewById<ImageView>(R.id.completeSvga)
        // GONE, unlike INVISIBLE, also frees the image's layout space.
        view.visibility = View.GONE
    }

    override fun onRepeat() {
    }

    override fun onStep(frame: Int, percentage: Double) {
    }
}
