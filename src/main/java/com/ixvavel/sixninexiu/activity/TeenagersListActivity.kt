/*
 * Shows a two-column list of anchors for teen mode, paged from ChannelManager and driven by a
 * pull-to-refresh frame. setContentView inflates the layout, builds the shared list and adapter in
 * initDatas, wires the refresh, load-more and retry listeners in initEvents, then requests the
 * first page. Pull-to-refresh and the state view's retry reset mPageNum to 0 and reload, while
 * load-more requests the page held in mPageNum. Each successful response replaces or extends
 * mAnchorList, which the adapter reads directly. Back asks for confirmation before leaving the
 * app, and the exit text opens TeenagersAcitvity.
 */
package com.ixvavel.sixninexiu.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.widget.ListView
import android.widget.TextView

import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.TwoColumnAnchorAdapter
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.SingleTypeResultInfo
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper
import com.ixvavel.sixninexiu.common.util.manager.ChannelManager
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout
import com.ixvavel.sixninexiu.view.StateView
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.tencent.bugly.crashreport.CrashReport

import com.ixvavel.sixninexiu.common.util.StatusBarHelper

class TeenagersListActivity : BaseActivity(), StateView.OnRetryListener {

    companion object {

        /**
         * FLAG_ACTIVITY_NEW_TASK with CLEAR_TASK removes every activity already in the task, so
         * this list becomes the only screen. When closePage is true the context must be an
         * Activity, or the cast throws ClassCastException.
         */
        fun start(context: Context, closePage: Boolean) {
            val intent = Intent(context, TeenagersListActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
            if (closePage) (context as Activity).finish()
        }
    }

    /**
     * Next page to request, where 0 is the first page. A first-page success sets it to 1 and each
     * later successful page adds one, so a refresh requests 0 and leaves 1, then load-more
     * requests 1 and leaves 2.
     */
    private var mPageNum = 0
    /**
     * The adapter is given this same instance, so it stays null until initDatas and is then
     * changed in place, never replaced.
     */
    private var mAnchorList: ArrayList<AnchorInfo>? = null
    private var mTypePageAdapter: TwoColumnAnchorAdapter? = null

    /**加载主播页数据  */
    private fun initTypePageData(pageNum: Int) {
        RefreshStateHelper.hideEmptyIfHasDataList(findViewById(R.id.sv_state_view), mAnchorList)
        // The callback runs whatever the outcome, so the frame's refresh and load-more indicators
        // are stopped first and spinners end even on failure or empty data.
        ChannelManager.getInstance().loadChannelTag("3",pageNum, object : ChannelManager.ChannelTagCallback {
            override fun getData(info: SingleTypeResultInfo?, isSuccess: Boolean) {

                if (null != findViewById<PtrClassicFrameLayout>(R.id.ptrpFrameLayout)) {
                    findViewById<PtrClassicFrameLayout>(R.id.ptrpFrameLayout).refreshComplete()
                    findViewById<PtrClassicFrameLayout>(R.id.ptrpFrameLayout).loadMoreComplete(true)
                }
                // On failure the current rows are kept, and the empty state is shown only when
                // there are none.
                if (!isSuccess) {
                    RefreshStateHelper.showEmptyIfNoDataList(findViewById(R.id.sv_state_view), mAnchorList)
                    return
                }
                if (info == null || info.data == null) {
                    setLoadHint(false, AppGlobals.appContext.resources.getString(R.string.sv_show_no_anchor))
                    return
                }
                val taglist = info.data
                // A non-null but empty page counts as the end of the list and is reported to the
                // frame with loadMoreComplete(false).
                if (taglist.size > 0) {
                    setLoadHint(true, AppGlobals.appContext.resources.getString(R.string.sv_show_no_anchor))
                    // Page 0 replaces the rows so that a refresh drops old data; any other page
                    // appends.
                    if (pageNum == 0) {
                        mPageNum = 1
                        mAnchorList?.clear()
                        mAnchorList?.addAll(taglist)
                    } else {
                        mAnchorList?.addAll(taglist)
                        mPageNum++
                    }
                    mTypePageAdapter?.notifyDataSetChanged()
                } else {
                    setLoadHint(false, AppGlobals.appContext.resources.getString(R.string.sv_show_no_anchor))
                    findViewById<PtrClassicFrameLayout>(R.id.ptrpFrameLayout).loadMoreComplete(false)
                }
            }

        })
    }

    private fun setLoadHint(isShow: Boolean, hint: String) {
        // Skips the state update until initDatas has created the list.
        if (findViewById<View>(R.id.sv_state_view) != null && mAnchorList != null) {
            RefreshStateHelper.showEmptyOrLoadingList(findViewById(R.id.sv_state_view), mAnchorList, isShow, hint)
        }
    }

    override fun initDatas() {
        super.initDatas()
        mAnchorList = ArrayList()
        val view = findViewById<PtrFrameLayout>(R.id.ptrpFrameLayout)
        view.isLoadMoreEnable = true
        // The adapter holds mAnchorList itself, so clear or addAll followed by
        // notifyDataSetChanged is enough to redraw.
        mTypePageAdapter = TwoColumnAnchorAdapter(this, mAnchorList!!, false, "首页-青少年")
        val listView = findViewById<View>(R.id.listview) as ListView
        listView.adapter = mTypePageAdapter
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<StateView>(R.id.sv_state_view).setOnRefreshListener(this)
        // Load-more reuses mPageNum, which only advances on success, so a failed page is requested
        // again next time.
        findViewById<PtrClassicFrameLayout>(R.id.ptrpFrameLayout).setOnLoadMoreListener { initTypePageData(mPageNum) }
        findViewById<PtrFrameLayout>(R.id.ptrpFrameLayout).setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                mPageNum = 0
                initTypePageData(mPageNum)
            }
        })

        findViewById<TextView>(R.id.teenager_exit).setOnClickListener {
            TeenagersAcitvity.start(this@TeenagersListActivity,false)
        }

    }

    override fun onBackPressed() {
        // Nothing happens unless the dialog reports position 2; any other choice leaves the
        // activity open.
        AppUtils.showCurrencyDialog(this, getString(R.string.Exit), getString(R.string.ensure),
                getString(R.string.hall_cacle), R.color.color_333333, R.color.color_ff3030, BaseDialog.OnClickCallback { position ->
            if (2 == position) {
                try {
                    // When not already finishing, normal back handling runs and then the process
                    // is ended. When finishing, notifications are reset, a refresh broadcast is
                    // sent and the application's exitApp runs instead. Exceptions are reported to
                    // Bugly rather than thrown.
                    if (!isFinishing) {
                        super@TeenagersListActivity.onBackPressed()
                        System.exit(0)
                    } else {
                        ZalvoTiaApplication.resetNotifications()
                        BroadcastHelper.getInstance().sendBroadcast("action_refersh_message_center", 1048581, null)
                        ZalvoTiaApplication.getInstance().exitApp()
                    }

                } catch (e: Exception) {
                    CrashReport.postCatchedException(e)
                }

            }
        })

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The framework calls this only when the activity handles the configuration change itself
        // and is not recreated, so the adapter recomputes its item heights here.
        mTypePageAdapter?.refreshItemHeight()
    }

    /**
     * Retry from the StateView restarts from the first page, just like pull-to-refresh.
     */
    override fun onRefreshView() {
        mPageNum = 0
        initTypePageData(mPageNum)
    }

    override fun setContentView() {
        setContentView(R.layout.activity_teenager_list)
        StatusBarHelper.adjustViewForStatusBar(this,findViewById<TextView>(R.id.teenager_tv))
        StatusBarHelper.adjustViewForStatusBar(this,findViewById(R.id.ptrpFrameLayout))
        StatusBarHelper.setupStatusBar(this)
        // Order matters: initDatas creates the list and adapter that initEvents' listeners and the
        // first load depend on. Loading before initDatas would drop the results, since mAnchorList
        // would still be null.
        initDatas()
        initEvents()
        initTypePageData(mPageNum)
    }
}
