/*
 * Shows a rating dialog for a connected session: the user picks stars and a satisfied or
 * not-satisfied option, then presses submit. initView binds the views, fills the title and the two
 * option labels from commentInfo, and sets the submit button's state. initEvents then attaches
 * listeners that receive this dialog. It uses the lateinit views, so initView must run first.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.MicdataMsgData
import com.ixvavel.sixninexiu.view.CustomRatingBar
import com.ixvavel.sixninexiu.view.shape.RoundTextView

class ConnectedAppraiseDialog(context: Context, var mMicdataMsgData: MicdataMsgData?, var onAppraiseSubmit: ((view: View, ratingScore: Int, isSatisfied: Boolean, micdata: MicdataMsgData) -> Unit)?) : BaseDialog(context) {

    /**
     * Width fraction returned by setDialogWith.
     */
    private val mDialogWith = 0.75f
    private val mOnKeyDown = true

    /**
     * Filled in init from the constructor context. updateBtnStatus dereferences it with !!, so
     * setting it to null later would throw there.
     */
    var mContext : Context? = null

    lateinit var ratingBar : CustomRatingBar
    lateinit var iv_close : ImageView
    lateinit var tv_satisfied : CheckBox
    lateinit var tv_not_satisfied : CheckBox
    lateinit var btn_submit : RoundTextView

    init {
        mContext = context
    }

    /**
     * Each listener gets this dialog. The lateinit views must already be bound here, or access
     * throws.
     */
    override fun initEvents() {
        super.initEvents()
        iv_close.setOnClickListener(ConnectedAppraiseDismissClickListener(this))
        ratingBar.setOnRatingBarChangeListener(ConnectedAppraiseRatingListener(this))
        tv_satisfied.setOnClickListener(SatisfiedClickListener(this))
        tv_not_satisfied.setOnClickListener(NotSatisfiedClickListener(this))
        btn_submit.setOnClickListener(ConnectedAppraiseClickListener(this))
    }

    override fun initView() {
        super.initView()

        ratingBar = findViewById(R.id.ratingBar) as CustomRatingBar
        iv_close = findViewById(com.ixvavel.xjj.R.id.iv_close) as ImageView
        tv_satisfied = findViewById(R.id.tv_satisfied) as CheckBox
        tv_not_satisfied = findViewById(R.id.tv_not_satisfied) as CheckBox
        btn_submit = findViewById(com.ixvavel.xjj.R.id.btn_submit) as RoundTextView
        // Cast as nullable, so a layout without this view skips the title instead of failing.
        val tv = findViewById(R.id.tv_satisfied_investigation) as TextView? //满意度调查
        tv?.text = mMicdataMsgData?.commentInfo?.title

        val title_list = mMicdataMsgData?.commentInfo?.choice
        // Labels change only when there are at least two choices. With fewer, the layout's own
        // text stays; extra entries are ignored.
        if(title_list != null && title_list.size >= 2) {
            tv_satisfied.text = mMicdataMsgData?.commentInfo?.choice?.get(0)
            tv_not_satisfied.text = mMicdataMsgData?.commentInfo?.choice?.get(1)
        }
        // Sets the button to match the starting rating and checkboxes.
        updateBtnStatus()
    }

    /**
     * Every dismissal reports code 16 to onClickCallback, if it is set.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        onClickCallback?.onClickType(16)
    }

    override fun getContentView(): Int {
        return R.layout.dialog_connected_anchor_appraise
    }

    override fun setDialogWith(): Float = mDialogWith

    override fun setOnKeyDown(): Boolean = mOnKeyDown

    /**
     * For example, activeSize 3 with either box checked enables the button with colours
     * color_ff567b and white. activeSize 0 disables it and greys it out, whatever the checkboxes
     * hold.
     */
    fun updateBtnStatus(){
        if (ratingBar.activeSize > 0 && (tv_satisfied.isChecked || tv_not_satisfied.isChecked)){
            btn_submit.isEnabled = true
            btn_submit.delegate?.backgroundColor = ContextCompat.getColor(mContext!!, R.color.color_ff567b)
            btn_submit.setTextColor(ContextCompat.getColor(mContext!!,R.color.white))
        }else{
            btn_submit.isEnabled = false
            btn_submit.delegate?.backgroundColor = ContextCompat.getColor(mContext!!, R.color.color_f2f2f2)
            btn_submit.setTextColor(ContextCompat.getColor(mContext!!,R.color.color_666666))
        }
    }
}
