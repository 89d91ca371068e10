/*
 * Wraps a NewUserPayResult with an integer code; message and data default to null.
 */
package com.ixvavel.sixninexiu.bean

data class NewUserPayResultBean (
    val code: Int,
    val message: String? = null,
    val data: NewUserPayResult? = null
)
