/*
 * Pairs a key with a nullable url and an integer type.
 */
package com.ixvavel.sixninexiu.bean

data class SvgUpdateImageBean(
        val key: String,
        val url: String?,
        val type: Int
)
