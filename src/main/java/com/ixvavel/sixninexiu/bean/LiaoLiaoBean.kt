/*
 * Holds one user's profile as a data class: identity, presence, location, voice signature, a list
 * of dynamic media and labels, plus two mutable flags.
 */
package com.ixvavel.sixninexiu.bean

/**
 * Both flags, isPlayAudio and isShowLabel, default to false and sit in the primary constructor, so
 * they count in equals and hashCode; viplevel, level and isOnline are non-null with no default and
 * must always be passed.
 */
data class LiaoLiaoBean(
        val im_is_chat: Int?,
        val nickname: String?,
        val headimage: String?,
        val creditLevel: Int?,
        val headframe: String?,
        val online_status: Int?,  // 在线状态
        val at_room: Int?,  // 是否在主播房间
        val sex: String?,  // 性别
        val city: String?,
        val room_type: String?,  // 房间类型
        val age: Int?,
        val constellat: String?,
        val dynamicImg: List<LiaoLiaoDynamic>?,
        val signature: String?,  // 用户独白信息
        val status: String?,
        val uid: String?,
        val rid: String?,
        val voice_signature_url: String?,
        val voice_duration: String?,
        val label: List<LiaoLiaoLabel>?,
        val headimgAuth: Int?,
        val isplay: Int?,

        var isPlayAudio: Boolean = false,
        var isShowLabel: Boolean = false,
        val viplevel: Int,  // vip等级
        var level: Int,
        var accountid: String?,
        var isOnline: Int,
        var province: String?,
) {
}
