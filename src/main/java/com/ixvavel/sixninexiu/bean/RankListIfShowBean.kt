/*
 * Extends BaseResultInfo with an optional RankListIfShow payload, which may be null.
 */
package com.ixvavel.sixninexiu.bean

data class RankListIfShowBean(val data: RankListIfShow?) : BaseResultInfo()
