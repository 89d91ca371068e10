package com.ixvavel.sixninexiu.activity

import android.view.View
import android.widget.TextView
import com.ixvavel.sixninexiu.R

/** The feedback page opened from About and the live room's more menu. */
class FeedbackActivity : BaseActivity() {

    override fun setContentView() {
        setContentView(R.layout.activity_feedback)
    }

    override fun initViews() {
        super.initViews()
        findViewById<View>(R.id.btBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).setText(R.string.feedback_title)
    }
}
