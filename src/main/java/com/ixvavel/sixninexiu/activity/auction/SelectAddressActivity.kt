package com.ixvavel.sixninexiu.activity.auction

import android.view.View
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.BaseActivity

/**
 * The region picker of the shipping address form, opened for a result; the form reads the pick
 * from the extras "province", "city" and "area".
 */
class SelectAddressActivity : BaseActivity() {

    override fun setContentView() {
        setContentView(R.layout.activity_select_address)
    }

    override fun initViews() {
        super.initViews()
        findViewById<View>(R.id.btBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).setText(R.string.select_address_title)
    }
}
