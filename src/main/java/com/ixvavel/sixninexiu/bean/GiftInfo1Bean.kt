/*
 * Carries one gift record with names, image, prices and integer flags.
 */
package com.ixvavel.sixninexiu.bean

/**
 * Fields without defaults must be passed at construction, and gid cannot be null; is_discount
 * alone defaults to 1.
 */
data class GiftInfo1Bean(
     val giftname: String?,
     val nickname: String?,
     val headimage: String?,
     val price: String?,
     val gid:String,
     val is_pack: Int? = 0,
     val rid:String?,
     val is_light: Int? = 0,
     val is_naming: Int? = 0,
     val num: Int? = 0,
     val is_pack_gift:Int? = 0,
     val is_show_num: Int? = 0,
     val random_gid: Int? = 0,
     val money:String?,
     val is_show: Int? = 0,
     val is_discount: Int? = 1,
     val discount_price:String?


)
