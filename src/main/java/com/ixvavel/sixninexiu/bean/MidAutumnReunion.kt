/*
 * Immutable image and nickname strings for an anchor and a user, where only userNcikName is
 * non-null.
 */
package com.ixvavel.sixninexiu.bean

data class MidAutumnReunion(
        val anchorImg: String?,
        val anchorNcikName: String?,
        val userImg: String?,
        val userNcikName: String
)
