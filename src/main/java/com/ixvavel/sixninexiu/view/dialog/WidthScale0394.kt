/*
 * Returns 0.394 of the width, truncated, for the open button's height; 504 gives 198.
 */
package com.ixvavel.sixninexiu.view.dialog

/**
 * 0.394
 *
 * 宽度缩放（0.394）
 */
object WidthScale0394 :(Int)-> Int{
    override fun invoke(p1: Int): Int = ((p1 * 0.394).toInt())
}
