/*
 * Carries only the hero value, inside YearGameRoleStateBean's data field.
 */
package com.ixvavel.sixninexiu.bean

data class YearGameRoleState(val hero: Int)
