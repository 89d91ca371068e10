/*
 * Carries one price option as plain mutable properties and moves it either through a Parcel or
 * through Java serialization.
 */
package com.ixvavel.sixninexiu.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * One purchase period of a store item (its time limit and price). Parcelable through the
 * companion CREATOR, which Props and StoreProps pass to createTypedArrayList.
 */
class BuyTimeList(
        var message: String? = null,
        var money: String? = null,
        var pre_price: String? = null,
        var timeLimit: String? = null,
        var type: Int = 0,
        var labelstr: String? = null,
        var is_old_user: Int = 0
) : Parcelable, Serializable {

    /**
     * Reads the seven values in the same order writeToParcel writes them; readString may return
     * null, which the nullable String properties accept.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(money)
        parcel.writeString(pre_price)
        parcel.writeString(timeLimit)
        parcel.writeInt(type)
        parcel.writeString(labelstr)
        parcel.writeInt(is_old_user)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * requires, which lets Java code such as DressUpGoods pass BuyTimeList.CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<BuyTimeList> {
        override fun createFromParcel(parcel: Parcel): BuyTimeList {
            return BuyTimeList(parcel)
        }

        override fun newArray(size: Int): Array<BuyTimeList?> {
            return arrayOfNulls(size)
        }
    }
}
