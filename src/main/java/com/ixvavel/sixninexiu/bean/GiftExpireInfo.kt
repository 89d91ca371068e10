/*
 * Describes a gift by name, price, price type and count, with a list of expiry strings.
 */
package com.ixvavel.sixninexiu.bean

data class GiftExpireInfo(val giftName: String?,
                          val price:String?,
                          val price_type:String?,
                          val count:Int?,
                          val expireInfo:ArrayList<String>?)
