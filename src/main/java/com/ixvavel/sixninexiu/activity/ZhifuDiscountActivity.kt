package com.ixvavel.sixninexiu.activity

import android.view.View
import android.widget.TextView
import com.ixvavel.sixninexiu.R

/** The discount-card pay page, opened with "agoMoney", "relustMoney" and the card "id". */
class ZhifuDiscountActivity : BaseActivity() {

    override fun setContentView() {
        setContentView(R.layout.activity_zhifu_discount)
    }

    override fun initViews() {
        super.initViews()
        findViewById<View>(R.id.btBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).setText(R.string.zhifu_discount_title)
    }
}
