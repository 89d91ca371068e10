/*
 * Sets up a titled page with a back button that closes it.
 */
package com.ixvavel.sixninexiu.activity

import android.view.View
import android.widget.TextView
import com.ixvavel.sixninexiu.R

/** The star-wish blind-box page, opened with the banner as "star_wish_bean". */
class BlindBoxActivity : BaseActivity() {

    override fun setContentView() {
        setContentView(R.layout.activity_blind_box)
    }

    override fun initViews() {
        super.initViews()
        findViewById<View>(R.id.btBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).setText(R.string.blind_box_title)
    }
}
