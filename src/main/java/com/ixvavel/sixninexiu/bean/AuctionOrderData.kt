/*
 * Holds one auction order's goods, prices, status, delivery address and timestamps, and passes it
 * between Android components as a Parcelable. writeToParcel writes every property in declaration
 * order. The Parcel constructor, reached through CREATOR.createFromParcel, reads them back in that
 * same order, so both lists must change together. A second constructor builds a placeholder that
 * carries only an order id.
 */
package com.ixvavel.sixninexiu.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The nullable String properties survive a parcel round trip as null, since writeString and
 * readString both accept null. count, down_time and total_coin default to zero, but is_show_money
 * has no default and must always be supplied.
 */
data class AuctionOrderData(
    val amount: String?,
    val count: Int = 0,
    val express_price: String?,
    val goods_name: String?,
    val img1: String?,
    val order_id: String?,
    val sell_type: String?,
    val status: String?,
    val total_price: String?,
    var address: String?,
    var addressee: String?,
    var province: String?,
    var city: String?,
    var county: String?,
    var detail: String?,
    val down_time: Long = 0L,
    val fixed_price: String?,
    val refund_price: String?,
    val imgs: List<String>?,
    var phone: String?,
    val total_coin: Float = 0f,
    val leave_message: String?,
    val order_time: String?,
    val pay_time: String?,
    val refund_time: String?,
    val cancel_time: String?,
    val pay_type: String?,
    val express_order: String?,
    val is_show_money: Int,
    val refund_coin: String?
) : Parcelable {
    /**
     * Returns 0 because no property holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Ignores flags. The reads use fixed positions, so a change to the order or type of any write
     * shifts every later value the reader gets.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amount)
        parcel.writeInt(count)
        parcel.writeString(express_price)
        parcel.writeString(goods_name)
        parcel.writeString(img1)
        parcel.writeString(order_id)
        parcel.writeString(sell_type)
        parcel.writeString(status)
        parcel.writeString(total_price)
        parcel.writeString(address)
        parcel.writeString(addressee)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(county)
        parcel.writeString(detail)
        parcel.writeLong(down_time)
        parcel.writeString(fixed_price)
        parcel.writeString(refund_price)
        // A null list is written with a marker so createStringArrayList returns null again. A
        // non-null list comes back as an ArrayList.
        parcel.writeStringList(imgs)
        parcel.writeString(phone)
        parcel.writeFloat(total_coin)
        parcel.writeString(leave_message)
        parcel.writeString(order_time)
        parcel.writeString(pay_time)
        parcel.writeString(refund_time)
        parcel.writeString(cancel_time)
        parcel.writeString(pay_type)
        parcel.writeString(express_order)
        parcel.writeInt(is_show_money)
        parcel.writeString(refund_coin)
    }

    /**
     * The Parcelable framework looks up a static CREATOR field to rebuild instances, which this
     * named companion provides.
     */
    companion object CREATOR : Parcelable.Creator<AuctionOrderData> {
        override fun createFromParcel(parcel: Parcel): AuctionOrderData {
            return AuctionOrderData(parcel)
        }

        /**
         * The framework fills the null slots itself.
         */
        override fun newArray(size: Int): Array<AuctionOrderData?> {
            return arrayOfNulls(size)
        }
    }

    // Reads fields in the same order writeToParcel writes them
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readFloat(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()
    )

    /**
     * For example, AuctionOrderData("42") gives order_id "42", count 0, down_time 0, imgs null,
     * and "" rather than null for amount and every other string.
     */
    constructor(order_id: String?) : this(
        "",
        0,
        "",
        "",
        "",
        order_id,
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        0L,
        "",
        "",
        null,
        "",
        0f,
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        0,
        ""
    )
}
