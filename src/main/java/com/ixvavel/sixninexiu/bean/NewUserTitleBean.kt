/*
 * Money text with a mutable selected flag, false by default, set in place.
 */
package com.ixvavel.sixninexiu.bean

data class NewUserTitleBean (
    val money: String? = null,
    var selected: Boolean = false
)
