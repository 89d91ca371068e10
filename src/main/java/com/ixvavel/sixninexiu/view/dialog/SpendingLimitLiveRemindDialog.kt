/*
 * Spending limit reminder dialog for the live room. It shows the text passed in and routes each
 * control to its own listener object. goSetPage opens AccountHideActivity from the dialog's
 * context. show and dismiss are skipped unless the context is an Activity that is not finishing.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AccountHideActivity

/**
* 消费限额直播间提醒dialog
 */
class SpendingLimitLiveRemindDialog(val mContext: Context, val content: String?) : BaseDialog(mContext) {

    fun goSetPage() {
        AccountHideActivity.startActivity(mContext)
    }

    override fun dismiss() {
        if (this.mContext is Activity) {
            val activity = this.mContext
            if (!activity.isFinishing) {
                super.dismiss()
            }
        }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_spending_limit_remind
    }

    override fun initEvents() {
        super.initEvents()
        // Two controls, a text and an image, lead to the set page, and close dismisses. The
        // no-remind checkbox and its label each get their own listener.
        findViewById<TextView>(R.id.setRemind).setOnClickListener(SpendingLimitSetPageClickListener(this))
        findViewById<ImageView>(R.id.goRemindIv).setOnClickListener(SpendingLimitSetPageTapListener(this))
        findViewById<ImageView>(R.id.close).setOnClickListener(DismissClickListener(this))
        findViewById<CheckBox>(R.id.noRemindCx).setOnClickListener(NoRemindClickListener(this))
        findViewById<TextView>(R.id.noRemindTv).setOnClickListener(RemindCheckClickListener(this))

    }

    override fun initView() {
        super.initView()

        // A null content leaves the text view empty.
        findViewById<TextView>(R.id.contentTv).text = content
    }

    override fun show() {
        if (this.mContext is Activity) {
            val activity = this.mContext
            if (!activity.isFinishing) {
                super.show()
            }
        }
    }

}
