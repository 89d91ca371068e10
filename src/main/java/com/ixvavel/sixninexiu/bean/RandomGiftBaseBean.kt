/*
 * Result wrapper whose code defaults to 0 and whose gift list may be null.
 */
package com.ixvavel.sixninexiu.bean

data class RandomGiftBaseBean(val code: Int? = 0, val message: String?, val data: MutableList<RandomGiftBean>?)
