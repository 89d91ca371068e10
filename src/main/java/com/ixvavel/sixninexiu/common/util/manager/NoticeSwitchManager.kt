/*
 * Uploads whether the system currently allows this app's notifications, skipping the upload when
 * nothing has changed. syncNoticeStatus reads the live permission and compares it with the value
 * NoticeSwitchCallback saved, where 0 means nothing saved, 1 enabled and 2 disabled. It sends the
 * request only when that value is 0 or disagrees with the permission, and the callback saves the
 * new value after a 200 reply.
 */
package com.ixvavel.sixninexiu.common.util.manager

import androidx.core.app.NotificationManagerCompat
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams

class NoticeSwitchManager {

    private var notificationManager: NotificationManagerCompat? = null

    companion object {

        private var instance: NoticeSwitchManager? = null
        private fun setInstance(manager: NoticeSwitchManager?) {
            instance = manager
        }

        private val orCreateInstance: NoticeSwitchManager?
            get() {
                if (instance == null) {
                    setInstance(NoticeSwitchManager())
                }
                return instance
            }

        /**
         * Synchronized so that concurrent first calls share a single lazily created instance. The
         * !! cannot fail because the getter sets the instance before returning it.
         */
        @Synchronized
        fun getInstance(): NoticeSwitchManager {
            return orCreateInstance!!
        }
    }

    fun syncNoticeStatus() {
        // Without a logged-in user nothing is checked or sent.
        if (AppGlobals.currentUser == null) {
            return
        }
        notificationManager = NotificationManagerCompat.from(AppGlobals.appContext)
        val areNotificationsEnabled = notificationManager!!.areNotificationsEnabled()
        val serverNoticeSwitch = AppConfig.getInstance().getNoticeSwitch()
        //服务器已设置通知值且与本地值相同时，无需上报
        if (serverNoticeSwitch != 0 && ((areNotificationsEnabled && serverNoticeSwitch == 1) || (!areNotificationsEnabled && serverNoticeSwitch == 2))) {
            return
        }
        val params = NSRequestParams()
        params.put("notice_switch", if (areNotificationsEnabled) 1 else 0)
        SixNineClient.getInstance().getAsync("https://api.liveshow.example/user/setNoticeStatus", params, NoticeSwitchCallback(areNotificationsEnabled))
    }
}
