/*
 * Click handler for NewUserTreasureChestDialog that ignores rapid repeat clicks and acts only
 * while secondView is visible. It disables clicks on parentView, hides the secondContentView
 * group, shows giftIv, and starts the dialog's gift dismiss animation.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.CommonUtil

internal class TreasureChestClickListener(private val dialog: NewUserTreasureChestDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Returns early whenever CommonUtil.isQuickClick reports a quick click.
        if (CommonUtil.isQuickClick()) return
        val container = dialog.findViewById<ConstraintLayout>(R.id.secondView)
        if (container.visibility == View.VISIBLE) {
            val parent = dialog.findViewById<View>(R.id.parentView)
            // parentView is made non-clickable before the views change and the animation starts.
            parent.isClickable = false
            val secondContent = dialog.findViewById<Group>(R.id.secondContentView)
            secondContent.visibility = View.GONE
            val gift = dialog.findViewById<ImageView>(R.id.giftIv)
            gift.visibility = View.VISIBLE
            dialog.startGiftDismissAnim()

        }
    }
}
