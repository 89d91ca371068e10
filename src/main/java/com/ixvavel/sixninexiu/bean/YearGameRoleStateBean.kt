/*
 * Wraps a non-null YearGameRoleState with a response code and message.
 */
package com.ixvavel.sixninexiu.bean

data class YearGameRoleStateBean(val code: Int, val data: YearGameRoleState, val message: String) {
}
