/*
 * Adds an optional SummerGameData payload to the fields of BaseResultInfo.
 */
package com.ixvavel.sixninexiu.bean

data class SummerGameInfo(
        val data: SummerGameData? = null
): BaseResultInfo()
