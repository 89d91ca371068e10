package com.ixvavel.sixninexiu.activity

import android.view.View
import android.widget.TextView
import com.ixvavel.sixninexiu.R

/**
 * The true-love page of an anchor, opened with the room (ZalvoTiaApplication.KEY_ROOMBEAN),
 * "targetUid" and "from".
 */
class TrueLoveH5Activity : BaseActivity() {

    override fun setContentView() {
        setContentView(R.layout.activity_true_love_h5)
    }

    override fun initViews() {
        super.initViews()
        findViewById<View>(R.id.btBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).setText(R.string.true_love_title)
    }
}
