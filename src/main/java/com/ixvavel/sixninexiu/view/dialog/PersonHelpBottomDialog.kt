/*
 * Bottom dialog offering three help options and a cancel row, each bound to a listener object that
 * receives this dialog. clickType is an optional callback that takes an Int. TYPE_QQ, TYPE_PHONE
 * and TYPE_UNADULT are the values 0, 1 and 2.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.widget.TextView
import com.ixvavel.sixninexiu.R

class PersonHelpBottomDialog(context: Context, val clickType: ((Int) -> Unit)? = null) : BaseDialog(context) {
    companion object {
        const val TYPE_QQ = 0
        const val TYPE_PHONE = 1
        const val TYPE_UNADULT = 2
    }

    override fun getContentView() = R.layout.dialog_dynamic_person_help

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvQQ)?.setOnClickListener(PersonHelpOptionOneListener(this))
        findViewById<TextView>(R.id.tvPhone)?.setOnClickListener(PersonHelpOptionTwoListener(this))
        findViewById<TextView>(R.id.tvUnAdult)?.setOnClickListener(PersonHelpOptionThreeListener(this))
        // Unlike the three option rows, the cancel row is looked up without a null check, so the
        // layout must contain tvCancel.
        findViewById<TextView>(R.id.tvCancel).setOnClickListener(PersonHelpCloseListener(this))
    }

    override fun isBottom(): Boolean = true
}
