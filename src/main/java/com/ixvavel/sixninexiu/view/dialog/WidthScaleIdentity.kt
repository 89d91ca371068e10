/*
 * Returns the width unchanged, so the height equals the width and the rule icon stays square.
 */
package com.ixvavel.sixninexiu.view.dialog

/**
 * identity
 *
 * 宽度缩放（恒等于）
 */
object WidthScaleIdentity :(Int)->Int{
    override fun invoke(p1: Int): Int = p1
}
