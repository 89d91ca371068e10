/*
 * Everything is set up in init. The inflated layout becomes the content, the window wraps its
 * content, and each option view gets its own listener holding this popup.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.ixvavel.sixninexiu.R

/**
 * Drop-down menu with two options; a click reports 1 or 2 to onOptionClick and closes the menu.
 */
class OptionDialog(context: Context, val onOptionClick: ((Int) -> Unit)?) : PopupWindow(context) {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.popup_option_dialog, null, false)
        contentView = view
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Being focusable and outside-touchable with a non-null background lets a tap outside or
        // the back key dismiss the popup. The transparent drawable provides that background.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        view.findViewById<View>(R.id.tv_option_one).setOnClickListener(OptionOneClickListener(this))
        view.findViewById<View>(R.id.tv_option_two).setOnClickListener(OptionTwoClickListener(this))
    }
}
