/*
 * A small pop-up that shows one line of tip text under an anchor view. The constructor inflates
 * the layout once and keeps the text view. It also sets a wrap-content width, a 28 dp height,
 * focus and a transparent background. After that, showTip only swaps the text and drops the window
 * below the anchor.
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
import android.widget.TextView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.dpToPx

class FirstRechargePopupWindow(context: Context?) : PopupWindow(context) {
    @SuppressLint("InflateParams")
    var rootView: View
    private var tipView:TextView? = null
    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_first_recharge_pop, null, false)
        tipView = rootView.findViewById(R.id.first_recharge_tip)
        contentView = rootView
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = dpToPx(context, 28)
        // Being focusable lets the window take key events such as back while it is shown.
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun showTip(view: View?, tip: String?, hOffset: Int) {
        tipView?.text = tip    // 设置 TextView 的文本
        // hOffset is passed as the vertical offset of showAsDropDown, while the horizontal offset
        // stays 0.
        showAsDropDown(view, 0, hOffset)
    }
}
