/*
 * Holds one record of sign-in state in mutable fields. Each field defaults to null or zero, so an
 * instance can be built empty and filled in later.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * Gift data appears at three depths: a single SignGiftData in get, a flat list in signGiftInfo,
 * and a list of lists in totalGiftInfo.
 */
data class SignInfoData(
    var list: Map<String, Int>? = null,
    var startDate: String? = null,
    var endDate: String? = null,
    var signStatus: Int = 0,
    var get: SignGiftData? = null,
    var repSignMoney: Int = 0,
    var signGiftInfo: ArrayList<SignGiftData>? = null,
    var totalGiftInfo: ArrayList<ArrayList<SignGiftData>>? = null,
    var signNotice: Int = 0,
    var text: String? = null,
    var totalSignDays: Int = 0,
    var totalSignInfo: ArrayList<SignTotalData>? = null,
    var randRid: String? = null,
    var detailText: String? = null
) : Serializable
