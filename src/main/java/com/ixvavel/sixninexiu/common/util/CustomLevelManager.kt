package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.bean.RoomSystemMsgResult

/**
 * Keeps the users' custom level icons (topUserLevel of the app config) current: refresh asks the
 * app config again, and its handler stores the new list.
 */
class CustomLevelManager private constructor() {

    companion object {
        private val sInstance: CustomLevelManager by lazy { CustomLevelManager() }

        fun getInstance(): CustomLevelManager = sInstance
    }

    fun refresh(callback: ((RoomSystemMsgResult?) -> Unit)?) {
        BadgeHelper().requestAppConf(callback)
    }
}
