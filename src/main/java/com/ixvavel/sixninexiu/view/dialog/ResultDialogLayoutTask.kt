/*
 * Sizes parts of the result dialog as fractions of the dialog's screenWidth when run: a square
 * light image, a container with a fixed aspect ratio, and top margins for the info text, ice image
 * and light image.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R

class ResultDialogLayoutTask(private val dialog: S11ResultDialog) : Runnable {
    override fun run() {
        val ivLight = dialog.findViewById<ImageView>(R.id.ivLight)
        val layoutParams = ivLight.layoutParams
        // With screenWidth 1080: light image 293 square, container 663 by 518, margins 212, 97 and
        // 34, since toInt truncates.
        val width = (dialog.screenWidth * 0.272).toInt()
        layoutParams.width = width
        layoutParams.height = width
        ivLight.layoutParams = layoutParams

        val container = dialog.findViewById<ConstraintLayout>(R.id.container)
        val layoutParams1 = container.layoutParams
        val width1 = (dialog.screenWidth * 0.614).toInt()
        layoutParams1.width = width1
        layoutParams1.height = (width1 * 0.7826).toInt()
        container.layoutParams = layoutParams1

        val tvSuperInfo = dialog.findViewById<TextView>(R.id.tvSuperInfo)
        val params = tvSuperInfo.layoutParams as? ViewGroup.MarginLayoutParams
        params?.topMargin = (dialog.screenWidth * 0.197).toInt()
        tvSuperInfo.layoutParams = params

        val ivIce = dialog.findViewById<ImageView>(R.id.ivIce)
        val params1 = ivIce.layoutParams as? ViewGroup.MarginLayoutParams
        params1?.topMargin = (dialog.screenWidth * 0.0906).toInt()
        ivIce.layoutParams = params1

        // Looks up the same ivLight view again, so its top margin is set on the params already
        // resized above.
        val ivLight2 = dialog.findViewById<ImageView>(R.id.ivLight)
        val params2 = ivLight2.layoutParams as? ViewGroup.MarginLayoutParams
        params2?.topMargin = (dialog.screenWidth * 0.032).toInt()
        ivLight2.layoutParams = params2
    }
}
