/*
 * Holds one celebration record as an immutable value: only rid is required and non-null, so code
 * reading any other field must handle null.
 */
package com.ixvavel.sixninexiu.bean

/**
 * As a data class, its equality, hashCode and copy use every constructor property, so two beans
 * match only if all fields are equal.
 */
data class CelebrationBean (
    val type:Int?,
    val rid: Int,
    val celebration_party_image: String?,
    val celebration_type_desc:String?,
    val celebration_type: Int?,
    val srcuid: Int?,
    val dstuid: Int?,
    val time: Long?,
    val anchor_nick_name: String?,
    val anchor_uid: String?,
    val anchor_head_image: String?,
    val celebration_party_rate: Float?,
    val user_nick_name: String?,
    val user_id: String?,
    val user_head_image: String?,
    val wish_score: String?,
    val level: Int?,
    val content:String?,
    val celebration_party_notice: Int?
)
