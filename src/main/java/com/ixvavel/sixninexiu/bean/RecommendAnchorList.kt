/*
 * Serializable, mutable anchor group whose list defaults to empty; Java serialization also needs
 * each AnchorInfo to be Serializable.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class RecommendAnchorList(
        var position: Int, var isMoreRoom: Int, var isRoom666Or999: Boolean, var list: MutableList<AnchorInfo> = mutableListOf()
) : Serializable
