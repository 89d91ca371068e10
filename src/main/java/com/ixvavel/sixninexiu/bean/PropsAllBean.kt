/*
 * Pairs a PropsListBean payload with an integer code and message text.
 */
package com.ixvavel.sixninexiu.bean

data class PropsAllBean(
    val code: Int,
    val data: PropsListBean,
    val message: String
)
