/*
 * Holds one non-null Long bg_circle, with equality and copy from the data class.
 */
package com.ixvavel.sixninexiu.bean

data class RoomBgBean(val bg_circle: Long)
