/*
 * Wraps a nullable Boolean show flag, so callers must treat null apart from true and false.
 */
package com.ixvavel.sixninexiu.bean

data class RankListIfShow(val show: Boolean?)
