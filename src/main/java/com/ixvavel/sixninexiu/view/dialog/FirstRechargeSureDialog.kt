/*
 * Confirmation popup with two buttons, noGet and goOnGet, each given its own listener. When
 * dismissed, it reports isGoOn to dismissCallBack. Show and dismiss are skipped unless the context
 * is an Activity that isn't finishing.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface

import com.ixvavel.sixninexiu.R

import kotlinx.android.synthetic.main.dialog_first_recharge_sure.*

class FirstRechargeSureDialog(val mContext: Context) : BaseDialog(mContext) {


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
        return R.layout.dialog_first_recharge_sure
    }

    override fun setBackgroundDimAlpha(): Float {
        return 0.5f
    }

    override fun setDialogWith(): Float {
        return 0.6f
    }

    override fun initView() {
        super.initView()
        noGet.setOnClickListener(FirstRechargeSureDismissListener(this))
        goOnGet.setOnClickListener(FirstRechargeSureCloseListener(this))
    }

    // Defaults to true, so a dismiss that never changes it reports true.
    @JvmField var isGoOn = true

    var dismissCallBack: ((Boolean) -> Unit)? = null

    override fun onDismiss(dialog: DialogInterface?) {
        // The callback runs before the base onDismiss and receives isGoOn's value at that moment.
        dismissCallBack?.invoke(isGoOn)
        super.onDismiss(dialog)
    }
}
