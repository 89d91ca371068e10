/*
 * Shows the friend picker layout with a back button that finishes it. startActivity puts "from" in
 * the intent and copies every key of the given bundle next to it.
 */
package com.ixvavel.sixninexiu.activity.friend

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.BaseActivity

/**
 * Picks a friend to share to; opened with "from" (from_dynamic, micro_video) and the shared bean
 * as "data_bean".
 */
class SelectFriendActivity : BaseActivity() {

    override fun setContentView() {
        setContentView(R.layout.activity_select_friend)
    }

    override fun initViews() {
        super.initViews()
        findViewById<View>(R.id.btBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).setText(R.string.select_friend_title)
    }

    companion object {
        fun startActivity(context: Context?, from: String, bundle: Bundle?) {
            // A null context ends the launch before any intent is built. A null bundle adds no
            // extras, and a "from" key in the bundle overwrites the value set below.
            val intent = Intent(context ?: return, SelectFriendActivity::class.java)
            intent.putExtra("from", from)
            bundle?.let { intent.putExtras(it) }
            context.startActivity(intent)
        }
    }
}
