/*
 * Wraps an optional YearPkRecordBean, and code defaults to 0 when omitted.
 */
package com.ixvavel.sixninexiu.bean

class YearPkRecordBaseBean(
    val code: Int? = 0,
    val data: YearPkRecordBean?
)
