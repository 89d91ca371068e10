/*
 * Shows the new-user gift rule text in a focusable popup. Its width and height are both fixed
 * fractions of the screen width, so its shape stays the same across devices.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.getScreenWidth
import com.ixvavel.sixninexiu.view.shape.RoundTextView

@SuppressLint("SetTextI18n")
class NewUserGiftRulePopup(val ruleContent: String, context: Context) : PopupWindow(context) {

    @SuppressLint("InflateParams")
    var popupView: View = LayoutInflater.from(context).inflate(R.layout.layout_new_user_gift_bag_rule_pop, null, false)

    init {
        contentView = popupView
        val screenWidth = context.getScreenWidth()
        width = (0.499 * screenWidth).toInt()

        // The height is taken from the screen width, not the height; at 1080 px the popup is 538
        // by 558.
        height = (0.5174 * screenWidth).toInt()
        //设置PopupWindow可点
        isFocusable = true
        //设置背景
        setBackgroundDrawable(ColorDrawable(0))

        // The safe call skips the text when the layout lacks this view, and the rule text is shown
        // as given, with no heading.
        popupView.findViewById<RoundTextView>(R.id.ruleTextView)?.text = ruleContent
    }
}
