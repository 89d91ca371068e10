package com.ixvavel.sixninexiu.common.util

import android.content.Context
import android.view.View

/** Shows the view. */
fun View.visible() {
    visibility = View.VISIBLE
}

/** Hides the view and frees its space. */
fun View.gone() {
    visibility = View.GONE
}

fun View.setVisible() = visible()

fun View.setGone() = gone()

/** Width of one item in a three-column grid. */
fun Context.getThreeColumnWidth(): Int = AppUtils.getThreeColumnWidth(this)
