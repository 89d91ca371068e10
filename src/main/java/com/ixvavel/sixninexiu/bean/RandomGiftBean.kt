/*
 * Holds one nullable gid string, with value equality and copy from the data class.
 */
package com.ixvavel.sixninexiu.bean

data class RandomGiftBean(val gid: String?)
