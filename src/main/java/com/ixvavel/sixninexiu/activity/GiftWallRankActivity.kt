/*
 * Shows a monthly gift-wall ranking in one of two modes chosen by the rank_type extra: 0 loads a
 * given anchor's intimacy list, and any other value loads the anchor monthly ranking, each from
 * its own endpoint. Startup fetches the month list first, and setTabLayout turns it into tabs and
 * selects the last one. Either the tab listener or setTabLayout then requests page 1 of that month
 * through getRankInfo. setRankData puts the first three rows of page 1 into the header (top) and
 * the rest into the adapter, and the load-more callback appends later pages. page, top and
 * rankRequestSeq are shared state that is reset on every tab switch.
 */
package com.ixvavel.sixninexiu.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.utils.TextUtils
import com.google.android.material.tabs.TabLayout
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.GiftWallRankAdapter
import com.ixvavel.sixninexiu.bean.GiftWallRankBaseBean
import com.ixvavel.sixninexiu.bean.GiftWallRankBean
import com.ixvavel.sixninexiu.bean.GiftWallRankMonthBaseBean
import com.ixvavel.sixninexiu.bean.GiftWallRankMonthBean
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.util.DialogUtils
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.Logger
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper
import com.ixvavel.sixninexiu.common.util.ToastHelper
import com.ixvavel.sixninexiu.view.setVisibleOrGone
import kotlinx.android.synthetic.main.activit_gift_wall_rank.*
import com.ixvavel.sixninexiu.common.util.StatusBarHelper

class GiftWallRankActivity : BaseActivity(), View.OnClickListener {
    /**
     * 0 selects the intimacy list, which needs anchorId, uses its own title, empty text and
     * endpoint, and shows the naming_num counter; any other value selects the anchor ranking with
     * the num counter.
     */
    var rankType = 0

    /**
     * Sent as anchor_id with both the month-list and rank requests. A missing extra reads as 0; -1
     * remains only when the activity has no intent.
     */
    var anchorId = -1L

    /**
     * First three rows of page 1, shown in the header slots and read by toLiveRoom. It is set to
     * null before each page-1 request, so header taps do nothing until data arrives.
     */
    var top: MutableList<GiftWallRankBean>? = null

    /**
     * Next page to request. It is reset to 1 on a month change, and setRankData increments it
     * after every non-null response, so load-more asks for the following page.
     */
    var page = 1

    var giftWallRankAdapter: GiftWallRankAdapter? = null

    val fragments: MutableList<Fragment> = ArrayList()

    /**
     * Replaced in initViews according to rankType; this initial value matches the rankType 0
     * endpoint.
     */
    var httpUrl = "https://api.liveshow.example/giftWall/giftWall/getSweetRankIndex"

    /**
     * Months in tab order; the selected tab position indexes this list to get the month time sent
     * with each rank request.
     */
    var gitWallRankMonths: MutableList<GiftWallRankMonthBean>? = null

    /**
     * Text view inside the adapter's empty view; setRankData rewrites it depending on why the list
     * is empty.
     */
    var contentTv: TextView? = null

    var emptyString = ""

