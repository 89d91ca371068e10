/*
 * Wraps a nullable SignVersionData under data, so a missing value reads as null.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class SignVersionInfo(
    var data: SignVersionData? = null
) : Serializable
