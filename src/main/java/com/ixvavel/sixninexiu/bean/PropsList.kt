/*
 * Parcels a titled list of Props, writing the list first and the title second.
 */
package com.ixvavel.sixninexiu.bean

import android.os.Parcel
import android.os.Parcelable

data class PropsList(
        val list: List<Props>?,
        val title: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.createTypedArrayList(Props.CREATOR),
            parcel.readString())

    /**
     * writeTypedList calls each Props' writeToParcel in turn, and
     * createTypedArrayList(Props.CREATOR) in the constructor reads them back in the same order; a
     * null list comes back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(list)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PropsList> {
        override fun createFromParcel(parcel: Parcel): PropsList {
            return PropsList(parcel)
        }

        override fun newArray(size: Int): Array<PropsList?> {
            return arrayOfNulls(size)
        }
    }
}
