package com.ixvavel.sixninexiu.bean

/**
 * 类描述: 主播心愿<br>
 */
data class NewAnchorWishBean(
    val code: Int,
    val `data`: WishData,
    val message: String
) {
}
