/*
 * A click listener for a chat message: it records statistics event 999110, then opens
 * PersonalInforActivity for the sender ID read from the message's underlying TIM message.
 */
package com.ixvavel.sixninexiu.common.IM.custom

import android.content.Context
import android.view.View
import com.ixvavel.sixninexiu.activity.PersonalInforActivity
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo

/**
 * Opens the profile page of the user who sent the message.
 */
internal class ProfileClickListener internal constructor(
        private val context: Context,
        private val messageInfo: MessageInfo,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        StatisticsUtil.recordEventWithLog("999110")
        val message = messageInfo.timMessage
        val userID = message.userID
        // The user ID must be numeric text here, because toLong throws NumberFormatException
        // otherwise.
        PersonalInforActivity.start(context, false, false, userID.toLong(), 1, false, false)
    }
}
