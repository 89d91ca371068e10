/*
 * Every field is nullable, defaulting to zero or null; all except type can be reassigned.
 */
package com.ixvavel.sixninexiu.bean

data class SummerGameData(
        val type: Int? = 0,
        var stage: Int? = 0,
        var cid : String? = null,
        var downTime : Int? = 0,
        var buff: String? = null,
        var buffDownTime: Int? = 0,
        var name: String? = null,
        var url: String? = null
)
