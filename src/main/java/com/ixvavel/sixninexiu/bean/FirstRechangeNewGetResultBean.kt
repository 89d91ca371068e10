/*
 * Extends BaseResultInfo, adding a FirstRechangeNewGetBean under the field data.
 */
package com.ixvavel.sixninexiu.bean

data class FirstRechangeNewGetResultBean(
	val data:FirstRechangeNewGetBean
):BaseResultInfo() {
}
