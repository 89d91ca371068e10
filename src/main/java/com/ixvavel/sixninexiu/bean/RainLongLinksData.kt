/*
 * Immutable record pairing an Int type and a Long rid with optional content text.
 */
package com.ixvavel.sixninexiu.bean

data class RainLongLinksData(val type: Int, val rid: Long, val content: String?)
