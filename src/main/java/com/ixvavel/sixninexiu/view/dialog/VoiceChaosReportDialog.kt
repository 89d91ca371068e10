/*
 * Centered report dialog at 0.75 of the width that shows a message with success or failure
 * styling. initView looks up the views into nullable fields, and initEvents attaches a listener to
 * the OK text. show fills the views in after calling the base show.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R

class VoiceChaosReportDialog(val mContext: Context) : BaseDialog(mContext) {
    private var reportTitleTv : TextView ?= null
    private var reportContentTv : TextView ?= null
    private var reportOkTv : TextView ?= null
    private var backIv : ImageView ?= null
    /**
     * reportOkTv is assigned only in initView, so if this ran first the safe call would attach no
     * listener.
     */
    override fun initEvents() {
        super.initEvents()
        reportOkTv?.setOnClickListener(VoiceChaosReportDismissListener(this))
    }
    override fun initView() {
        super.initView()
        reportTitleTv = findViewById(R.id.reportTitleTv)
        reportContentTv = findViewById(R.id.reportContentTv)
        reportOkTv = findViewById(R.id.reportOkTv)
        backIv = findViewById(R.id.backIv)
    }
    /**
     * A true type selects the C01848 text color and the success background, and false selects the
     * 3660a2 color and the failure background. In both cases VoiceChaosReportDismissRunnable is
     * posted to run 2000 ms later.
     */
    fun show(type: Boolean, message: String) {
        super.show()
        reportContentTv?.text = message
        if (type){
            reportOkTv?.setTextColor(ContextCompat.getColor(mContext, R.color.color_C01848))
            backIv?.setImageResource(R.drawable.bg_report_success)
        }else{
            reportOkTv?.setTextColor(ContextCompat.getColor(mContext, R.color.color_3660a2))
            backIv?.setImageResource(R.drawable.bg_report_failed)
        }
        reportTitleTv?.postDelayed(VoiceChaosReportDismissRunnable(this),2000)
    }
    override fun setDialogWith(): Float {
        return 0.75f
    }
    override fun getContentView(): Int {
        return R.layout.dialog_voice_chaos_report
    }
    override fun isCenter(): Boolean {
        return true
    }
    override fun setOnKeyDown(): Boolean {
        return true
    }
}
