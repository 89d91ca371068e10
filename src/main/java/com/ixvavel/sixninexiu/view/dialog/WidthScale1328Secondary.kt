/*
 * Applies the same 1.328 scaling to the outer gift-bag layout; 1080 gives 1434.
 */
package com.ixvavel.sixninexiu.view.dialog

/**
 * 宽度缩放（1.328）
 */
object WidthScale1328Secondary :(Int)-> Int{
    override fun invoke(p1: Int): Int = ((p1 * 1.328).toInt())
}
