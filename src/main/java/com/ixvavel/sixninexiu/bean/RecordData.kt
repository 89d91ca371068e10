/*
 * Pairs a nullable Int gift_gid with a nullable gift_name string.
 */
package com.ixvavel.sixninexiu.bean

data class RecordData(val gift_gid: Int?, val gift_name: String?)
