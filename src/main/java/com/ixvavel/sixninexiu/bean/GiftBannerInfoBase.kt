/*
 * Wraps one GiftBannerInfo with a code and message; data defaults to null.
 */
package com.ixvavel.sixninexiu.bean

data class GiftBannerInfoBase(
  val code:Int?=0,
  val message:String?="",
  val data:GiftBannerInfo?=null
)
