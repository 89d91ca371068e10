/*
 * Shows a chat-partner list in a pull-to-refresh RecyclerView and drives the actions taken from
 * its rows. The list source depends on the current user: anchors load one list and everyone else
 * loads a recommended list, each through a callback that ends in handleListResult. While the
 * search animation is flagged visible, results are held in pendingList instead of being shown.
 * Saying hello stores the chosen row in selectedBean, so that a later "action_say_hi" broadcast
 * carrying the same uid can remove that row for anchor users. Profile, room and chat screens are
 * opened from row data copied into an AnchorInfo.
 */
package com.ixvavel.sixninexiu.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.content.IntentFilter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.HelloChatActivity
import com.ixvavel.sixninexiu.activity.PersonalInforActivity
import com.ixvavel.sixninexiu.adapter.LiaoLiaoAdapter
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.LiaoLiaoBean
import com.ixvavel.sixninexiu.common.constant.BundleKeys
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper
import com.ixvavel.sixninexiu.common.util.ToastUtils
import com.ixvavel.sixninexiu.common.util.manager.RequestManager
import com.ixvavel.sixninexiu.config.TabTitles
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshLoadMoreListener
import com.ixvavel.sixninexiu.view.StateView
import com.ixvavel.sixninexiu.view.dialog.SayHelloSettingDialog
import com.ixvavel.sixninexiu.view.runOnBackground
import com.ixvavel.sixninexiu.view.setVisibleOrGone
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo

class LiaoLiaoFragment : BaseFragment(), StateView.OnRetryListener, OnRefreshLoadMoreListener {
    companion object {
        fun create(): LiaoLiaoFragment {
            return LiaoLiaoFragment()
        }
    }

