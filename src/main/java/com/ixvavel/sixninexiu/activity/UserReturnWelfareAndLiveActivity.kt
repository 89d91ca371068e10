/*
 * Hosts two tabs over one fragment container. A tab click selects its TextView, clears the other
 * one and replaces the container's content with that tab's fragment. initViews opens on the
 * welfare tab.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.fragment.UserReturnLiveFragment
import com.ixvavel.sixninexiu.fragment.UserReturnWelfareFragment

/** The returning-user page: a welfare tab and a meet-the-anchors tab. */
class UserReturnWelfareAndLiveActivity : BaseActivity() {

    /**
     * Each fragment is built on its first show and then kept, so switching back replaces the
     * content with the same instance rather than a new one.
     */
    private val welfareFragment: Fragment by lazy { UserReturnWelfareFragment.newInstance() }
    private val liveFragment: Fragment by lazy { UserReturnLiveFragment.newInstance() }

    override fun setContentView() {
        setContentView(R.layout.activity_user_return_welfare_and_live)
    }

    override fun initViews() {
        super.initViews()
        findViewById<View>(R.id.btBack).setOnClickListener { finish() }
        val welfareTab = findViewById<TextView>(R.id.tvTabWelfare)
        val liveTab = findViewById<TextView>(R.id.tvTabLive)
        welfareTab.setOnClickListener { show(welfareFragment, welfareTab, liveTab) }
        liveTab.setOnClickListener { show(liveFragment, liveTab, welfareTab) }
        show(welfareFragment, welfareTab, liveTab)
    }

    private fun show(fragment: Fragment, selected: TextView, other: TextView) {
        selected.isSelected = true
        other.isSelected = false
        // replace removes whatever fragment the container held. commit is asynchronous, so the
        // swap happens on a later pass of the main loop, not during this call.
        supportFragmentManager.beginTransaction().replace(R.id.frameContainer, fragment).commit()
    }

    companion object {
        fun startActivity(context: Context?) {
            context?.startActivity(Intent(context, UserReturnWelfareAndLiveActivity::class.java))
        }
    }
}
