/*
 * Scales a width by 1.328 and truncates toward zero; for example, 1080 gives 1434.
 */
package com.ixvavel.sixninexiu.view.dialog

object WidthScale1328 :(Int)-> Int{
    override fun invoke(p1: Int): Int = ((p1 * 1.328).toInt())
}
