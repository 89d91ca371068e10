/*
 * Dialog for voice greeting settings. It inflates dialog_follow_hello_voice_setting and, inside a
 * live room, moves its window to the bottom. It keeps type and operation as mutable properties.
 * The lifecycle overrides only call BaseDialog, and onClick drops quick repeat taps and matches no
 * view id.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.Window
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.tencent.qcloud.tim.uikit.PushContants

class FollowHelloVoiceSettingDialog(
    context: Context,
    var type: Int,
    var operation: Int
) : BaseDialog(context), View.OnClickListener {

    override fun getContentView(): Int {
        return R.layout.dialog_follow_hello_voice_setting
    }

    override fun getWindows(window: Window?) {
        super.getWindows(window)
        if (PushContants.ISINLIVEROOM) window?.setGravity(Gravity.BOTTOM)//直播间弹框靠底
    }

    override fun initView() {
        super.initView()
    }

    override fun initEvents() {
        super.initEvents()
    }

    override fun initDatas() {
        super.initDatas()
    }

    override fun onClick(v: View?) {
        if (CommonUtil.isQuickClick()) return
        when (v?.id) {

        }
    }

    companion object {
        fun create(context: Context?, type: Int, operation: Int): FollowHelloVoiceSettingDialog? {
            // A null context gives null, so callers must handle the missing dialog.
            return context?.let { FollowHelloVoiceSettingDialog(it, type, operation) }
        }
    }
}
