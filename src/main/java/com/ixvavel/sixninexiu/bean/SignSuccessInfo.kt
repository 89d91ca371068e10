/*
 * Wraps a single nullable SignGiftData under data, which starts as null.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class SignSuccessInfo(
    var data: SignGiftData? = null
) : Serializable
