/*
 * Handles the reply to the notice-status upload. Only a 200 status saves the result locally, as 1
 * for enabled and 2 for disabled, and a failure changes nothing.
 */
package com.ixvavel.sixninexiu.common.util.manager

import com.ixvavel.sixninexiu.bean.BaseRoomBgBean
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler

class NoticeSwitchCallback(private val enabled: Boolean) : OkHttpJsonResponseHandler<BaseRoomBgBean>() {

    override fun onSuccess(statusCode: Int, msg: String?, msg2: String?, bean: BaseRoomBgBean?) {
        if (statusCode == 200) {
            AppConfig.getInstance().setNoticeSwitch(if (enabled) 1 else 2)
        }
    }

    override fun onFailure(statusCode: Int, responseString: String?) {}
}
