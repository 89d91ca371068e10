/*
 * Applies the server's answer to a voice on/off request. On code 200 it confirms with a toast,
 * marks the adapter row at position as on and every other row as off, then refreshes the list. A
 * null result, any other code or a network failure only shows a failure toast.
 */
package com.ixvavel.sixninexiu.fragment.message

import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler
import com.ixvavel.sixninexiu.common.util.ToastUtils

/**
 * position receives the type that VoiceSettingFragment.postVoiceSwitch sent.
 */
class VoiceSwitchCallback(private val fragment: VoiceSettingFragment, private val position: Int) : GsonResponseHandler<BaseResultInfo>() {

    override fun onFailure(i: Int, s: String?) {
        ToastUtils.showToastInContext(AppGlobals.appContext, "设置失败!网络错误!")
    }

    override fun onSuccess(i: Int, s: String?, info: BaseResultInfo?) {
        if (info != null) {
            if (info.getCode() == 200) {
                ToastUtils.showToastInContext(AppGlobals.appContext, "设置成功!")
                // Only the switched option stays on (1), all others are set off (2)
                for (ia in 0 until fragment.adapter?.data!!.size) {
                    if (ia == position) {
                        fragment.adapter?.data!!.get(ia).setValue(1)
                    } else {
                        fragment.adapter?.data!!.get(ia).setValue(2)
                    }
                }
                fragment.adapter?.notifyDataSetChanged()
            } else {
                ToastUtils.showToastInContext(AppGlobals.appContext, "设置失败!")
            }
        } else {
            ToastUtils.showToastInContext(AppGlobals.appContext, "设置失败!")
        }
    }
}
