/*
 * Shows the returning-user reward layout. Its title comes from resources and a back button
 * finishes the activity; no intent extra is read here.
 */
package com.ixvavel.sixninexiu.activity

import android.view.View
import android.widget.TextView
import com.ixvavel.sixninexiu.R

/** The returning-user reward page, opened with "oldUserBean". */
class OldUserReturnReward1Activity : BaseActivity() {

    override fun setContentView() {
        setContentView(R.layout.activity_old_user_return_reward)
    }

    override fun initViews() {
        super.initViews()
        findViewById<View>(R.id.btBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).setText(R.string.old_user_return_title)
    }
}
