/*
 * Shows system push messages (msgtype 1, 20 per page) in a paged, reversed list. onViewCreated
 * sets the titles, runs initData and loads page 1 with refresh=true. It then raises
 * PushContants.ISOPEANSYSTEM, and onDestroy clears it. Each pull-to-refresh asks for the next
 * page, and SystemMessageListCallback writes totalCount, messageList, the adapter data and, on
 * failure, page back into this fragment.
 */
package com.ixvavel.sixninexiu.fragment.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.tencentIm.NewSystemMessageAdapter
import com.ixvavel.sixninexiu.bean.IMSystemMessage
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.fragment.BaseBroadcastFragment
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshLoadMoreListener
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton
import com.tencent.qcloud.tim.uikit.PushContants

/**
 *  系统消息界面
 */

class SystemMessageFragment : BaseBroadcastFragment(), OnRefreshLoadMoreListener {
    private var rootView14: View? = null
    /**
     * Holds every loaded page. It is cleared only by a refresh=true response.
     */
    var messageList: ArrayList<IMSystemMessage.DataBean.ListBean>? = null
    /**
     * Total from the server; onRefresh compares it with messageList's size to decide whether to
     * keep paging.
     */
    var totalCount=0
    var adapter: NewSystemMessageAdapter?=null
    /**
     * Starts at 1, and onRefresh() increments it before each further request; a failed request
     * takes it back (SystemMessageListCallback).
     */
    var page=1
    /**
     * Read from the "is_show_all_height" argument, with true as the default.
     */
    private var showAllHeight = true
    private fun loadMessages(refresh:Boolean) {
        // With no client instance, nothing is requested and no callback runs.
        val asyncHttpClient = NSAsyncHttpClient.getInstance() ?: return
        val p = NSRequestParams()
        p.put("msgtype", "1")
        p.put("limit", "20")
        // Sends the current page value, which onRefresh has already increased for later pages.
        p.put("page", page)
        asyncHttpClient.getWithParams("https://api.app.example/tcmsg/tim/getPushMessageList",
            p, SystemMessageListCallback(this,refresh))
    }

    private fun initData() {
        // Load-more is off, so the only paging gesture is pull-to-refresh; onLoadMore is empty.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
        // Registers this fragment as the OnRefreshLoadMoreListener, so onRefresh() below is called to load the next
        // page.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshLoadMoreListener(this)
        val layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.sys_recycle)?.layoutManager = layoutManager
        // reverseLayout puts item 0 at the bottom, so items added by later pages appear above,
        // where the pull-to-refresh gesture happens.
        layoutManager.reverseLayout = true

         // The list is created here, before any response; the callback needs it to be non-null.
         messageList = ArrayList()
         adapter = NewSystemMessageAdapter(context)
        requireView().findViewById<RecyclerView>(R.id.sys_recycle).adapter = adapter

        arguments?.let {
            showAllHeight = it.getBoolean("is_show_all_height", true)
        }

        // Without arguments, type is null; if the key is missing, getInt gives 0. Both cases take
        // the else branch.
        val type = arguments?.getInt("type")
        if (type == 2) {
            // type 为 2 时显示 live_viewtop
            requireView().findViewById<View>(R.id.view_top)?.visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.view_title)?.visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.live_viewtop)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<View>(R.id.view_top)?.visibility = View.GONE
            requireView().findViewById<View>(R.id.view_title)?.visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.live_viewtop)?.visibility = View.GONE
        }

        requireView().findViewById<RippleImageButton>(R.id.iv_left)?.setOnClickListener(
            HideMbLiveChatClickListener.INSTANCE
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the flag set in onViewCreated.
        PushContants.ISOPEANSYSTEM=false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.title).text=activity?.getString(R.string.app_name)
        requireView().findViewById<TextView>(R.id.live_title_top).text="系统消息"
        initData()
        // The first load uses refresh=true, so the callback clears the list before filling page 1.
        loadMessages(true);
        PushContants.ISOPEANSYSTEM=true
    }

    override fun createContentView(inflater: LayoutInflater): View? {
        rootView14 = inflater.inflate(R.layout.msg_system_fragment, null)
        return rootView14
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {

    }

    /**
     * Stops paging once every message is loaded. For example, with a total of 45: pages 1 and 2
     * give 40, which is not 45, so page 3 is requested and brings the list to 45; the next pull
     * only finishes the spinner. Before the first response both values are 0, so a pull then does
     * nothing.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (totalCount==messageList?.size) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
        }else{
            page++
            loadMessages(false);
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
