/*
 * Mutable holder of mic session fields, all nullable and defaulting to null, so any subset can be
 * filled in after construction.
 */
package com.ixvavel.sixninexiu.bean

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor.
 */
data class MicInfoMsgData(
    var uid:String? = null,
    var rid:String? = null,
    var roomId: String? = null,
    var bitnum:String? = null,
    var token:String? = null,
    var anchorQuit:String? = null,
    var userQuit:String? = null,
    var backImg:String? = null,
    var nickname:String? = null,
    var headimage:String? = null,
    var streamId:String? = null,
    var backStreamId:String? = null,
    var timeLen:Int? = null

)
