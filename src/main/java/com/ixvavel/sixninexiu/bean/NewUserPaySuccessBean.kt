/*
 * Serializable record of gift entries, ids and links; every field has a default, so it builds with
 * no arguments.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class NewUserPaySuccessBean (
    val giftData: List<NewUserPayDataSuccessBean>? = null,
    val img: String? = null,
    val url: String? = null,
    val rid: Long? = null,
    val giftName: String? = null,
    val isFollow: Int = 0,
    val gid: String? = null,
    val owner: Long? = null
) : Serializable
