/*
 * Wraps a nullable list of SignGiftData under one data field, which defaults to null.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable
import java.util.ArrayList

data class SignOpenBoxInfo(
    var data: ArrayList<SignGiftData>? = null
) : Serializable
