/*
 * Holds a nullable title and an optional java.util.ArrayList of string choices, both defaulting to
 * null.
 */
package com.ixvavel.sixninexiu.bean

import java.util.ArrayList

data class MicMsgCommentInfo(
    var title: String? = null,
    var choice: ArrayList<String>? = null
)
