/*
 * Holds one gift banner's image, text and jump settings, all nullable with defaults.
 */
package com.ixvavel.sixninexiu.bean

data class GiftBannerInfo(
  val type:Int?=0,
  val showType:Int?=0,
  val bannerUrl:String?="",
   //跳转地址
  val jumpUrl:String?="",
  val desc:String?="",
  val title:String?="",
  val jump_web_type:Int?=0,
)
