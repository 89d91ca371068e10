/*
 * Pairs a content string with the list of price options.
 */
package com.ixvavel.sixninexiu.bean

data class FirstRechangeNewDataBean(
    val content: String,
    val data: List<FirstRechangeNewBean>
)
