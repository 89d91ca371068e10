/*
 * Popup that shows a rule text passed in as content; show and dismiss act only when the context is
 * an Activity that isn't finishing.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context

import com.ixvavel.sixninexiu.R

import kotlinx.android.synthetic.main.dialog_first_recharge_new_info.*

class FirstRechargeNewInfoDialog(val mContext: Context, val content: String) : BaseDialog(mContext) {

    override fun show() {
        if (mContext != null && mContext is Activity && !mContext.isFinishing) {
            super.show()
        }
    }

    override fun dismiss() {
        if (mContext != null && mContext is Activity && !mContext.isFinishing) {
            super.dismiss()
        }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_first_recharge_new_info
    }

    override fun setBackgroundDimAlpha(): Float {
        return 0.66f
    }

    override fun setDialogWith(): Float {
        return 1f
    }

    override fun initView() {
        super.initView()
        // Set after the base initView so the base setup runs first; content is displayed exactly
        // as given.
        ruleTv.text = content
    }
}