    /**
     * Created in initView only when the fragment has an activity, so every use below goes through
     * a null-safe call.
     */
    var adapter: LiaoLiaoAdapter? = null
    var requesting = false
    /**
     * While true, handleListResult stores results in pendingList and loadFlag instead of updating
     * the adapter; setSvgaVisible keeps it in step with the animation layout.
     */
    @JvmField var svgaVisible = false
    /**
     * Reset to 0 on first visibility, set to 1 by a successful refresh and raised by one for each
     * non-empty page appended.
     */
    private var pageIndex = 0
    private var loadFlag = 0
    var canRefresh = true
    /**
     * Holds the reqState of the most recent result, whether or not that result was applied.
     */
    var loadState = 1
    /**
     * Set in onSayHello and compared with the uid in an "action_say_hi" broadcast to decide which
     * row to remove.
     */
    var selectedBean: LiaoLiaoBean? = null
    var pendingList: MutableList<LiaoLiaoBean?>? = null
    var sayHelloDialog: SayHelloSettingDialog? = null

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        super.initView(inflater, container, savedInstanceState)
        val recyclerView = mRootView.findViewById<RecyclerView>(com.ixvavel.xjj.R.id.liaoRecyclerView)
        activity?.let {
            adapter = LiaoLiaoAdapter(it, null)
            recyclerView?.layoutManager = LinearLayoutManager(it)
            recyclerView?.adapter = adapter
        }
    }

    override fun registerReceiver(): Boolean {
        return true
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_liaoliao
    }

    override fun setBroadcastFilter(filter: IntentFilter?) {
        super.setBroadcastFilter(filter)
        // Adding this action is what lets onReceive see say-hello broadcasts.
        filter?.addAction("action_say_hi")
    }

    /**
     * Stops the animation and closes any open say-hello dialog, then drops the dialog reference so
     * it is not kept past the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val svga = view?.findViewById<SVGAImageView>(R.id.liaoLiaoSvga)
        svga?.clear()
        sayHelloDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            sayHelloDialog = null
        }
    }

    override fun onFirstVisible() {
        // With no logged-in user, isFirstVisible is left true and super is skipped, so nothing
        // loads and the animation does not start.
        if (AppGlobals.currentUser == null){
            isFirstVisible = true
            return
        }
        super.onFirstVisible()
        // A fresh first load starts paging from zero before requesting a refreshed list.
        pageIndex = 0
        startFindNearSvga()
        loadList(true)
    }

    override fun onReceive(action: String?, type: Int, bundle: Bundle?) {
        super.onReceive(action, type, bundle)
        if (TextUtils.equals(action, "action_say_hi")) {
            if (adapter == null || adapter?.data == null) return
            try {
                val user = AppGlobals.currentUser
                // Only anchor users drop rows on this broadcast, and only when the broadcast uid
                // is non-empty and equals the uid of the row last greeted.
                if (user != null && user.getIs_anchor() == 1) {
                    if (bundle != null && !TextUtils.isEmpty(bundle.getString("say_hi_uid")) &&
                        TextUtils.equals(bundle.getString("say_hi_uid"), selectedBean?.uid)) {
                        adapter?.data?.remove(selectedBean)
                        adapter?.notifyDataSetChanged()
                        val stateView = view?.findViewById<StateView>(R.id.sv_state_view)
                        // After the removal, the empty placeholder is shown if that was the last
                        // row.
                        RefreshStateHelper.showEmptyOrErrorCode(stateView, adapter?.data, false, R.drawable.icon_empty_box,
                            AppGlobals.appContext.resources.getString(R.string.sv_liao_liao_empty))
                    }
                }
            } catch (e: Throwable) {}
        }
    }

    override fun onVisible() {
        super.onVisible()
        if (AppGlobals.currentUser == null) return
        val stateView = view?.findViewById<StateView>(R.id.sv_state_view)
        // Anchors refresh every time the fragment becomes visible, while other users refresh only
        // when the helper reports an empty list and a loading state.
        if (RefreshStateHelper.isEmptyAndLoading(stateView, adapter?.data, requesting) ||
            AppGlobals.currentUser?.getIs_anchor() == 1) {
            refreshData()
        }
    }

    fun refreshData() {
        // Returns early if the refresh layout, the list or its layout manager is missing, for
        // example when the view is not yet created.
        if (view?.findViewById<SmartRefreshLayout>(R.id.liaoRefreshLayout) == null ||
            view?.findViewById<RecyclerView>(R.id.liaoRecyclerView) == null ||
            view?.findViewById<RecyclerView>(R.id.liaoRecyclerView)?.layoutManager == null) return
        view?.findViewById<RecyclerView>(R.id.liaoRecyclerView)?.scrollToPosition(0)
        // autoRefresh runs the layout's refresh, which reaches onRefresh through the listener
        // registered in initEvents.
        view?.findViewById<SmartRefreshLayout>(R.id.liaoRefreshLayout)?.autoRefresh()
    }

    override fun initEvents() {
        super.initEvents()
        val stateView = view?.findViewById<StateView>(R.id.sv_state_view)
        stateView?.setOnRefreshListener(this)
        // One object handles both pull-down refresh and load-more, and the state view's retry
        // routes to onRefreshView.
        view?.findViewById<SmartRefreshLayout>(R.id.liaoRefreshLayout)?.setEnableLoadMore(true)
        view?.findViewById<SmartRefreshLayout>(R.id.liaoRefreshLayout)?.setOnRefreshLoadMoreListener(this)
        val svga = view?.findViewById<SVGAImageView>(R.id.liaoLiaoSvga)
        svga?.setCallback(LiaoLiaoAnimationCallback(this))
        adapter?.setOnItemChildClickListener(LiaoLiaoItemChildClickListener(this))
    }

    private fun startFindNearSvga() {
        // The shared parser decodes the asset off the main thread, and the decoded result is
        // passed to SvgaCompleteCallback.
        runOnBackground {
            val parser = SVGAParser.shareParser()
            parser.decodeFromAssets("liao_liao_find_near.svga", SvgaCompleteCallback(this))
        }
    }

    private fun loadList(refresh: Boolean) {
        requesting = false
        // The request used depends on the user type at call time, so a role change takes effect on
        // the next refresh or load-more.
        if (AppGlobals.currentUser?.getIs_anchor() == 1) {
            requestAnchorList(refresh)
        } else {
            requestRecommendList(refresh)
        }
    }

    fun requestAnchorList(refresh: Boolean) {
        val params = NSRequestParams()
        // A refresh sends clear=1 so the server starts a new list, and a load-more sends clear=0
        // to continue it.
        val clearStr = if (refresh) "1" else "0"
        params.add("clear", clearStr)
        SixNineClient.getInstance().postParams(
            "https://api.example/liaoliao/liaoliao/getLiaoLiaoUserList",
            params, LiaoLiaoInfoCallback(this, refresh)
        )
    }

    fun requestRecommendList(refresh: Boolean) {
        val params = NSRequestParams()
        val clearStr = if (refresh) "1" else "0"
        params.add("clear", clearStr)
        SixNineClient.getInstance().postParams(
            "https://api.example/liaoliao/liaoliao/getRecommendLiaoLiaoList",
            params, LiaoLiaoListCallback(this, refresh)
        )
    }

    /**
     * The reqState values handled are 1 for success, 2 for network failure, and any other value
     * for an unsuccessful response. Example: a refresh that returns 12 rows with clear=1 replaces
     * the adapter data, sets pageIndex to 1 and passes true to finishRefresh. A load-more that
     * returns an empty list appends nothing and leaves pageIndex unchanged.
     */
    fun handleListResult(refresh: Boolean, reqState: Int, list: List<LiaoLiaoBean?>?, clear: Int) {
        loadState = reqState
        if (svgaVisible) {
            // 找人动画显示期间暂存请求结果
            pendingList = list?.toMutableList()
            // The clear value is saved alongside the held list so it can be applied together with
            // it.
            loadFlag = clear
        } else {
            if (reqState == 1) {
                if (refresh) {
                    pageIndex = 1
                    if ((list?.size ?: 0) >= 10) {
                        adapter?.setNewData(list?.toList())
                    } else {
                        adapter?.setNewData(list)
                    }
                } else {
                    val isEmpty = if (list == null || list.isEmpty()) true else false
                    if (!isEmpty) {
                        pageIndex++
                        adapter?.addData(list)
                    }
                }
                var clearFlag = true
                // Only clear == 1 passes true to finishRefresh, and any other value passes false.
                if (clear != 1) {
                    clearFlag = false
                }
                RefreshStateHelper.finishRefresh(view?.findViewById<SmartRefreshLayout>(R.id.liaoRefreshLayout), clearFlag)
            } else if (reqState == 2) {
                RefreshStateHelper.finishRefresh(view?.findViewById<SmartRefreshLayout>(R.id.liaoRefreshLayout), false)
                ToastUtils.showToast(AppGlobals.appContext.resources.getString(R.string.request_no_network))
                val stateView = view?.findViewById<StateView>(R.id.sv_state_view)
                RefreshStateHelper.showEmptyIfNoData(stateView, adapter?.data)
            } else {
                // On a failed refresh the old rows are cleared, while a failed load-more keeps
                // them.
                if (refresh) {
                    adapter?.setNewData(null)
                }
                RefreshStateHelper.finishRefresh(view?.findViewById<SmartRefreshLayout>(R.id.liaoRefreshLayout), false)
            }
            // Runs for every reqState, so the empty placeholder always matches the adapter data
            // after a result is applied.
            val stateView = view?.findViewById<StateView>(R.id.sv_state_view)
            RefreshStateHelper.showEmptyOrErrorCode(stateView, adapter?.data, false, R.drawable.icon_empty_box,
                AppGlobals.appContext.resources.getString(R.string.sv_liao_liao_empty))
            // Once a result has been applied, any list held during the animation is discarded.
            pendingList = null
        }
    }

    fun setSvgaVisible(visible: Boolean) {
        svgaVisible = visible
        val layout = view?.findViewById<ConstraintLayout>(R.id.svgaLayout)
        // The flag and the layout are updated together, so results are held exactly while the
        // animation layout is shown.
        layout.setVisibleOrGone(visible)
    }

    override fun onRefreshView() {
        loadList(true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadList(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadList(false)
    }

    /**
     * A row whose isplay is 1 opens the anchor detail screen, and any other row, including one
     * with a null isplay, opens the personal profile for that uid.
     */
    fun openProfileOrRoom(bean: LiaoLiaoBean?) {
        if (AppGlobals.currentUser == null) {
            // Without a logged-in user, the login helper is shown instead of any navigation.
            activity?.let { AppUtils.initLoginHelper(it, it.resources.getString(R.string.live_login_audience)) }
            return
        }
        bean?.let {
            if ((it.isplay ?: 0) == 1) {
                val anchor = AnchorInfo().apply {
                    nickname = it.nickname
                    headimage = it.headimage
                    headframe = it.headframe
                    uid = it.uid
                    rid = it.rid
                    enterFrom = TabTitles.dynamicTitle
                    fromSoucre = "发现-友聊"
                }
                AppUtils.openAnchorDetail(context, anchor)
                StatisticsUtil.recordEventWithLog("999189")
            } else {
                PersonalInforActivity.start(context, false, true, AppUtils.parseLongSafe(it.uid), true, true)
                StatisticsUtil.recordEventWithLog("999188")
            }
        }
    }

    /**
     * Opens a one-to-one chat with the given anchor, passing chat_type 3 and a ChatInfo built from
     * the anchor's uid and nickname.
     */
    fun startChatActivity(anchor: AnchorInfo) {
        activity?.let {
            val bundle = Bundle().apply {
                putInt("chat_type", 3)
                val chatInfo = ChatInfo().apply {
                    type = ChatInfo.TYPE_C2C
                    id = anchor.uid
                    chatName = anchor.nickname
                }
                putSerializable(BundleKeys.ExtraKeys.chatInfoKey(), chatInfo)
            }
            HelloChatActivity.start(it, bundle)
        }
    }

    fun enterLiveRoom(bean: LiaoLiaoBean?) {
        activity?.let {
            if (AppGlobals.currentUser == null) {
                AppUtils.initLoginHelper(it, it.resources.getString(R.string.live_login_audience))
                return
            }
            bean?.let {
                val anchor = AnchorInfo().apply {
                    nickname = it.nickname
                    headimage = it.headimage
                    headframe = it.headframe
                    uid = it.uid
                    rid = it.rid
                    enterFrom = TabTitles.dynamicTitle
                }
                // A live row opens the anchor detail screen; otherwise the user enters the room
                // only when at_room is above zero. Example: at_room 0 or null does nothing.
                if ((it.isplay ?: 0) == 1) {
                    AppUtils.openAnchorDetail(context, anchor)
                } else if (it.at_room != null && it.at_room!! > 0) {
                    AppUtils.enterRoomWithInfo(context, 0, it.at_room.toString(), 0, "")
                }
            }
        }
    }

    /**
     * The first event is recorded before the login check, while the second is recorded after it
     * and fires even when data is null.
     */
    fun onSayHello(data: LiaoLiaoBean?) {
        StatisticsUtil.recordEventWithLog("999191")
        if (AppGlobals.currentUser == null) {
            AppUtils.initLoginHelper(activity, resources.getString(R.string.live_login_audience))
            return
        }
        data?.let {
            // Remembering the row here is what lets a matching broadcast remove it later in
            // onReceive.
            selectedBean = it
            val anchor = AnchorInfo().apply {
                nickname = it.nickname
                headimage = it.headimage
                headframe = it.headframe
                uid = it.uid
                rid = it.rid
                val user = AppGlobals.currentUser
                if (user != null && user.getIs_anchor() == 1) {
                    from = "liaoliao"
                }
            }
            sendSayHello(anchor)
        }
        StatisticsUtil.recordEventWithLog("999105")
    }

    private fun sendSayHello(anchor: AnchorInfo) {
        // The "from" value is derived from the current user here, apart from the one set on the
        // anchor object, and the callback receives that anchor to act on the reply.
        val from = if (AppGlobals.currentUser?.getIs_anchor() == 1) "liaoliao" else ""
        RequestManager.getInstance().getAcceptSendMsgState(anchor.uid, from, LiaoLiaoSayHelloCallback(this, anchor))
    }
}