    /**
     * Starts the month-list request; no ranking is loaded until that response builds the tabs.
     */
    override fun initDatas() {
        super.initDatas()
        //初始化月份布局
        getTabString()
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        super.initViews()
        rankType = intent?.getIntExtra(RANK_TYPE, 0) ?: 0
        anchorId = intent?.getLongExtra(ANCHOR_ID, 0) ?: -1L

        // The intimacy list belongs to one anchor, so without a positive anchor id the screen
        // closes.
        if (rankType == 0) {
            if (anchorId <= 0) finish()
        }


        // emptyString must be set here, before the empty view below copies it into contentTv.
        if (rankType == 0) {
            gift_wall_rank_title_tv?.text = "我的亲密榜单"
            emptyString = "您暂时没有亲密人，请继续加油哦！"
        } else {
            gift_wall_rank_title_tv?.text = "主播月榜排名"
            emptyString = "暂无数据"
        }

        httpUrl = if (rankType == 0)
            "https://api.liveshow.example/giftWall/giftWall/getSweetRankIndex"
        else
            "https://api.liveshow.example/giftWall/giftWall/getAnchorRankIndex"

        // The empty view is built once and handed to the adapter, but it stays switched off
        // (isUseEmpty(false)) until setRankData finds nothing to list, so it does not show before
        // the first response.
        val empty = layoutInflater.inflate(R.layout.layout_for_state_view, null, false)
        val ivEmpty = empty?.findViewById<ImageView>(R.id.iv_show)
        contentTv = empty?.findViewById(com.ixvavel.xjj.R.id.tv_content)
        ivEmpty?.setImageResource(R.drawable.icon_empty_package_new)
        contentTv?.text = emptyString
        contentTv?.setTextColor(ContextCompat.getColor(this, R.color.color_666666))

        giftWallRankAdapter = GiftWallRankAdapter(this, rankType, false, null)
        giftWallRankAdapter?.setEmptyView(empty)
        giftWallRankAdapter?.isUseEmpty(false)

        gift_wall_rank_rv?.layoutManager = LinearLayoutManager(this)
        gift_wall_rank_rv?.adapter = giftWallRankAdapter

        // The listener is registered before any tab exists; its requests are gated by canRequest
        // until setTabLayout reaches the last tab.
        gift_wall_rank_tablayout?.addOnTabSelectedListener(tabListener)

        //配置刷新布局
        gift_wall_rank_refresh_layout?.setEnableRefresh(false)

        gift_wall_rank_refresh_layout?.setEnableOverScrollDrag(false)

        // Pull-to-refresh is off, so page 1 is reloaded only by selecting a month tab; load-more
        // fetches the further pages.
        gift_wall_rank_refresh_layout?.setEnableLoadMore(true)

        gift_wall_rank_refresh_layout?.setEnableAutoLoadMore(true)
        // Requests the page currently held in page for the selected month. If the month list has
        // not arrived, nothing is requested.
        gift_wall_rank_refresh_layout?.setOnLoadMoreListener {
            gitWallRankMonths?.let {
                val bean = it[gift_wall_rank_tablayout.selectedTabPosition]
                getRankInfo(bean.time ?: "")
            }
        }

    }

