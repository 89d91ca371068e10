/*
 * Holds one anchor's uid, name, image and points; only isChecked can be changed after creation.
 */
package com.ixvavel.sixninexiu.bean

data class MusicOfYearRoomAnchorData(
    val uid: Int,
    val name: String?,
    val image: String?,
    val points: Long,
    val type: Int,
    val iscurrent: Int,
    var isChecked: Boolean

)
