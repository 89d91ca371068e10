/*
 * One gift, usable as a multi-type adapter item; mItemType picks its view type.
 */
package com.ixvavel.sixninexiu.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class FirstRechangeNewGiftBean(
    val name: String?,
    val type: String?,
    val num: Int?, //数量
    val days: Int?, //	奖品有效期
    val pic: String?,
    val gid: Long?,

    var desc: String, //描述
    var mItemType: Int?,
    var getDays: Int?
) : MultiItemEntity {
    override fun getItemType(): Int {
        // A null mItemType falls back to type 0.
        return mItemType ?: 0
    }
}
