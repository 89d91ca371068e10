/*
 * Shows one of two account-privacy screens inside frameContainer and switches between them when
 * user info changes. The starting screen comes from the ACCOUNT_TYPE extra. Later, a
 * "personal_info_refresh" broadcast triggers getUserAccountData, whose response picks the screen
 * through showFragment with refresh set. Both fragments are created once with the activity and
 * reused, so each replace puts back the same instance.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.UserInfoResult
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.ToastUtils
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton

class AccountSeeManagerActivity : BaseActivity() {

    /**
     * Built when the activity is constructed and kept for its whole life; showFragment swaps
     * between these two instances rather than creating new ones.
     */
    private var fragmentSee: Fragment = AccountSeeMeFragment.getInstance()
    private var fragmentLock: Fragment = AccountLockFragment.getInstance()

    private fun getUserAccountData() {
        // Fetches the current user's info; the result decides which fragment is shown, so this is
        // how a profile change moves the screen between the two views.
        SixNineClient.getInstance().getAsync("https://api.liveshow.example/user/getuserinfo", null, object : OkHttpJsonResponseHandler<UserInfoResult>() {
            override fun onFailure(statusCode: Int, errorMsg: String?) {
                ToastUtils.showToastMessage(errorMsg ?: "")
            }

            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: UserInfoResult?) {
                // The server message is toasted on every successful response, even when data is
                // missing; a null message becomes empty toast text.
                ToastUtils.showToastMessage(message ?: "")
                if (statusCode == 200 && response != null && response.data != null) {
                    val userInfoBean = response.data
                    // isPerfectLooked equal to 1 selects TYPE_SEE; any other value, e.g. 0,
                    // selects TYPE_LOCK.
                    val type = if (userInfoBean.isPerfectLooked == 1) {
                        TYPE_SEE
                    } else {
                        TYPE_LOCK
                    }
                    showFragment(type, refresh = true)
                }

            }
        })
    }

    private fun showFragment(type: Int, refresh: Boolean = false) {
        // Only TYPE_LOCK maps to the lock fragment; any other value, including an unknown one from
        // the intent, falls back to the see fragment.
        val fragment = when (type) {
            TYPE_LOCK -> {
                fragmentLock
            }
            else -> {
                fragmentSee
            }
        }
        // commitAllowingStateLoss lets this run from the network callback even after the activity
        // state has been saved, where a plain commit would throw.
        supportFragmentManager.beginTransaction().replace(R.id.frameContainer, fragment).commitAllowingStateLoss()
        // The first display passes refresh=false; only the broadcast-driven path asks the chosen
        // fragment to reload its data.
        if (refresh) {
            when (type) {
                TYPE_LOCK -> {
                    (fragment as? AccountLockFragment)?.refreshData()
                }
                else -> {
                    StatisticsUtil.recordEventWithLog("999149")
                    (fragment as? AccountSeeMeFragment)?.refreshData()
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        findViewById<RippleImageButton>(R.id.btSeeLeft).setOnClickListener {
            finish()
        }
        // A missing extra and a missing intent both default to TYPE_SEE.
        val type = intent?.getIntExtra(ACCOUNT_TYPE, TYPE_SEE) ?: TYPE_SEE
        showFragment(type)
    }

    override fun setContentView() {
        setContentView(R.layout.activity_account_see_manager)
    }

    override fun registerReceiver(): Boolean {
        return true
    }

    companion object {
        const val TYPE_SEE = 0
        const val TYPE_LOCK = 1
        const val ACCOUNT_TYPE = "account_type"
        /**
         * type should be TYPE_SEE or TYPE_LOCK; it travels as the ACCOUNT_TYPE extra that
         * initViews reads.
         */
        fun startActivity(context: Context, type: Int) {
            val intent = Intent(context, AccountSeeManagerActivity::class.java)
            intent.putExtra(ACCOUNT_TYPE, type)
            context.startActivity(intent)
        }
    }

    override fun onReceive(action: String?, type: Int, intent: Bundle?) {
        super.onReceive(action, type, intent)
        if (TextUtils.equals(action, "personal_info_refresh")) {
            getUserAccountData()
        }
    }

    /**
     * Adds the action that onReceive reacts to, on top of whatever the base filter already holds.
     */
    override fun setBroadcastFilter(filter: IntentFilter?) {
        super.setBroadcastFilter(filter)
        filter?.apply {
            addAction("personal_info_refresh")
        }
    }
}
