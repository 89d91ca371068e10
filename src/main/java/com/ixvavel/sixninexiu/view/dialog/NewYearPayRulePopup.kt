/*
 * Shows a rule text in a focusable popup with a transparent background. The width is derived from
 * the screen width, and the height wraps the content. The inflated layout becomes the content
 * view. A width adjustment is posted to its container, and the rule text is written into its text
 * view.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.getScreenWidth
import com.ixvavel.sixninexiu.view.shape.RoundTextView

@SuppressLint("SetTextI18n")
class NewYearPayRulePopup(context: Context, val ruleContent: String) : PopupWindow(context) {

    @SuppressLint("InflateParams")
    var popupView: View = (LayoutInflater.from(context).inflate(R.layout.layout_new_year_pay_rule_pop, null, false))
    init {
        contentView = popupView
        // Half of the screen width left over after 313dp, plus 244dp and 23dp. For example, with a
        // 1080px screen and 1dp = 3px: (1080 - 939) / 2 + 732 + 69 = 70 + 801 = 871px. The integer
        // division drops the half pixel.
        width = (getScreenWidth(context) - dpToPx(context, 313)) / 2 + dpToPx(context, 244) + dpToPx(context,23)
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        val containerConstraint = popupView.findViewById<ConstraintLayout>(R.id.containerConstraint)
        // Posted, so the runnable runs on a later pass of the main thread's message loop, not
        // inside the constructor.
        containerConstraint.post(SetDialogWidthRunnable(containerConstraint, context))
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupView.findViewById<RoundTextView>(R.id.ruleTv).text = ruleContent
    }
}
