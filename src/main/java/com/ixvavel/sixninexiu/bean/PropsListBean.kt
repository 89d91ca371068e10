/*
 * Holds the non-null list of titled PropsList groups; it is not itself parcelable.
 */
package com.ixvavel.sixninexiu.bean

data class PropsListBean(
    val data: List<PropsList>
)
