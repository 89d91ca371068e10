/*
 * Immutable record pairing a uid with its credit, money, tokencoin and wealth.
 */
package com.ixvavel.sixninexiu.bean

data class StoreBuyResult(
    val credit: String,
    val money: Long,
    val tokencoin: Long,
    val uid: String,
    val wealth: String
)
