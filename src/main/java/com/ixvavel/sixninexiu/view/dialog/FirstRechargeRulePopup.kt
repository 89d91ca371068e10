/*
 * Builds a focusable popup that shows the first-recharge rule text, about half the screen wide,
 * with a height that wraps its content. The inner container is sized by
 * ConstraintLayoutWidthRunnable. That runnable is posted to the container's queue instead of
 * running inside the constructor.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.getScreenWidth
import com.ixvavel.sixninexiu.view.shape.RoundTextView

class FirstRechargeRulePopup(context: Context, val ruleContent: String) : PopupWindow(context) {

    @SuppressLint("InflateParams")
    var popupView: View = LayoutInflater.from(context).inflate(R.layout.layout_first_recharge_rule_pop, null, false)

    init {
        contentView = popupView
        val screenWidth = context.getScreenWidth()
        // At 1080 px the popup is 535 px wide.
        width = (0.496 * screenWidth).toInt()
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        val containerConstraint = popupView.findViewById<ConstraintLayout>(R.id.containerConstraint)
        containerConstraint.post(ConstraintLayoutWidthRunnable(containerConstraint, screenWidth))
        //设置PopupWindow可点
        isFocusable = true
        //设置背景
        setBackgroundDrawable(ColorDrawable(0))

        // A fixed heading line goes before the rule text passed in by the caller.
        popupView.findViewById<RoundTextView>(R.id.ruleTv).text = "活动规则：\n${ruleContent}"
    }
}
