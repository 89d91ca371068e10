/*
 * Holds a DanmakuBg value as an immutable data object.
 */
package com.ixvavel.sixninexiu.common.util

data class DanmakuBgTag(val bgEnum:DanmakuBg)
