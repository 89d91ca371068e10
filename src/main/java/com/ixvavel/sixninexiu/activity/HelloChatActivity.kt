/*
 * Shows a chat session fragment inside a tappable root layout. start packs the caller's Bundle
 * into the intent, and initViews hands it to the fragment as its arguments. Tapping the root
 * layout closes the activity without a transition animation.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.fragment.message.ChatSessionFragment

import com.ixvavel.sixninexiu.common.util.StatusBarHelper

class HelloChatActivity : BaseActivity() {


    override fun setContentView() {
        setContentView(R.layout.activity_hello_chat)
        // Status bar styling is applied right after the layout is set, before initViews builds the
        // fragment.
        StatusBarHelper.setTranslucentForView(this, null)
        StatusBarHelper.applyDefaultStyle(this)
    }

    override fun initViews() {
        super.initViews()
        // The fragment is created through its public no-argument constructor.
        val fragment=ChatSessionFragment::class.java.newInstance()
        // If the activity was started without the "bundle" extra, this is null and the fragment
        // gets no arguments.
        fragment.arguments=intent.getBundleExtra("bundle")
        supportFragmentManager.beginTransaction().replace(R.id.fl_chat_container,fragment).commit()
        findViewById<ConstraintLayout>(R.id.cl_chat_root).setOnClickListener {
            finish()
            // Passing 0 and 0 turns off both the enter and exit animations for this close.
            overridePendingTransition(0,0)
        }
    }

    companion object {
        fun start(context: Context,bundle: Bundle) {
            val intent = Intent(context,HelloChatActivity::class.java)
            intent.putExtra("bundle",bundle)
            context.startActivity(intent)
        }
    }
}
