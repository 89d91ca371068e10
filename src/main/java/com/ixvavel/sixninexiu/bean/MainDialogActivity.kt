/*
 * Immutable record of one dialog entry, holding a type, a URL and an integer status.
 */
package com.ixvavel.sixninexiu.bean

data class MainDialogActivity(
        val type: String,
        val url: String,

        val status: Int
)
