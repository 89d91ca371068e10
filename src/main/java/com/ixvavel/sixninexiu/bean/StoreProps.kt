/*
 * Parcelable record of tips, a name and a BuyTimeList list, so it can travel between Android
 * components.
 */
package com.ixvavel.sixninexiu.bean

import android.os.Parcel
import android.os.Parcelable

data class StoreProps(
    val tips: String?,
    val name: String?,
    val priceInfo: List<BuyTimeList>?
): Parcelable{
    /**
     * Reads fields in the same order writeToParcel writes them; changing one order without the
     * other misaligns every field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(BuyTimeList)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tips)
        parcel.writeString(name)
        parcel.writeTypedList(priceInfo)
    }

    /**
     * No file descriptors are written, so zero.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoreProps> {
        override fun createFromParcel(parcel: Parcel): StoreProps {
            return StoreProps(parcel)
        }

        override fun newArray(size: Int): Array<StoreProps?> {
            return arrayOfNulls(size)
        }
    }

}
