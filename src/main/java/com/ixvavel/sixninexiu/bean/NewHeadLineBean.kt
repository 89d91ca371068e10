package com.ixvavel.sixninexiu.bean

/**
 * 类描述: 新的头条<br>
 */
data class NewHeadLineBean(
    val type: Int,
    val name: String?,
    val image: String?,
    val anchorName: String?,
    val anchorImage: String?,
    val bannerBg: String?,
    val stayTime: Int?,
    val eventType: Int,
    val nicknameColor: String?,
    val delayNum: Int?,
    val linkingWords: String?,
    val linkingWordsColor: String?,
    val text: String?,
    val textColor: String?,
    val rid: String?,//房间id
    val url: String?,
    val gid: String?,
    var myBannerId: Int?,
    val textList: MutableList<Text>?,
    val gameId: GameId?,
    val gameName: String?,
    val hit_time: String?,
    val hit_count: Int
) {
}
