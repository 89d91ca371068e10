/*
 * A centered two-button confirm dialog built on BaseDialog. initView looks up the title text and
 * both buttons and routes their clicks through this class's onClick, which forwards to whichever
 * listener the caller set. Listeners are only read at click time, so they can be set before or
 * after the views exist. A click does not dismiss the dialog here; each listener receives the
 * dialog so it can do that itself.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.ixvavel.sixninexiu.R

class RemindDialogNew(context: Context) : BaseDialog(context), View.OnClickListener {
    private var tvTitle: TextView? = null
    private var sureBtn: Button? = null
    private var cancelBtn: Button? = null
    var cancelListener: RemindDialogNew.OnCancelListener? = null
    var conSureListener: RemindDialogNew.OnSureListener? = null

    override fun initView() {
        super.initView()
        tvTitle = findViewById(R.id.tv_remind_info)
        sureBtn = findViewById(R.id.remind_user_bt_01)
        cancelBtn = findViewById(R.id.remind_user_bt_02)
        sureBtn?.setOnClickListener(this)
        cancelBtn?.setOnClickListener(this)
        // Touching outside the dialog or pressing back cancels it.
        this.setCanceledOnTouchOutside(true)
        this.setCancelable(true)
        // Clearing FLAG_ALT_FOCUSABLE_IM lets this window work with the soft keyboard in the
        // normal way.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
    }

    override fun onClick(v: View?) {
        // The view id picks the listener; if that listener is null, the click does nothing.
        when (v?.id) {
            R.id.remind_user_bt_02 -> {
                cancelListener?.onCancel(this)
            }
            R.id.remind_user_bt_01 -> {
                conSureListener?.onSure(this)
            }
        }
    }

    fun setOnMyCancelListener(cancelListener: RemindDialogNew.OnCancelListener) {
        this.cancelListener = cancelListener
    }

    fun setOnMySureListener(sureListener: RemindDialogNew.OnSureListener) {
        this.conSureListener = sureListener
    }

    /**
     * Also writes the title into tvTitle; before initView has run, tvTitle is null and only the
     * framework title is set.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        tvTitle?.text = title
    }

    override fun getContentView(): Int {
        return R.layout.pk_changevideo_pop
    }

    override fun isCenter(): Boolean {
        return true
    }

    interface OnCancelListener {
        fun onCancel(pk_changevideo_pop: RemindDialogNew)
    }

    interface OnSureListener {
        fun onSure(pk_changevideo_pop: RemindDialogNew)
    }
}
