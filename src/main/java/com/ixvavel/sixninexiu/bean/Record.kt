/*
 * Pairs an add_time string with a gift_name string; both may be null.
 */
package com.ixvavel.sixninexiu.bean

data class Record(val add_time: String?, val gift_name: String?)
