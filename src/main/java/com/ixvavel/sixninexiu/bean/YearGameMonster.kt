/*
 * Holds one monster record of fourteen fields and lets Android pass it between components through
 * a Parcel. The secondary constructor rebuilds an instance by reading values back in the same
 * order that writeToParcel writes them. CREATOR hands that constructor to the Parcelable
 * framework.
 */
package com.ixvavel.sixninexiu.bean

import android.os.Parcel
import android.os.Parcelable

data class YearGameMonster(
    val fangyu: Int,
    val getbaoji: String?,
    val gongji: Int,
    val guan: String?,
    val guanka: String?,
    val guanka_name: String?,
    val img: String?,
    val name: String?,
    val xueliang: Int,
    val zhanli: Int,
    val frame_img: String?,
    val ranking: Int,
    val rankUid: String?,
    val baoji:Double
) : Parcelable {
    /**
     * Reads are positional, so each read must match the type and slot of its write below; adding,
     * removing or reordering a field in only one place shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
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
        parcel.readDouble()
    ) {

    }

    /**
     * The nullable String fields go through writeString, which accepts null, and readString gives
     * the null back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(fangyu)
        parcel.writeString(getbaoji)
        parcel.writeInt(gongji)
        parcel.writeString(guan)
        parcel.writeString(guanka)
        parcel.writeString(guanka_name)
        parcel.writeString(img)
        parcel.writeString(name)
        parcel.writeInt(xueliang)
        parcel.writeInt(zhanli)
        parcel.writeString(frame_img)
        parcel.writeInt(ranking)
        parcel.writeString(rankUid)
        parcel.writeDouble(baoji)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcelable contract requires the name CREATOR; newArray returns slots filled with null
     * for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<YearGameMonster> {
        override fun createFromParcel(parcel: Parcel): YearGameMonster {
            return YearGameMonster(parcel)
        }

        override fun newArray(size: Int): Array<YearGameMonster?> {
            return arrayOfNulls(size)
        }
    }
}
