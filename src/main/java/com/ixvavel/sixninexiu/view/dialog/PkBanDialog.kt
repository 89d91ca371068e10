/*
 * Centered dialog telling the user they are barred from PK, showing the reported behaviour text
 * and the time the ban ends. Both buttons get listener objects bound to this dialog. show and
 * dismiss act only while the context is an Activity that is not finishing.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.view.shape.RoundTextView

class PkBanDialog(val mContext: Context, val banContent: String, val endTime: Long) : BaseDialog(mContext) {
    override fun setDialogWith(): Float {
        // This value, 0.72, is handed to the base dialog as the width setting.
        return 0.72f
    }

    override fun getContentView(): Int {
        return R.layout.dialog_pk_ban
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<RoundTextView>(R.id.surebt).setOnClickListener(PkBanDismissListener(this))
        findViewById<ImageView>(R.id.close).setOnClickListener(PkBanClickListener(this))
    }

    override fun initView() {
        super.initView()
        // endTime is multiplied by 1000 before formatting, so it is expected in seconds, e.g. 1700
        // becomes 1700000.
        findViewById<TextView>(R.id.pkBanTv).text = "您由于近期PK中存在 “ $banContent ” 行为，已被禁止参与PK\n解封时间：${AppUtils.formatDateTime2(endTime * 1000)}"
    }

    override fun show() {
        if (mContext is Activity && !mContext.isFinishing) {
            super.show()
        }
    }

    override fun dismiss() {
        if (mContext is Activity && !mContext.isFinishing) {
            super.dismiss()
        }
    }

}
