/*
 * Single-button notice dialog: initView binds a title and a button, setCommonStyle fills in their
 * text, and every dismissal reports type 16 to the registered callback. setCommonStyle only takes
 * effect after initView has assigned the views, since both of its calls are null-safe.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.content.DialogInterface
import android.widget.TextView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.shape.RoundTextView

class KnowCommonDialog(private var mContext: Context) : BaseDialog(mContext) {

    private var mTvTitle: TextView? = null
    private var btn_know: RoundTextView? = null

    override fun initEvents() {
        super.initEvents()
     btn_know?.setOnClickListener(KnowCommonClickListener(this))
    }


    override fun setOnClickCallback(onClickCallback: BaseDialog.OnClickCallback?): BaseDialog? {
        this.onClickCallback = onClickCallback
        return this
    }

    /**
     * Width share handed back by setDialogWith.
     */
    private val mDialogWith = 0.75f

    override fun setDialogWith(): Float {
        return mDialogWith
    }

    override fun initView() {
        super.initView()
        mTvTitle = findViewById(R.id.dialog_common_title_tv)
        btn_know = findViewById(com.ixvavel.xjj.R.id.btn_know)
    }

    private val mOnKeyDown = true

    override fun setOnKeyDown(): Boolean {
        return mOnKeyDown
    }

    /**
     * Read through setOnBackgroundDismiss; calling setIsCancel(false) makes that method return
     * false.
     */
    private var isCancel = true
    override fun setOnBackgroundDismiss(): Boolean {
        return isCancel
    }

    fun setIsCancel(isCancel: Boolean) {
        this.isCancel = isCancel
    }

    override fun onDismiss(dialog: DialogInterface?) {
        // Reports type 16 on each dismissal, whatever caused it; if no callback was set, nothing
        // happens.
        onClickCallback?.onClickType(16)
    }


    fun setCommonStyle(
        title: String?,
        btnText: String?
    ) {
        mTvTitle?.setText(title)
        btn_know?.setText(btnText)
    }

    override fun getContentView(): Int {
        return R.layout.dialog_common_know
    }
}
