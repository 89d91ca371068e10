/*
 * Routes clicks on areas of the NewUser100YiMainDialog SVGA animation by image key. The img_41
 * area closes the dialog. The img_3 area logs an event and then, when no user is signed in, starts
 * login and sets isToLogin. Otherwise it broadcasts the random-room action with dialog_type 1 and
 * closes the dialog. Other keys are ignored.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.opensource.svgaplayer.SVGAClickAreaListener

/**
 * SVGA点击事件处理器
 */
class NewUser100YiClickHandler(private val dialog: NewUser100YiMainDialog) : SVGAClickAreaListener {
    override fun onClick(clickKey: String) {
        when {
            TextUtils.equals(clickKey, "img_41") -> {
                if (dialog.isShowing) dialog.dismiss()
            }
            
            TextUtils.equals(clickKey, "img_3") -> {
                StatisticsUtil.recordEventWithLog("999195")
                // 未登录时先跳转登录
                if (AppGlobals.currentUser == null) {
                    // With no signed-in user and a context that is not an Activity, the click does
                    // nothing beyond the event log.
                    if (dialog.mContext is Activity) {
                        dialog.isToLogin = true
                        AppUtils.initLoginHelperWithType(dialog.mContext, 1001)
                    }
                    return
                }
                val bundle = Bundle().apply {
                    putInt("dialog_type", 1)
                }
                BroadcastHelper.getInstance().sendBroadcast("action_new_user_open_random_room", bundle)
                dialog.dismiss()
            }
        }
    }
}
