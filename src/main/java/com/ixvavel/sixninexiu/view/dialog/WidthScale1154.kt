/*
 * Scales a width by 1.154929 and truncates, for the container height; 908 gives 1048.
 */
package com.ixvavel.sixninexiu.view.dialog

object WidthScale1154: (Int) -> Int {
    override fun invoke(p1: Int): Int = ((p1 * 1.154929).toInt())
}
