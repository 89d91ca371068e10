/*
 * Holds one ranked role's stats and identity, and is carried as the non-null data of
 * YearGameRankRoleBean.
 */
package com.ixvavel.sixninexiu.bean

data class YearGameRankRole(
    val baoji: Double,
    val fangyu: Int,
    val gongji: Int,
    val guanka: String?,
    val hero: Int,
    val hero_card_img: String?,
    val hero_img: String?,
    val nickname: String?,
    val uid: String?,
    val xueliang: Int,
    val zhanli: Int

)
