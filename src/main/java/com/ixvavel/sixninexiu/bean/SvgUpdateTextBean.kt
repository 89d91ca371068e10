package com.ixvavel.sixninexiu.bean

/**
 * 控制更新svg文本
 */
data class SvgUpdateTextBean(
        val key: String?,
        val content: String?
)
