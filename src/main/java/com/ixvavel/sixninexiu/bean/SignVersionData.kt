/*
 * Carries one Int, newVersion, which is zero unless it is set.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class SignVersionData(
    var newVersion: Int = 0
) : Serializable
