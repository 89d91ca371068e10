package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.BuildConfig

/**
 * Version tag of the remote activity svga files, sent as "?v=" so that a new app release fetches
 * them again instead of a cached copy.
 */
class SvgaVersionHelper private constructor() {

    companion object {
        private val sInstance: SvgaVersionHelper by lazy { SvgaVersionHelper() }

        fun getInstance(): SvgaVersionHelper = sInstance
    }

    fun getVersion(name: String): String = BuildConfig.VERSION_CODE.toString()
}