    override fun initEvents() {
        super.initEvents()
        gift_wall_rank_back_iv?.setOnClickListener(this)
        gift_wall_rank_help_iv?.setOnClickListener(this)
        id_rank_top_head_1?.setOnClickListener(this)
        id_rank_top_head_2?.setOnClickListener(this)
        id_rank_top_head_3?.setOnClickListener(this)

        // List rows behave like the header slots in toLiveRoom: a row with rid > 0 and status 1
        // opens that live room, and any other row opens the anchor's profile.
        giftWallRankAdapter?.setOnItemChildClickListener { _, _, position ->

            val item: GiftWallRankBean = (giftWallRankAdapter?.data?.get(position) ?: return@setOnItemChildClickListener)

            if ((item.rid ?: 0) > 0 && item.status != null && item.status == 1) {//在直播点击头像
                try {
                    val roomTypeString = item.roomType
                    // roomType arrives as a string and null counts as 1. A non-numeric value
                    // throws, the empty catch swallows it, and the tap does nothing.
                    val roomType: Int = Integer.parseInt(roomTypeString ?: "1")
                    if (roomType > 0) {
                        DialogUtils.enterRoomWithInfo(this, roomType, item.rid.toString(), 0, "")
                        // Entering a type-19 room also broadcasts action_new_toclose_liveroom with
                        // status 1.
                        if (roomType == 19) {
                            val bundle = Bundle()
                            bundle.putInt("status", 1)
                            BroadcastHelper.getInstance().sendBroadcast("action_new_toclose_liveroom", 1048581, bundle)
                        }
                    }
                } catch (e: Exception) {
                }

            } else {//不是直播点击头像
                try {
                    // The boolean passed to PersonalInforActivity.start is true only when the
                    // row's anchor_id equals the logged-in user's uid.
                    if (AppGlobals.currentUser != null && AppGlobals.currentUser?.uid == item.anchor_id) {
                        PersonalInforActivity.start(
                            this,
                            true,
                            item.anchor_id ?: 0
                        )
                    } else {
                        PersonalInforActivity.start(
                            this,
                            false,
                            item.anchor_id ?: 0
                        )
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun setContentView() {
        setContentView(R.layout.activit_gift_wall_rank)
    }

    /**
     * Makes the status bar transparent and offsets the back button below it.
     */
    override fun setStatusBar() {
        StatusBarHelper.setTransparentWithOffsetView(this, 0, gift_wall_rank_back_iv)
        StatusBarHelper.applyStatusBarStyle(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.ixvavel.xjj.R.id.gift_wall_rank_back_iv -> finish()

            // The three header avatars map to indexes 0, 1 and 2 of top.
            com.ixvavel.xjj.R.id.id_rank_top_head_1 -> {//第一名
                toLiveRoom(0)
            }
            com.ixvavel.xjj.R.id.id_rank_top_head_2 -> {//第二名
                toLiveRoom(1)
            }
            com.ixvavel.xjj.R.id.id_rank_top_head_3 -> {//第三名
                toLiveRoom(2)
            }

            // Opens the rules page in AdvertiseActivity with a fixed title and the noShare and
            // isBlack flags.
            com.ixvavel.xjj.R.id.gift_wall_rank_help_iv -> {
                val intent = Intent(this, AdvertiseActivity::class.java)
                intent.putExtra("url", "https://www.liveshow.example/application/views/template/mobileapp/giftRules/rules2.html?")
                intent.putExtra("title", "规则说明")
                intent.putExtra("noShare", true)
                intent.putExtra("isBlack", true)
                startActivity(intent)
            }

        }
    }

    /**
     * Null resets all three header slots to the default avatar, showing the empty label and hiding
     * name and count. A non-null list first performs that reset by calling itself with null, then
     * fills only the slots it has items for. With two items, slot 3 stays empty; items past index
     * 2 are ignored.
     */
    @SuppressLint("SetTextI18n")
    private fun setTopData(data: MutableList<GiftWallRankBean>?) {
        if (data == null) {
            id_rank_top_head_1.setImageResource(R.drawable.icon_gift_wall_user_default_head)
            id_rank_top_head_2.setImageResource(R.drawable.icon_gift_wall_user_default_head)
            id_rank_top_head_3.setImageResource(R.drawable.icon_gift_wall_user_default_head)
            setVisibleOrGone(item_gift_wall_rank_top1_empty_tv, true)
            setVisibleOrGone(item_gift_wall_rank_top1_name_tv, false)
            setVisibleOrGone(item_gift_wall_rank_top1_count_tv, false)
            setVisibleOrGone(item_gift_wall_rank_top2_empty_tv, true)
            setVisibleOrGone(item_gift_wall_rank_top2_name_tv, false)
            setVisibleOrGone(item_gift_wall_rank_top2_count_tv, false)
            setVisibleOrGone(item_gift_wall_rank_top3_empty_tv, true)
            setVisibleOrGone(item_gift_wall_rank_top3_name_tv, false)
            setVisibleOrGone(item_gift_wall_rank_top3_count_tv, false)
        } else {
            setTopData(null)
            data.forEachIndexed { index, item ->
                if (index == 0) {
                    ImageLoader.loadUrlWithAuthorPlaceholder(this, item.headimage, id_rank_top_head_1)
                    setVisibleOrGone(item_gift_wall_rank_top1_empty_tv, false)
                    setVisibleOrGone(item_gift_wall_rank_top1_name_tv, true)
                    setVisibleOrGone(item_gift_wall_rank_top1_count_tv, true)

                    if (!TextUtils.isEmpty(item.nickname)) {
                        // Names longer than 6 characters are cut to 5 plus an ellipsis, so
                        // "abcdefgh" becomes "abcde...", while a 6-character name is shown whole.
                        item.nickname?.let { nickname ->
                            if (nickname.length > 6)
                                item_gift_wall_rank_top1_name_tv.text = nickname.substring(0, 5) + "..."
                            else
                                item_gift_wall_rank_top1_name_tv.text = nickname
                        }
                    } else
                        item_gift_wall_rank_top1_name_tv.text = ""

                    // rankType 0 shows naming_num labelled 冠名次数; the anchor ranking shows num
                    // labelled 被冠名次数. The same rule applies to slots 2 and 3.
                    if (rankType == 0)
                        item_gift_wall_rank_top1_count_tv.text = "冠名次数: ${item.naming_num}"
                    else
                        item_gift_wall_rank_top1_count_tv.text = "被冠名次数: ${item.num}"
                } else if (index == 1) {
                    ImageLoader.loadUrlWithAuthorPlaceholder(this, item.headimage, id_rank_top_head_2)
                    setVisibleOrGone(item_gift_wall_rank_top2_empty_tv, false)
                    setVisibleOrGone(item_gift_wall_rank_top2_name_tv, true)
                    setVisibleOrGone(item_gift_wall_rank_top2_count_tv, true)

                    if (!TextUtils.isEmpty(item.nickname)) {
                        item.nickname?.let { nickname ->
                            if (nickname.length > 6)
                                item_gift_wall_rank_top2_name_tv.text = nickname.substring(0, 5) + "..."
                            else
                                item_gift_wall_rank_top2_name_tv.text = nickname
                        }
                    } else
                        item_gift_wall_rank_top2_name_tv.text = ""

                    if (rankType == 0)
                        item_gift_wall_rank_top2_count_tv.text = "冠名次数: ${item.naming_num}"
                    else
                        item_gift_wall_rank_top2_count_tv.text = "被冠名次数: ${item.num}"
                } else if (index == 2) {
                    ImageLoader.loadUrlWithAuthorPlaceholder(this, item.headimage, id_rank_top_head_3)
                    setVisibleOrGone(item_gift_wall_rank_top3_empty_tv, false)
                    setVisibleOrGone(item_gift_wall_rank_top3_name_tv, true)
                    setVisibleOrGone(item_gift_wall_rank_top3_count_tv, true)

                    if (!TextUtils.isEmpty(item.nickname)) {
                        item.nickname?.let { nickname ->
                            if (nickname.length > 6)
                                item_gift_wall_rank_top3_name_tv.text = nickname.substring(0, 5) + "..."
                            else
                                item_gift_wall_rank_top3_name_tv.text = nickname
                        }
                    } else
                        item_gift_wall_rank_top3_name_tv.text = ""

                    if (rankType == 0)
                        item_gift_wall_rank_top3_count_tv.text = "冠名次数: ${item.naming_num}"
                    else
                        item_gift_wall_rank_top3_count_tv.text = "被冠名次数: ${item.num}"
                }
            }
        }
    }

    /**
     * index counts from 0 into top. A tap is ignored when there is no item for that slot, whether
     * top is null or shorter than index + 1. The live-room or profile choice is the same as for
     * list rows.
     */
    private fun toLiveRoom(index: Int) {
        top?.let { list ->
            if (list.size > index) {//直播间跳转操作
                if ((list[index].rid ?: 0) > 0 && list[index].status != null && list[index].status == 1) {//在直播点击头像
                    try {
                        val roomTypeString = list[index].roomType
                        val roomType: Int = Integer.parseInt(roomTypeString ?: "1")
                        if (roomType > 0) {
                            DialogUtils.enterRoomWithInfo(this, roomType, (list[index].rid).toString(), 0, "")
                            if (roomType == 19) {
                                val bundle = Bundle()
                                bundle.putInt("status", 1)
                                BroadcastHelper.getInstance().sendBroadcast("action_new_toclose_liveroom", 1048581, bundle)
                            }
                        }
                    } catch (e: Exception) {
                    }

                } else {//不是直播点击头像
                    try {
                        // A null anchor_id is compared as 0, so it cannot match a logged-in uid
                        // unless that uid is 0.
                        if (AppGlobals.currentUser != null && AppGlobals.currentUser?.uid == (list[index].anchor_id ?: 0L)) {
                            PersonalInforActivity.start(
                                this,
                                true,
                                list[index].anchor_id ?: 0
                            )
                        } else {
                            PersonalInforActivity.start(
                                this,
                                false,
                                list[index].anchor_id ?: 0
                            )
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     *  设置月份tablayout
     */
    fun setTabLayout(gitWallRankMonths: MutableList<GiftWallRankMonthBean>) {
        //获取月份
        //获取标题数据
        this.gitWallRankMonths = gitWallRankMonths
        // Titles become tabs in list order, and a null title gives a blank tab.
        gitWallRankMonths.map { it.title ?: "" }
            .forEachIndexed { index, name ->//遍历title
                //创建TabLayout
                val tab: TabLayout.Tab = gift_wall_rank_tablayout.newTab()
                tab.text = name
                gift_wall_rank_tablayout.addTab(tab)
                // canRequest turns true only as the last tab is added. The automatic selection of
                // the first added tab therefore sends no request, and selecting the last tab fires
                // onTabSelected, which loads page 1.
                if (index == gitWallRankMonths.size - 1) {
                    canRequest = true
                    //最后一个tab
                    tab.select()
                    // With a single month, TabLayout already selected that tab when it was added.
                    // select() then only reports a reselection and onTabSelected never fires, so
                    // the request is made here instead.
                    if (index == 0) {
                        page = 1
                        //第一个请求
                        top = null
                        getRankInfo(gitWallRankMonths[index].time ?: "")
                    }
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        gift_wall_rank_tablayout?.removeOnTabSelectedListener(tabListener)
    }

    /**
     * Gate for the tab listener; it stays false while tabs are being added.
     */
    var canRequest = false

    /**
     * Incremented on each month switch. getRankInfo captures the value and ignores responses whose
     * captured value no longer matches, such as a slow response for month A that arrives after the
     * user switched to month B.
     */
    private var rankRequestSeq = 0

    val tabListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        // Reselection does nothing, so tapping the current month does not reload it.
        override fun onTabReselected(tab: TabLayout.Tab?) {

        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        // Resets paging and the header, bumps the sequence so pending responses for the previous
        // month are dropped, then requests page 1 of the newly selected month.
        override fun onTabSelected(tab: TabLayout.Tab?) {
            if (canRequest) {
                gitWallRankMonths?.let {
                    //第一个请求
                    page = 1
                    rankRequestSeq++
                    val bean = it[gift_wall_rank_tablayout.selectedTabPosition]
                    top = null
                    getRankInfo(bean.time ?: "")
                }
            }
        }
    }

    /**
     * Only a code-200 response with a non-empty month list builds tabs. Anything else shows the
     * message as a toast and leaves the tab bar empty, so no ranking is ever requested.
     */
    private fun getTabString() {
        val params = NSRequestParams()
        params.put("anchor_id", anchorId)
        SixNineClient.getInstance().getAsync("https://api.liveshow.example/giftWall/giftWall/monthList", params, object : OkHttpJsonResponseHandler<GiftWallRankMonthBaseBean>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: GiftWallRankMonthBaseBean?) {
                try {
                    if (response != null && response.code == 200 && !response.data.isNullOrEmpty()) {
                        setTabLayout((response.data ?: return).toMutableList())
                    } else
                        ToastHelper.showToast(message)
                } catch (e: Exception) {
                    // Exceptions while building tabs are only logged.
                    Logger.logError("GiftWallRankActivity  getTabString ${e.message} ")
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
                ToastHelper.showToast(errorMsg)
            }
        })
    }

    /**
     * page is read when this is called, so callers set page before calling.
     */
    fun getRankInfo(month: String) {
        val params = NSRequestParams()
        params.put("anchor_id", anchorId)
        params.put("month", month)
        params.put("page", page)
        // Load-more does not change rankRequestSeq, so its responses are kept as long as the same
        // month stays selected.
        val seq = rankRequestSeq
        SixNineClient.getInstance().getAsync(httpUrl, params, object : OkHttpJsonResponseHandler<GiftWallRankBaseBean>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: GiftWallRankBaseBean?) {
                // Responses that arrive after the activity started finishing, or after a month
                // switch, are dropped before they touch views or page.
                if (isFinishing || seq != rankRequestSeq) return
                // A code-200 response with a non-empty list goes to setRankData. Anything else,
                // including an empty list, is handled like a failure: setRankData(null) plus a
                // toast of the message.
                if (response != null && response.code == 200 && !response.data.isNullOrEmpty())
                    setRankData(response.data ?: return)
                else {
                    setRankData(null)
                    ToastHelper.showToast(message)
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
                if (isFinishing || seq != rankRequestSeq) return
                setRankData(null)
                ToastHelper.showToast(errorMsg)
            }
        })
    }

    /**
     * Branches on whether data is null and whether this is page 1. Non-null data always advances
     * page; null data never does, so a failed load-more repeats the same page.
     */
    fun setRankData(data: MutableList<GiftWallRankBean>?) {
        try {
            if (data != null) {
                if (page == 1) {//第一页
                    if (data.size > 0) {
                        // After the first three rows move to the header, a list shorter than 4
                        // leaves no rows for the list. With 3 rows, the header is filled and the
                        // list shows the empty view with 暂无数据. The anchor ranking keeps the empty
                        // view off in that case.
                        if (rankType == 0 && data.size < 4) {//我的 个数<4
                            contentTv?.text = "暂无数据"
                            giftWallRankAdapter?.isUseEmpty(true)
                        } else
                            giftWallRankAdapter?.isUseEmpty(false)
                    } else {
                        //没有全部数据
                        setVisibleOrGone(gift_wall_rank_tv, false)
                        if (rankType == 0) contentTv?.text = "您暂时没有亲密人，请继续加油哦！"
                        giftWallRankAdapter?.isUseEmpty(true)
                    }

                    // 20 rows counts as a full page. At 20 or more the footer reads 上滑加载全部 and
                    // false goes to finishRefresh; with fewer it reads 已加载全部内容 and true is passed.
                    if ((data.size) >= 20) {//全部数据
                        setVisibleOrGone(gift_wall_rank_tv, true)
                        gift_wall_rank_tv.text = "上滑加载全部"
                        RefreshStateHelper.finishRefresh(gift_wall_rank_refresh_layout, false) //刷新完成
                    } else {
                        setVisibleOrGone(gift_wall_rank_tv, true)
                        gift_wall_rank_tv.text = "已加载全部内容"
                        RefreshStateHelper.finishRefresh(gift_wall_rank_refresh_layout, true) //刷新完成
                    }
                    //只保留前三条
                    top = data.take(3).toMutableList()
                    setTopData(top)
                    top?.let { top -> data.removeAll(top) }
                    giftWallRankAdapter?.setNewData(data)
                    // After page 1, page becomes 2, so the next load-more asks for page 2.
                    page++//page++
                } else {//后续page  刷新
                    // Later pages are appended to the list as they are; the header is not touched.
                    giftWallRankAdapter?.addData(data)
                    if (data.size >= 20) {
                        setVisibleOrGone(gift_wall_rank_tv, true)
                        gift_wall_rank_tv.text = "上滑加载全部"
                        RefreshStateHelper.finishRefresh(gift_wall_rank_refresh_layout, false) //刷新完成
                    } else {
                        setVisibleOrGone(gift_wall_rank_tv, true)
                        gift_wall_rank_tv.text = "已加载全部内容"
                        RefreshStateHelper.finishRefresh(gift_wall_rank_refresh_layout, true) //刷新完成
                    }
                    page++//page++
                }
            } else {//返回为空
                // On page 1, a failure clears both the header and the list and shows the empty
                // view. On later pages, rows already loaded stay and only the footer text changes.
                if (page == 1) {
                    setVisibleOrGone(gift_wall_rank_tv, false)
                    if (rankType == 0) contentTv?.text = "您暂时没有亲密人，请继续加油哦！"
                    giftWallRankAdapter?.isUseEmpty(true)
                    setTopData(null)
                    giftWallRankAdapter?.setNewData(data)
                    RefreshStateHelper.finishRefresh(gift_wall_rank_refresh_layout, true)//刷新完成
                } else {
                    setVisibleOrGone(gift_wall_rank_tv, true)
                    gift_wall_rank_tv.text = "已加载全部内容"
                    RefreshStateHelper.finishRefresh(gift_wall_rank_refresh_layout, true)//刷新完成
                }
            }
        } catch (e: Exception) {
            Logger.logError("GiftWallRankActivity    getRankInfo    ${e.message}")
        }
    }

    companion object {
        const val RANK_TYPE = "rank_type"
        const val ANCHOR_ID = "anchor_id"
        /**
         * Callers pass the mode and anchor id that initViews reads back. rankType 0 needs a
         * positive anchorId, or the screen closes at once.
         */
        fun startActivity(context: Context, rankType: Int, anchorId: Long) {
            val intent = Intent(context, GiftWallRankActivity::class.java)
            intent.putExtra(RANK_TYPE, rankType)
            intent.putExtra(ANCHOR_ID, anchorId)
            context.startActivity(intent)
        }
    }

    /**
     * Delegates to the View extension, which is called on a nullable receiver so that missing
     * synthetic views can be passed.
     */
    private fun setVisibleOrGone(view: View?, isShow: Boolean) = view.setVisibleOrGone(isShow)
}
