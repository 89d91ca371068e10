/*
 * Opens the sender's profile when a shared-dynamic card is tapped, but only after DynamicRequests
 * returns the dynamic's detail. On success it reports a statistics event and starts
 * PersonalInforActivity; on failure it reports the message through onDynamicDelete.
 */
package com.ixvavel.sixninexiu.common.IM.custom

import android.content.Context
import android.view.View
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.activity.PersonalInforActivity
import com.ixvavel.sixninexiu.audio.DynamicRequests
import com.ixvavel.sixninexiu.bean.ChatDynamicData
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnPersonalDynamicClick
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo

class LocDynamicClickListener(private val data: ChatDynamicData,
                              private val context: Context,
                              private val info: MessageInfo,
                              private val dynamicClick: IOnPersonalDynamicClick) :View.OnClickListener{
    override fun onClick(v: View?) {
        // A null id means no request and no navigation. The profile shown belongs to the message's
        // userID, not to anything in data, and a non-numeric userID makes toLong throw.
        data.id?.toLong()?.run {
            DynamicRequests.requestDynamicDetail(
                this,
                AppGlobals.currentUser?.token, onSuccess = {
                    StatisticsUtil.reportEvent("999111")
                    PersonalInforActivity.start(
                        context,
                        false,
                        false,
                        info.timMessage.userID.toLong(),
                        1
                    )
                },
                onFailure = {
                    dynamicClick.onDynamicDelete(info)
                })
        }
    }
}
