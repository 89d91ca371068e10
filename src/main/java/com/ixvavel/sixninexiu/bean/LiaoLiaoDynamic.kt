/*
 * Carries one media item's image URL, video URL and video flag, and makes it Parcelable by hand.
 */
package com.ixvavel.sixninexiu.bean

import android.os.Parcel
import android.os.Parcelable

data class LiaoLiaoDynamic(
        val imageurl: String?,
        val videourl: String?,
        val isvideo: Int?
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them; changing either order breaks
     * decoding.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageurl)
        parcel.writeString(videourl)
        // A null isvideo is written as 0, so it comes back as 0 after a round trip.
        parcel.writeInt(isvideo ?: 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiaoLiaoDynamic> {
        override fun createFromParcel(parcel: Parcel): LiaoLiaoDynamic {
            return LiaoLiaoDynamic(parcel)
        }

        override fun newArray(size: Int): Array<LiaoLiaoDynamic?> {
            return arrayOfNulls(size)
        }
    }
}
