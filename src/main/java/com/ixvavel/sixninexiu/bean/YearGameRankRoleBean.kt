/*
 * Wraps one YearGameRankRole with a response code and message, all non-null.
 */
package com.ixvavel.sixninexiu.bean

data class YearGameRankRoleBean(val code: Int, val data: YearGameRankRole, val message: String)
