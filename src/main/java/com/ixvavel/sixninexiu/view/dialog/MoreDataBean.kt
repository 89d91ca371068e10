/*
 * Immutable value that pairs a name with two integers, res and type, and compares by value.
 */
package com.ixvavel.sixninexiu.view.dialog

data class MoreDataBean(
    val name: String,
    val res:Int,
    val type: Int
)
