/*
 * Holds recharge_day and get_gift_last_time as Int fields that can both be reassigned after
 * creation.
 */
package com.ixvavel.sixninexiu.bean

data class NewRecharge(
    var recharge_day: Int,
    var get_gift_last_time: Int
) {
}
