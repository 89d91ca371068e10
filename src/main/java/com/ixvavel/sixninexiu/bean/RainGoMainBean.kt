/*
 * Plain holder for a nullable rid and url pair, with no parcel support.
 */
package com.ixvavel.sixninexiu.bean

data class RainGoMainBean(
    val rid: String?,
    val url: String?
)
