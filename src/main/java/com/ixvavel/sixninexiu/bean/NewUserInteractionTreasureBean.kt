/*
 * Immutable record pairing a gift id and name with a count.
 */
package com.ixvavel.sixninexiu.bean

data class NewUserInteractionTreasureBean(
    val gid: Int,
    val name: String,
    val num: Int,
)
