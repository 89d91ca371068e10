/*
 * Claim state for one record: amounts, counters, two gift lists, last_time and a notice flag.
 */
package com.ixvavel.sixninexiu.bean

data class FirstRechangeNewGetBean(
val 	desc: String,
val type: Int,
val rid: Int,
val money: Int,
val can_draw_gift: Int,
val day: Int,
        val gifts:List<FirstRechangeNewGiftBean>,
        val first_day_gifts:List<FirstRechangeNewGiftBean>,
        val last_time : Int,
val notice :Boolean
)
