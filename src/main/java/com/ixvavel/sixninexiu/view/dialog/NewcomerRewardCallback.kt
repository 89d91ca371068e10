/*
 * Response handler for the newcomer reward request: both failure and success show a long toast and
 * then dismiss the owning dialog.
 */
package com.ixvavel.sixninexiu.view.dialog

import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.common.ConfigPrefs
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler
import com.ixvavel.sixninexiu.common.util.ToastUtils2

/**
 * 新注册用户领取奖励
 */
internal class NewcomerRewardCallback(private val dialog: NewcomerRewardDialog) : GsonResponseHandler<BaseResultInfo>() {

    override fun onFailure(statusCode: Int, message: String?) {
        ToastUtils2.showLongToast(message)
        dialog.dismiss()
    }

    override fun onSuccess(statusCode: Int, message: String?, info: BaseResultInfo?) {
        // Only status 200 sets the new-user gift flag to 1 in ConfigPrefs; other statuses still
        // show the server message.
        if (statusCode == 200) {
            ConfigPrefs.getInstance().setIsActNewUserGift(1)
        }
        ToastUtils2.showLongToast(info?.message)
        dialog.dismiss()
    }
}
