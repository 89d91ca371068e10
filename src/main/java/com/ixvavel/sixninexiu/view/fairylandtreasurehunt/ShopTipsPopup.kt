/*
 * Builds a focusable popup with a transparent background that displays the pop_fairyland_shop_tips
 * layout. The marginStart passed to the constructor, in pixels, is applied to the shopTipsIv
 * image.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvavel.sixninexiu.R

class ShopTipsPopup(val context: Context, val marginStart: Int) : PopupWindow(context) {
    var tipsView: View =
        LayoutInflater.from(context).inflate(R.layout.pop_fairyland_shop_tips, null, false)

    init {
        contentView = tipsView
        isFocusable = true
        // A non-null background drawable gives the popup a window background while keeping it
        // visually invisible.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The margin is set only when the image's parent is a ConstraintLayout; with any other
        // parent, marginStart is ignored.
        if (contentView.findViewById<ImageView>(R.id.shopTipsIv).layoutParams is ConstraintLayout.LayoutParams) {
            (contentView.findViewById<ImageView>(R.id.shopTipsIv).layoutParams as ConstraintLayout.LayoutParams).setMarginStart(
                marginStart
            )
        }
    }
}
