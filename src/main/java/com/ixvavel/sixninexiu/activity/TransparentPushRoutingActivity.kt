/*
 * Receives push-notification taps in a transparent activity, routes the push's custom content, and
 * finishes itself on every path. setPushIntent runs on first creation through initViews and on
 * re-delivery through onNewIntent, and chooses a route by the app's open activities. With none
 * open it launches MainTabActivity carrying the content; inside a live room it only broadcasts;
 * otherwise it parses the JSON and hands the result to TPNSManager.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Intent

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.ZalvoTiaCustomContentBean
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.util.GsonUtils
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.push.tpns.TPNSManager
import com.tencent.android.tpush.XGPushManager

class TransparentPushRoutingActivity : BaseActivity() {
    override fun setContentView() {
        setContentView(R.layout.activity_transparent_push_routing)
    }

    override fun initViews() {
        super.initViews()
        setPushIntent(intent)

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setPushIntent(intent)
    }

    private fun setPushIntent(intent: Intent?) {
        val customContent = XGPushManager.getCustomContentFromIntent(this, intent)
        try {
            var names = ZalvoTiaApplication.getInstance().topActivityNames
            LogUtil2.logTagged("activityNames:", "size" + names.size)
            // An empty list means the process had no activities, as when the notification
            // cold-starts the app.
            if (names.size == 0) {
                // A process started by the push has not run the splash's start work; the main tab runs it (delayInit).
                ZalvoTiaApplication.delayInit = ZalvoTiaApplication.appSettings == null && AppConfig.getInstance().privacyProtoclAgree
                val intent = Intent(this, MainTabActivity::class.java)
                intent.putExtra("customContent", customContent)
                startActivity(intent)
                finish()

            } else {
                // While a live room is open the content is not opened directly; a broadcast lets
                // the running screens react instead.
                if (!names.contains("MBPlayLiveRoomActivity")) {
                   initData(customContent)
                } else {
                    BroadcastHelper.getInstance().sendAction("action_push_open_message")
                }
                finish()
            }
        } catch (e: Throwable) {
            LogUtil2.logTagged("pushRouting:", "error " + e)
            finish()
        }
    }

    fun initData(customContent: String?) {
        // Null or empty content is ignored, and nothing is routed.
        if (customContent != null && customContent.length > 0) {
            val customContentBean = GsonUtils.fromJson2<ZalvoTiaCustomContentBean>(customContent, ZalvoTiaCustomContentBean::class.java)
            TPNSManager.handleCustomContent(this,customContentBean)
        }
    }
}
