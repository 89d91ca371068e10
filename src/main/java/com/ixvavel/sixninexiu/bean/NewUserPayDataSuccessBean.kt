/*
 * Serializable record of url, content and name, each nullable and defaulting to null.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class NewUserPayDataSuccessBean (
    val url: String? = null,
    val content: String? = null,
    val name: String? = null
) : Serializable
