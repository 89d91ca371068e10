/*
 * Holds one prop item's fields and lets it be written to and rebuilt from an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * that same order, so the two must always change together. The nested priceInfo list is parceled
 * through BuyTimeList's own CREATOR.
 */
package com.ixvavel.sixninexiu.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * isactive is the only var, so it is the one field callers can change after construction;
 * stocktype and is_has_info default to 0.
 */
data class Props(
        val background: String?,
        val category: Int,
        val deadLine: String?,
        val endtime: String?,
        val gid: String?,
        val giftname: String?,
        val id: String?,
        val imgurl: String?,
        val is_fast_expiration: Int,
        var isactive: Int,
        val name: String?,
        val num: Int,
        val price: String?,
        val priceInfo: List<BuyTimeList>?,
        val profit: String?,
        val rid: String?,
        val starttime: String?,
        val status: Int,
        val stocktype: Int=0,
        val typeTag: Int,
        val uid: String?,
        val tips: String?,
        val is_has_info: Int=0

) : Parcelable {
    // is_has_info is not parceled and falls back to its default
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.createTypedArrayList(BuyTimeList.CREATOR),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()) {

    }

    /**
     * Writes 22 untagged values by position; dropping the writeInt for category, for example,
     * would make the constructor read deadLine from the int slot and shift every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(background)
        parcel.writeInt(category)
        parcel.writeString(deadLine)
        parcel.writeString(endtime)
        parcel.writeString(gid)
        parcel.writeString(giftname)
        parcel.writeString(id)
        parcel.writeString(imgurl)
        parcel.writeInt(is_fast_expiration)
        parcel.writeInt(isactive)
        parcel.writeString(name)
        parcel.writeInt(num)
        parcel.writeString(price)
        // A null priceInfo is written as a -1 length, which createTypedArrayList reads back as
        // null, so null and empty lists stay distinct.
        parcel.writeTypedList(priceInfo)
        parcel.writeString(profit)
        parcel.writeString(rid)
        parcel.writeString(starttime)
        parcel.writeInt(status)
        parcel.writeInt(stocktype)
        parcel.writeInt(typeTag)
        parcel.writeString(uid)
        parcel.writeString(tips)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that it becomes the class's static creator field, which PropsList passes as
     * Props.CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<Props> {
        override fun createFromParcel(parcel: Parcel): Props {
            return Props(parcel)
        }

        override fun newArray(size: Int): Array<Props?> {
            return arrayOfNulls(size)
        }
    }
}
