/*
 * Pairs a non-null string rid with an Int room_type, compared by value.
 */
package com.ixvavel.sixninexiu.bean

data class Rid(val rid: String, val room_type: Int)
