package com.ixvavel.sixninexiu.activity

import android.view.View
import android.widget.TextView
import com.ixvavel.sixninexiu.R

/** The privacy settings' blacklist page. */
class BlackListActivity : BaseActivity() {

    override fun setContentView() {
        setContentView(R.layout.activity_black_list)
    }

    override fun initViews() {
        super.initViews()
        findViewById<View>(R.id.btBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).setText(R.string.black_list_title)
    }
}
