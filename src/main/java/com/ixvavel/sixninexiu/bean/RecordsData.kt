/*
 * Holds a nullable list of RecordData, so null stays distinct from an empty list.
 */
package com.ixvavel.sixninexiu.bean

data class RecordsData(val lists: MutableList<RecordData>?)
