/*
 * Two-button dialog whose cancel and confirm buttons are bound to listener objects that receive
 * this dialog. setTime shows a caller-supplied time string after a fixed label. show and dismiss
 * are skipped unless the context is an Activity that is not finishing.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.shape.RoundTextView

class PkPerpareStopSureDialog(val mContext: Context) :
    BaseDialog(mContext) {

    override fun setDialogWith(): Float {
        return 0.72f
    }

    override fun getContentView(): Int {
        return R.layout.dialog_pk_perpare_stop_sure
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<RoundTextView>(R.id.cancelbt).setOnClickListener(PkPerpareStopSureClickListener(this))
        findViewById<RoundTextView>(R.id.surebt).setOnClickListener(PkStopClickListener(this))

    }

    fun setTime(time:String){
        // If the view is not found, the safe call skips the update without error, so the label
        // stays unchanged.
        findViewById<TextView>(R.id.pkStopSureTime)?.text = "准备时间：$time"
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
