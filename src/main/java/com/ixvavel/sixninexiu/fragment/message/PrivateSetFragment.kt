/*
 * Shows a list of on/off privacy options for either friend requests (type 1) or greetings (type
 * 2). The mode comes from the "type" extra of the hosting activity's intent. On view creation it
 * attaches a `PrivateSetAdapter` over an empty list and posts a config request answered by
 * `PrivateSetLoadCallback`. Toggles arrive through `sendConfig`, which applies local rules and
 * either redraws the list or posts a save answered by `PrivateSetSaveCallback`.
 */
package com.ixvavel.sixninexiu.fragment.message

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.PrivateSetAdapter
import com.ixvavel.sixninexiu.bean.ParsePrivateSetBean
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.fragment.BaseFragment
import kotlinx.android.synthetic.main.tim_privatesetting_layout.*

class PrivateSetFragment : BaseFragment() {
    // Starts at null, so the first greeting-setting submit is always sent.
    private var lastType: Int? = null
    // `topVisible` is read only in `onViewCreated`, so it must be set before the view is created
    // to choose between `view_top` and the title bar.
    private var topVisible: Boolean = false
    var list: ArrayList<ParsePrivateSetBean>? = null
    var adapter: PrivateSetAdapter? = null
    var type: Int = 0

    fun isTopVisible(): Boolean {
        return topVisible
    }

    fun setTopVisible(topVisible: Boolean) {
        this.topVisible = topVisible
    }

    // Has the same effect as `setTopVisible`. Neither setter changes views that already exist.
    public fun updateTopVisible(topVisible: Boolean) {
        this.topVisible = topVisible
    }

    override fun setLayoutId(): Int {
        return R.layout.tim_privatesetting_layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        list = ArrayList()
        if (activity != null) {
            adapter = PrivateSetAdapter(activity!!, list!!)
        } else {
            adapter = null
        }
        tim_privateset_recycle?.layoutManager = LinearLayoutManager(activity)
        tim_privateset_recycle?.adapter = adapter
        // When extras exist but lack the key, the mode defaults to 2. With no activity, intent or
        // extras, `type` is null, so neither the title is set nor the load runs.
        val type = activity?.intent?.extras?.getInt("type", 2)
        if (type != null) {
            when (type) {
                // Other values leave the title unchanged but still trigger the load.
                1 -> title?.text = "好友申请设置"
                2 -> title?.text = "打招呼设置"
                else -> {
                }
            }
            loadUserConfig(type)
        }

        if (topVisible) {
            view_top.visibility = View.VISIBLE
            tim_privatesetting_title.visibility = View.GONE
        } else {
            view_top.visibility = View.GONE
            tim_privatesetting_title.visibility = View.VISIBLE
        }
    }

    private fun loadUserConfig(type1: Int) {
        val authHttpClient = NSAsyncHttpClient.getInstance()
        val mine = "https://api.live-app.example/tcmsg/tim/getUserConfig"
        authHttpClient.postParams(mine, null, PrivateSetLoadCallback(this, type1))
    }

    fun sendConfig(type1: Int, config: Int, status: Int) {
        submitConfig(type1, config, status)
    }

    private fun submitConfig(type1: Int, config: Int, status: Int) {
        val authHttpClient = NSAsyncHttpClient.getInstance()
        val mine =
            "https://api.live-app.example/tcmsg/tim/setFriendRequestConfig"
        val params = NSRequestParams()
        var newStatus: Int
        // Flips the incoming status: 1 becomes 2 and anything else becomes 1, so status 1 is sent
        // as onoff 2.
        if (status == 1) {
            newStatus = 2
        } else newStatus = 1
        if (type1 == 1) {//好友申请设置
            var openTotal = 0
            // Counts items whose value is 1 over indices 0 to size-2. For example, with 10 items
            // it checks indices 0 through 8.
            for (i in 0 until adapter?.getData()?.size!! - 1) {
                val item = adapter?.getData()!![i]
                if (item.value == 1) {
                    openTotal++
                }
            }
            // If the request is for onoff 2 with a config below 7 and fewer than two counted items
            // are at 1, nothing is sent. The redraw then restores the switch.
            if (newStatus == 2 && openTotal < 2 && config < 7) {//至少要打开两项
                adapter?.notifyDataSetChanged()
                return
            }
            openTotal = 0
            // Counts the last four items. With 10 items that is indices 6 through 9. These items
            // are checked when config is 7 or more.
            for (i in adapter?.getData()?.size!! - 4 until adapter?.getData()?.size!!) {
                val item = adapter?.getData()!![i]
                if (item.value == 1) {
                    openTotal++
                }
            }
            if (newStatus == 2 && openTotal < 2 && config >= 7) {//至少要打开两项
                adapter?.notifyDataSetChanged()
                return
            }

        } else if (type1 == 2) {//打招呼设置
            // For greetings, a config equal to the previous submit is not resent. `lastType` is
            // updated before the request goes out, whatever its result.
            if (lastType != null && lastType == config) {
                adapter?.notifyDataSetChanged()
                return
            } else {
                lastType = config
            }
        }
        params.put("type", config)
        params.put("onoff", newStatus)
        // The callback receives the type, config and flipped status, so it can apply the outcome.
        authHttpClient.postParams(mine, params, PrivateSetSaveCallback(this, type1, config, newStatus))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
