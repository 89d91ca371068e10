/*
 * Fills BaseActivity's layout and view hooks: the charge-record layout, a back button that
 * finishes this activity, and a fixed title string.
 */
package com.ixvavel.sixninexiu.pay

import android.view.View
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.BaseActivity

/** The pay page's charge-record page. */
class ChargeRecordActivity : BaseActivity() {

    override fun setContentView() {
        setContentView(R.layout.activity_charge_record)
    }

    override fun initViews() {
        super.initViews()
        findViewById<View>(R.id.btBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).setText(R.string.charge_record_title)
    }
}
