/*
 * Sizes the new-user expired dialog's container and its ivOpen image from the screen width passed
 * in, so the layout scales with the device. It must run after the dialog's views exist, since each
 * block looks them up by id; the blocks run in order, and the last one only changes the margin on
 * the params the second one set.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R

class DialogLayoutRunnable(private val dialog: NewUserLoseEfficacyDialog, private val screenWidth: Int) : Runnable {

    override fun run() {
        run {
            val constraintLayout = dialog.findViewById<ConstraintLayout>(R.id.dialogContainer)
            //高度按宽度等比计算
            val getHeight = { width: Int -> (width * 1.304).toInt() }
            val layoutParams = constraintLayout.layoutParams
            // Width is 75.5% of the screen and height is 1.304 times that width; at 1080 px this
            // gives 815 by 1062, each value truncated.
            layoutParams.width = (0.755 * screenWidth).toInt()
            layoutParams.height = getHeight(layoutParams.width)
            constraintLayout.layoutParams = layoutParams
        }
        run {
            val imageView = dialog.findViewById<ImageView>(R.id.ivOpen)
            //高度按宽度等比计算
            val getHeight = { width: Int -> (width * 0.394).toInt() }
            val layoutParams = imageView.layoutParams
            // At 1080 px the image is 504 wide and 198 high, since 504 × 0.394 = 198.576 is
            // truncated.
            layoutParams.width = (0.467 * screenWidth).toInt()
            layoutParams.height = getHeight(layoutParams.width)
            imageView.layoutParams = layoutParams
        }
        run {//ivOpen的bottomMargin按屏幕宽度计算
            val imageView = dialog.findViewById<ImageView>(R.id.ivOpen)
            val layoutParams = (imageView.layoutParams) as? ViewGroup.MarginLayoutParams
            // The margin is set only when the params carry margins; at 1080 px it is 172.
            layoutParams?.bottomMargin = (0.16 * screenWidth).toInt()
            imageView.layoutParams = layoutParams
        }
    }
}
