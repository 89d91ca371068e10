/*
 * Nullable list and content; content has no default, so callers must pass it.
 */
package com.ixvavel.sixninexiu.bean

data class NewUserPayResult (
    val data: List<NewUserGiftResultDataBean>? = null,
    val content: String?
)
