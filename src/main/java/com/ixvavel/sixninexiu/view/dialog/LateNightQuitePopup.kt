/*
 * Focusable popup window that shows the late-night quiet layout on a transparent background. The
 * inflated root is kept public in popupView, so callers can reach its child views.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.ixvavel.sixninexiu.R

class LateNightQuitePopup: PopupWindow {

    /**
     * Focusable plus a background drawable lets touches outside the popup dismiss it.
     */
    constructor(context: Context) : super(context) {
        popupView = LayoutInflater.from(context).inflate(R.layout.layout_late_night_quite_pop, null, false)
        contentView = popupView
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    @SuppressLint("InflateParams")
    var popupView: View
}
