/*
 * Response wrapper that pairs a list of MainDialogActivity entries with a numeric code and a
 * message.
 */
package com.ixvavel.sixninexiu.bean

data class MainDialogActivityBean(

        val data: List<MainDialogActivity>,
        val code: Int,
        val message: String


)
