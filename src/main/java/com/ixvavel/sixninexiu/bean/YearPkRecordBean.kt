/*
 * Holds ratio and succ, both defaulting to 0, plus a nullable YearPkRecordInfoBean list.
 */
package com.ixvavel.sixninexiu.bean

class YearPkRecordBean(
    val ratio: Int? = 0,
    val succ: Int? = 0,
    val data: List<YearPkRecordInfoBean>?
)
