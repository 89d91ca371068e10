/*
 * A click listener that records statistics event 999110 and opens PersonalInforActivity for the
 * message sender. It converts the sender ID with DialogUtils.parseLongSafe instead of toLong.
 */
package com.ixvavel.sixninexiu.common.IM.custom

import android.content.Context
import android.view.View
import com.ixvavel.sixninexiu.activity.PersonalInforActivity
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.DialogUtils
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo

/**
 * Opens the profile page of the user who sent the message.
 */
internal class UserIdProfileClickListener(
    private val context: Context,
    private val messageInfo: MessageInfo,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        StatisticsUtil.recordEventWithLog("999110")
        val message = messageInfo.timMessage
        val byClickUid = message.getUserID()
        // Calls the six-argument start overload with false, false, the parsed ID, false and true,
        // not the seven-argument form.
        PersonalInforActivity.start(
            context, false, false,
            DialogUtils.parseLongSafe(byClickUid), false, true
        )
    }
}
