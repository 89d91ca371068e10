/*
 * Dialog at 75% width with a title, a description, confirm and cancel buttons, and a close icon.
 * initView looks up the views, initEvents attaches a click listener to each, and setCommonStyle
 * fills their texts. Every dismissal reports type 16 through the registered OnClickCallback.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.shape.RoundTextView

/**
 *
 * 签到弹窗
 *
 */

class SignNewDialog(context: Context) : BaseDialog(context) {
    private var iv_clode: View? = null
    private var tv_title: TextView? = null
    private var tv_desc: TextView? = null
    private var btn_ok: RoundTextView? = null
    private var btn_cancel: TextView? = null
    private val mDialogWith = 0.75f
    /**
     * Returned from setOnBackgroundDismiss(). Defaults to true and is changed through
     * setIsCancel().
     */
    private var isCancel: Boolean = true
    private val mOnKeyDown = true

    private var mContext: Context = context

    override fun getContentView(): Int {
        return R.layout.dialog_sign_new
    }

    override fun setDialogWith(): Float {
        return mDialogWith
    }

    override fun setOnBackgroundDismiss(): Boolean {
        return isCancel
    }

    fun setIsCancel(isCancel: Boolean) {
        this.isCancel = isCancel
    }

    override fun setOnKeyDown(): Boolean {
        return mOnKeyDown
    }

    override fun initView() {
        super.initView()
        iv_clode = findViewById(R.id.iv_clode)
        tv_title = findViewById(R.id.tv_title)
        tv_desc = findViewById(R.id.tv_desc)
        btn_cancel = findViewById(R.id.btn_cancel)
        btn_ok = findViewById(R.id.btn_ok)
    }

    override fun initEvents() {
        super.initEvents()
        iv_clode?.setOnClickListener(SignNewCloseListener(this))
        btn_ok?.setOnClickListener(SignNewCallbackOneListener(this))
        btn_cancel?.setOnClickListener(SignNewCallbackTwoListener(this))
    }

    /**
     * Stores the callback that the click listeners and onDismiss report to, and returns this
     * dialog for chaining.
     */
    override fun setOnClickCallback(onClickCallback: OnClickCallback?): BaseDialog? {
        this.onClickCallback = onClickCallback
        return this
    }

    override fun onDismiss(dialog: DialogInterface?) {
        // Each dismissal reports type 16, whatever caused it.
        onClickCallback?.onClickType(16)
    }

    /**
     * The views are null until initView has run. Before that, each ?. call is skipped and no text
     * is set.
     */
    fun setCommonStyle(title: String?, desc: String?, btnCancel: String?, btnOk: String?) {
        tv_title?.text = title
        tv_desc?.text = desc
        btn_cancel?.text = btnCancel
        btn_ok?.text = btnOk
    }
}
