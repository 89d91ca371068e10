/*
 * A dialog that shows a rule text given at construction, with a cancel icon whose listener
 * receives the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.ixvavel.sixninexiu.R

class NewUserEggRuleDialog(context: Context, private val rule: String?) : BaseDialog(context) {
    override fun getContentView(): Int {
        return R.layout.dialog_new_user_egg_rule
    }

    @SuppressLint("RtlHardcoded")
    override fun initView() {
        super.initView()
        // A null rule shows empty text, and missing views are skipped through the safe calls.
        findViewById<TextView>(R.id.tvRule)?.text = rule ?: ""
        findViewById<ImageView>(R.id.iv_cancel)?.setOnClickListener(NewUserEggRuleDismissListener(this))
    }
}
