/*
 * Wraps StoreBuyResult entries with a code and message; data may be null.
 */
package com.ixvavel.sixninexiu.bean

data class StoreBuyResultBean(
    val code: Int,
    val data: List<StoreBuyResult>?,
    val message: String
)
