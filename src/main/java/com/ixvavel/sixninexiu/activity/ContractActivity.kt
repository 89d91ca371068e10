package com.ixvavel.sixninexiu.activity

import android.view.View
import android.widget.TextView
import com.ixvavel.sixninexiu.R

/** The anchor contract page opened when the live-start panel's contract is declined. */
class ContractActivity : BaseActivity() {

    override fun setContentView() {
        setContentView(R.layout.activity_contract)
    }

    override fun initViews() {
        super.initViews()
        findViewById<View>(R.id.btBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).setText(R.string.contract_title)
    }
}
