/*
 * Immutable pair of non-null Int values gid and code, compared by value.
 */
package com.ixvavel.sixninexiu.bean

data class RedPointBean(val gid: Int, val code: Int)
