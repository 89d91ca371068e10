/*
 * Every photo tap on a personal card reports a statistics event and opens the profile of the
 * message's sender, whichever photo was tapped.
 */
package com.ixvavel.sixninexiu.common.IM.custom

import android.content.Context
import android.widget.ImageView
import com.ixvavel.sixninexiu.activity.PersonalInforActivity
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.view.AutoSoftImgView
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import java.util.ArrayList

class PicsClickListener(private val context: Context,private val info:MessageInfo) :AutoSoftImgView.OnPhotoClickListener{
    override fun onPhotoClick(index: Int, imgurl: String?, imageViews: ArrayList<ImageView>?, isVideo: Boolean) {
        StatisticsUtil.reportEvent("999110")
        // A non-numeric userID makes toLong throw before the activity starts.
        val userID = info.timMessage.userID.toLong()
        PersonalInforActivity.start(context, false, false, userID, 1, false, false)
    }

}
