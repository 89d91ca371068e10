package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.widget.ImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.ConfigPrefs

/**
 * Switch for the voice room announcement reminder; the icon is selected while the reminder is on,
 * and each click flips it and stores it in ConfigPrefs.
 */
class WarnSwitchDialog(context: Context) : BaseDialog(context) {

    private var warn = ConfigPrefs.getInstance().isVoiceRoomAnnounceWarn

    override fun getContentView(): Int = R.layout.dialog_warn_switch

    override fun initView() {
        super.initView()
        applyWarnIcon(this, warn)
        findViewById<ImageView>(R.id.iv_warn_switch)?.setOnClickListener(SwitchClickListener(this))
    }

    companion object {
        @JvmStatic
        fun isWarn(dialog: WarnSwitchDialog): Boolean = dialog.warn

        @JvmStatic
        fun setWarn(dialog: WarnSwitchDialog, warn: Boolean) {
            dialog.warn = warn
        }

        @JvmStatic
        fun applyWarnIcon(dialog: WarnSwitchDialog, warn: Boolean) {
            dialog.findViewById<ImageView>(R.id.iv_warn_switch)?.isSelected = warn
        }
    }
}
