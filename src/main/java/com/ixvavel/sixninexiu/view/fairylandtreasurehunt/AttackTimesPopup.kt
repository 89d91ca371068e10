/*
 * Shows a focusable popup with three attack-count options taken from the first three entries of
 * attackTimesArray, and reports the chosen one through clickListener. Picking an option goes
 * through onAttackTimeSelected, which closes the popup and then calls the callback.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.GradientTextView

class AttackTimesPopup(
    val mContext: Context,
    val attackTimesArray: IntArray,
    val clickListener: (Int) -> Unit
) : PopupWindow(mContext) {

    var popupView: View =
        LayoutInflater.from(mContext).inflate(R.layout.pop_fairyland_treasure_hunt_attack_num, null, false)

    init {
        contentView = popupView
        isFocusable = true

        val transDrawable = ColorDrawable(Color.TRANSPARENT)

        // attackTimesArray must hold at least three values, or building the popup throws here.
        contentView.findViewById<GradientTextView>(R.id.attack_1).text = "攻击${attackTimesArray[0]}次"
        contentView.findViewById<GradientTextView>(R.id.attack_2).text = "攻击${attackTimesArray[1]}次"
        contentView.findViewById<GradientTextView>(R.id.attack_3).text = "攻击${attackTimesArray[2]}次"

        contentView.findViewById<GradientTextView>(R.id.attack_1).setOnClickListener(FirstOptionClickListener(this))
        contentView.findViewById<GradientTextView>(R.id.attack_2).setOnClickListener(SecondOptionClickListener(this))
        contentView.findViewById<GradientTextView>(R.id.attack_3).setOnClickListener(ThirdOptionClickListener(this))

        // The background is transparent, so only the inflated layout is visible.
        setBackgroundDrawable(transDrawable)
    }

    /**
     * Dismisses the popup first, then passes position to clickListener unchanged.
     */
    fun onAttackTimeSelected(position: Int) {
        dismiss()
        clickListener(position)
    }
}
