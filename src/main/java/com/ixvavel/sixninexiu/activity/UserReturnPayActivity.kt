/*
 * Shows the returning-user pay layout under a title bar whose back button finishes the page.
 * startActivity opens it with no extras.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.ixvavel.sixninexiu.R

/** The returning-user pay page. */
class UserReturnPayActivity : BaseActivity() {

    override fun setContentView() {
        setContentView(R.layout.activity_user_return_pay)
    }

    override fun initViews() {
        super.initViews()
        findViewById<View>(R.id.btBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).setText(R.string.user_return_pay_title)
    }

    companion object {
        /**
         * A null context makes the launch a no-op.
         */
        fun startActivity(context: Context?) {
            context?.startActivity(Intent(context, UserReturnPayActivity::class.java))
        }
    }
}
