/*
 * Listens to the SVGA animation of NewUserTreasureChestDialog. Only onFinished acts; the pause,
 * repeat and step callbacks are empty.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.View

import com.ixvavel.sixninexiu.R
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGACallback

/**
 * @Description 新用户宝箱动画监听
 */
class SvgaAnimationListener(private val dialog: NewUserTreasureChestDialog) : SVGACallback {
    override fun onPause() {
    }

    override fun onFinished() {
        // When the first animation ends, the dialog starts its second animation and this SVGA view
        // is hidden.
        dialog.startSecondAnim()
        dialog.findViewById<SVGAImageView>(R.id.svgaImage).visibility = View.GONE
    }

    override fun onRepeat() {
    }

    override fun onStep(frame: Int, percentage: Double) {
    }
}
